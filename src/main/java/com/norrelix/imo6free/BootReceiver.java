/*
 * One receiver handles two broadcasts. The boot-completed action only re-arms the daily alarm
 * through Notifications.scheduleNotification. Any other action, such as the REMIND action the
 * alarm sends, posts the reminder. Tapping the reminder starts Options in a new task, carrying the
 * code, title and message extras.
 */
package com.norrelix.imo6free;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * After a reboot it sets the daily alarm again; the alarm itself posts the daily quiz reminder,
 * which opens Options with the "code" extra.
 */
public class BootReceiver extends BroadcastReceiver {
    static final String ACTION_REMIND = "com.norrelix.imo6free.REMIND";
    static final String CHANNEL = "daily_quiz";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            Notifications.scheduleNotification(context);
            return;
        }
        String title = "Daily quiz";
        String message = "Today's quick quiz is ready. Try it now!";
        Intent open = new Intent(context, Options.class)
                .putExtra("code", "daily").putExtra("title", title).putExtra("message", message)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // From API 26 a notification needs a channel. Creating the same channel id again on each
        // reminder does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, title, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        // The fixed id 1 makes each day's reminder replace the previous one instead of stacking.
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent.
        manager.notify(1, builder.setSmallIcon(R.drawable.logo_parnew).setContentTitle(title).setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, 0, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build());
    }
}
