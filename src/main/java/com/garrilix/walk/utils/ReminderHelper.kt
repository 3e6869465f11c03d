/*
 * Schedules a repeating daily alarm per code through AlarmManager and records its on/off state in
 * the walk_reminder preferences. The alarm's PendingIntent uses the code as its request code.
 * Turning a code on twice therefore updates the one alarm, and turning it off cancels exactly the
 * alarm set before. When the alarm fires, Receiver posts a notification whose id is that code and
 * which opens the app's launch activity.
 */
package com.garrilix.walk.utils

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.fragment.app.Fragment
import java.util.Calendar

/**
 * Daily reminders: each code is one daily alarm (at 9:00) whose receiver posts a notification; the
 * on/off state is kept in preferences under the code.
 */
class ReminderHelper {

    /** Turns the daily reminder [code] on or off. */
    fun setReminder(code: Int, context: Context, fragment: Fragment?, on: Boolean) {
        // The application context ties the alarm and the preferences to the app, not to the screen
        // that asked.
        val app = context.applicationContext
        val alarms = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Built the same way for on and off, so cancel finds the same PendingIntent.
        // FLAG_UPDATE_CURRENT rewrites the code extra when the intent is reused.
        val pending = PendingIntent.getBroadcast(app, code, Intent(app, Receiver::class.java).putExtra(KEY_CODE, code),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        if (on) {
            // Today at 9:00:00, or tomorrow if that time has passed: at 10:30 the first alarm is
            // tomorrow's 9:00, and at 8:00 it is today's.
            val at = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 9); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
                if (timeInMillis <= System.currentTimeMillis()) add(Calendar.DAY_OF_YEAR, 1)
            }
            // RTC_WAKEUP wakes the device, and the alarm repeats every day from the first time.
            // Repeating alarms are inexact on current Android, so delivery may come late.
            alarms.setRepeating(AlarmManager.RTC_WAKEUP, at.timeInMillis, AlarmManager.INTERVAL_DAY, pending)
        } else {
            alarms.cancel(pending)
        }
        // The state is saved for off too, under the prefix plus the code: code 5 gives
        // "reminder_5", which isReminderOn-style reads use.
        prefs(app).edit().putBoolean(KEY_CODE + code, on).apply()
    }

    /** The same as [setReminder]: schedules (or drops) the daily reminder after a finished task. */
    fun remind(code: Int, context: Context, fragment: Fragment?, on: Boolean) = setReminder(code, context, fragment, on)

    /** Posts the reminder's notification when its alarm goes off. */
    class Receiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // From Android 8 on, a notification needs a channel. Creating a channel that already
            // exists does not duplicate it, so this runs on every alarm.
            val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                nm.createNotificationChannel(NotificationChannel("reminder", "签到提醒", NotificationManager.IMPORTANCE_DEFAULT))
                Notification.Builder(context, "reminder")
            } else @Suppress("DEPRECATION") Notification.Builder(context)
            // Null when the package has no launch activity; the notification is then posted with
            // no tap action.
            val open = context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE)
            }
            // The id is the alarm's code, so a new reminder for the same code replaces the earlier
            // notification. The id is 0 when the extra is missing.
            nm.notify(intent.getIntExtra(KEY_CODE, 0), builder.setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle("签到提醒").setContentText("今天的签到奖励等你来领").setContentIntent(open)
                .setAutoCancel(true).build())
        }
    }

    companion object {
        private const val KEY_CODE = "reminder_"

        /** Whether the daily sign-in reminder is on. */
        fun isReminderOn(context: Context) = prefs(context).getBoolean(KEY_CODE + 39321, false)

        private fun prefs(context: Context) = context.getSharedPreferences("walk_reminder", Context.MODE_PRIVATE)
    }
}
