/*
 * Re-arms the daily study reminder when the device finishes booting, because alarms set through
 * AlarmManager do not survive a reboot. It reads the saved reminder time from PreferenceHelper and
 * works out the next moment that time occurs. It then registers a repeating RTC_WAKEUP alarm that
 * sends the ReminderService broadcast once a day from that moment on.
 */
package com.ixsanor.migiitopik.viewmodel.notify

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper
import java.util.Calendar

class DeviceBootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null) return
        val pref = PreferenceHelper(context)

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return

        // Only a boot-completed broadcast schedules anything; any other action returns without
        // setting an alarm.
        if (intent!!.action != Intent.ACTION_BOOT_COMPLETED) return
        // The alarm delivers a broadcast to ReminderService rather than opening an activity;
        // FLAG_IMMUTABLE is passed only from Marshmallow on, where that flag exists.
        val alarmIntent = Intent(context, ReminderService::class.java)
        val pendingIntent: PendingIntent
        pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getBroadcast(
                context,
                100,
                alarmIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getBroadcast(context, 100, alarmIntent, 0)
        }

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The time is expected as "hour:minute", so "21:30" gives 21 and 30; with no colon or more
        // than one, both stay 0, and a non-numeric part stays 0 alone, so "7:x" gives 07:00 and
        // "abc" gives midnight.
        val content = pref.timeSaveStudyRemind
        var hour = 0
        var minute = 0
        if (content.contains(":")) {
            val array = content.split(":".toRegex()).toTypedArray()
            if (array.size == 2) {
                try{
                    hour = array[0].toInt()
                }catch (e : NumberFormatException){
                }
                try{
                    minute = array[1].toInt()
                }catch (e : NumberFormatException){
                }

            }
        }
        // Today's date at the saved time, second 1; tomorrow's when that moment has already passed.
        val calendar = Calendar.getInstance().apply {
            timeInMillis = System.currentTimeMillis()
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 1)
        }
        if (Calendar.getInstance().after(calendar)) {
            calendar.add(Calendar.DATE, 1)
        }
        // After the first trigger computed above, the alarm repeats every 24 hours.
        val interval = AlarmManager.INTERVAL_DAY
        alarmManager.setRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.timeInMillis,
            interval,
            pendingIntent
        )
    }
}
