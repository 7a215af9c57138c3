/*
 * Posts one notification on the "premium" channel each time this receiver gets a broadcast. Its
 * title and body are the premium texts saved in PreferenceHelper. Tapping it opens MainActivity
 * and dismisses it. It is posted under id 1, the same id ReminderService uses, so whichever is
 * posted later replaces the other if it is still showing.
 */
package com.ixsanor.migiitopik.viewmodel.notify

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.view.activity.main.MainActivity
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper

class PremiumNotifyService : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        context ?: return
        val pref = PreferenceHelper(context)
        val notificationManager = context
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intentFirst = Intent(context, MainActivity::class.java)
        // The request code is 0 and the intent has no extras; FLAG_IMMUTABLE is passed only on
        // Marshmallow and later, where the flag exists.
        val pendingIntent =
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    PendingIntent.getActivity(
                            context,
                            0,
                            intentFirst,
                            PendingIntent.FLAG_IMMUTABLE
                    )
                }else{
                    PendingIntent.getActivity(
                            context,
                            0,
                            intentFirst,
                            0
                    )
                }
        // Channels exist only from Oreo. Registering the "premium" id again on later broadcasts
        // keeps the existing channel, and the builder below must use this same id or the
        // notification is not shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                    "premium",
                    "Premium Notification",
                    NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = "Premium Notification"
            notificationManager.createNotificationChannel(channel)
        }

        val builder = NotificationCompat.Builder(context, "premium")
        // The body is given both as collapsed text and through BigTextStyle, so the whole of it
        // can be read when the notification is expanded.
        builder.setAutoCancel(true)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(pref.titleNotifyPremium)
                .setContentText(pref.contentNotifyPremium)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_VIBRATE or Notification.DEFAULT_SOUND)
                .setLights(Color.BLUE, 1, 1)
                .setStyle(NotificationCompat.BigTextStyle().bigText(pref.contentNotifyPremium))
        val notification: Notification = builder.build()
        // Id 1 replaces any notification this app is still showing under that id, including the
        // daily reminder.
        notificationManager.notify(1, notification)
    }
}
