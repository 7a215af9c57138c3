/*
 * Builds and posts one high-priority notification that reopens the app's launch screen when
 * tapped. The companion holds a single shared instance, but getInstance is a member function, so a
 * caller needs some instance before it can reach the shared one. Each call to getInstance also
 * replaces the shared instance's PreferenceHelper with one built from the caller's context, while
 * the instance keeps the context it was first created with. displayNotification reads the channel
 * id from resources, wraps the launch intent in a PendingIntent, and posts the notification under
 * a fixed id.
 */
package com.ixsanor.migiitopik.viewmodel.notify.google

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper

class MyNotificationManager(val context: Context) {
    private var preferenceHelper: PreferenceHelper? = null

    companion object {
        private var instance: MyNotificationManager? = null
    }

    @Synchronized
    fun getInstance(context: Context): MyNotificationManager? {
        synchronized(MyNotificationManager::class.java) {
            if (instance == null) {
                instance = MyNotificationManager(context)
            }
            // This runs on every call, not only when the instance is created, so the helper always
            // comes from the latest caller's context.
            instance!!.preferenceHelper = PreferenceHelper(context)
            return instance
        }
    }

    fun displayNotification(title: String, body: String) {
        val CHANNEL_ID = context.getString(R.string.default_notification_channel_id)
        // If the package has no launch activity, an empty Intent is used, and tapping then opens
        // nothing specific.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Android reads this as off/on durations in milliseconds: wait 500, vibrate 500, wait 500,
        // and so on.
        val pattern = longArrayOf(500, 500, 500, 500, 500)
        var pendingIntent: PendingIntent
        // FLAG_IMMUTABLE only exists from API 23. Request code 0 means repeated calls reuse and
        // update the same PendingIntent.
        pendingIntent = if (Build.VERSION.SDK_INT >= 23) {
            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(context, 0, intent, 0)
        }

        val mBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.abc)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVibrate(pattern)
            .setLights(Color.BLUE, 1, 1)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Id 0 is fixed, so a new notification replaces any earlier one that is still shown.
        notificationManager.notify(0, mBuilder.build())
    }
}
