/*
 * Turns a scheduled broadcast into a high-priority reminder notification and then calls
 * JpushUtil.onFired with the reminder id. The intent carries a reminder id, a notification id, a
 * title and a text under the EXTRA_ keys. JpushUtil.requestCode turns the reminder id into the
 * PendingIntent request code and the notification id into the notify id. Tapping the notification
 * opens the app's launch activity.
 */
package com.dradevel.heigu.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * 收到 {@link JpushUtil} 定的闹钟后发出开服提醒通知，点通知打开 App
 */
public class LocalPushReceiver extends BroadcastReceiver {

    /**
     * These keys are package-private, so other classes in this package can fill the intent with
     * them.
     */
    static final String EXTRA_ID = "local_push_id";
    static final String EXTRA_NOTIFICATION_ID = "local_push_notification_id";
    static final String EXTRA_TITLE = "local_push_title";
    static final String EXTRA_CONTENT = "local_push_content";
    private static final String CHANNEL_ID = "kaifu_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        String id = intent.getStringExtra(EXTRA_ID);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26. Creating a channel again with the same id
        // does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "开服提醒",
                    NotificationManager.IMPORTANCE_HIGH));
        }
        // If the app has no icon set (0), a system reminder icon is used, because a notification
        // must have a small icon.
        int icon = context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_popup_reminder)
                .setContentTitle(intent.getStringExtra(EXTRA_TITLE))
                .setContentText(intent.getStringExtra(EXTRA_CONTENT))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // FLAG_UPDATE_CURRENT reuses an existing PendingIntent with the same request code and
            // replaces its extras.
            builder.setContentIntent(PendingIntent.getActivity(context, JpushUtil.requestCode(id), launch,
                    PendingIntent.FLAG_UPDATE_CURRENT));
        }
        nm.notify(JpushUtil.requestCode(intent.getStringExtra(EXTRA_NOTIFICATION_ID)), builder.build());
        JpushUtil.onFired(context, id);
    }
}
