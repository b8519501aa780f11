/* Plain stand-in for the JPush push service (not rebuilt; not served by any registry): written from this app's calls. */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push service process: it runs and does nothing. */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
