/*
 * Shows a plain page whose title and message come from the intent extras. scheduleNotification
 * arms the daily broadcast that BootReceiver turns into a reminder.
 */
package com.norrelix.imo6free;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shows the notification that Options forwards; scheduleNotification sets the daily reminder.
 */
public class Notifications extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.showPage(this, getIntent().getStringExtra("title"), getIntent().getStringExtra("message"));
    }

    /**
     * One daily inexact alarm: the same PendingIntent each time replaces the alarm already set.
     */
    public static void scheduleNotification(Context context) {
        // Equality rests on request code 0, the component and the action. Changing any of them
        // would add a second alarm instead of replacing the first.
        PendingIntent reminder = PendingIntent.getBroadcast(context, 0,
                new Intent(context, BootReceiver.class).setAction(BootReceiver.ACTION_REMIND),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first firing is one day from now by the wall clock. With RTC rather than RTC_WAKEUP,
        // a sleeping device waits until it wakes.
        alarms.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, reminder);
    }
}
