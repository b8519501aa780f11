package com.lorvorix.kaka.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class PollingUtils {

    /**
     * Sends a broadcast with the given action every `seconds` seconds through AlarmManager (to the
     * class cls when one is given, else to this app's receivers of the action). Calling it again
     * replaces the earlier alarm.
     */
    public static void startPollingService(Context context, int seconds, Class<?> cls, String action) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = cls == null ? new Intent() : new Intent(context, cls);
        intent.setAction(action);
        intent.setPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        long triggerAtTime = SystemClock.elapsedRealtime();
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME, triggerAtTime, seconds * 1000L, pendingIntent);
    }
}
