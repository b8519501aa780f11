/*
 * Handles the periodic service-check broadcast: when PushService is not found running, it is
 * started again.
 */
package com.lorvorix.kaka.resever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.PushService;

import com.lorvorix.kaka.utils.Common;

public class AlarmReceiver extends BroadcastReceiver {
    private String Tag = "AlarmReceiver";
    public static final String RECEIVER_SERVICE_CHECK_ACTION = "com.lorvorix.kaka.receiver.ACTION_SERVICE_CHECK";
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(RECEIVER_SERVICE_CHECK_ACTION)) {
            if (!Common.isServiceRunning(context,PushService.class.getName())){
                //判断JPush服务是否在运行，如果不在运行就启动
                Intent pushService =new Intent(context, PushService.class);
                // The receiver's context is not an activity, so the start intent carries
                // FLAG_ACTIVITY_NEW_TASK.
                pushService.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startService(pushService);
            }
        }
    }
}
