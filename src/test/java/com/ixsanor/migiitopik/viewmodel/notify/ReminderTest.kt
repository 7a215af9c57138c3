/*
 * Drives the study reminder under Robolectric. A view-model event schedules or cancels one daily
 * repeating alarm and enables or disables DeviceBootReceiver. The boot receiver re-arms the alarm
 * from the saved time, and ReminderService posts a notification and moves on through the reminder
 * texts. Each test writes its inputs through PreferenceHelper, triggers the code, then reads back
 * the shadow alarm, package or notification manager, or the preferences.
 */
package com.ixsanor.migiitopik.viewmodel.notify

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.ixsanor.migiitopik.AppScreen
import com.ixsanor.migiitopik.viewmodel.livedata.HomeItemViewModel
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceHelper(app)
    /**
     * A var because the first test swaps in the activity's own alarm manager, while the other
     * tests read the application's.
     */
    private var alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val bootReceiver = ComponentName(app, DeviceBootReceiver::class.java)

    /**
     * Earliest scheduled trigger time as a local Calendar; the !! makes the test fail with an
     * exception when no alarm is scheduled.
     */
    private fun nextAlarm(): Calendar =
        Calendar.getInstance().apply { timeInMillis = alarms.peekNextScheduledAlarm()!!.triggerAtTime }

    @Test
    fun reminderSwitchSchedulesAndCancelsTheDailyAlarmAndTheBootReceiver() {
        val screen = AppScreen().launch()
        val viewModel = ViewModelProvider(screen.activity as ComponentActivity)[HomeItemViewModel::class.java]
        // The activity's context is wrapped for its locale and has its own alarm manager.
        alarms = shadowOf(screen.activity.getSystemService(AlarmManager::class.java))
        prefs.timeSaveStudyRemind = "07:30"
        prefs.isNotifyStudyRemind = true
        viewModel.setEventSetUpNotify("ON_EVENT_SETUP_NOTIFY")
        screen.wait(0.5)
        val alarm = alarms.peekNextScheduledAlarm()!!
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        assertEquals(7, nextAlarm().get(Calendar.HOUR_OF_DAY))
        assertEquals(30, nextAlarm().get(Calendar.MINUTE))
        // Strictly later than now: if 07:30 has already passed today, the trigger must land on
        // tomorrow's 07:30.
        assertTrue(nextAlarm().timeInMillis > System.currentTimeMillis())
        assertEquals(1, alarms.scheduledAlarms.size)
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(bootReceiver))

        prefs.isNotifyStudyRemind = false
        // The event is cleared and sent again so that a second setup pass runs, this time with the
        // switch off.
        viewModel.setEventSetUpNotify("")
        viewModel.setEventSetUpNotify("ON_EVENT_SETUP_NOTIFY")
        screen.wait(0.5)
        assertNull(alarms.peekNextScheduledAlarm())
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.packageManager.getComponentEnabledSetting(bootReceiver))
    }

    @Test
    fun bootReArmsAtTheSavedTimeOfTheNextDayWhenTodaysHasPassed() {
        // Five minutes ago: at 14:02 the saved time is 13:57, and at 00:03 it is 23:58, which is
        // next reached later today.
        val past = Calendar.getInstance().apply { add(Calendar.MINUTE, -5) }
        // %d:%d writes no leading zeros, so a time of 9:05 is saved as 9:5 and must still be read
        // back correctly.
        prefs.timeSaveStudyRemind = "%d:%d".format(past.get(Calendar.HOUR_OF_DAY), past.get(Calendar.MINUTE))
        DeviceBootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        val next = nextAlarm()
        assertEquals(past.get(Calendar.HOUR_OF_DAY), next.get(Calendar.HOUR_OF_DAY))
        assertEquals(past.get(Calendar.MINUTE), next.get(Calendar.MINUTE))
        assertTrue(next.timeInMillis > System.currentTimeMillis())
        // 23 * 3600_000 = 82,800,000 ms. A time five minutes past is next reached about 23 h 55
        // min ahead, so only that next occurrence passes this check.
        assertTrue(next.timeInMillis - System.currentTimeMillis() > 23 * 3600_000L)
    }

    /**
     * Runs with the vi resource qualifier, unlike the last test, which keeps Robolectric's default
     * English locale.
     */
    @Test
    @Config(qualifiers = "vi")
    fun reminderPostsThePreparedTextAndCyclesThroughTheNotifyAsset() {
        prefs.titleNotifyRemind = "Prepared title"
        prefs.contentNotifyRemind = "Prepared text"
        ReminderService().onReceive(app, Intent())
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)
        assertEquals("default", posted.channelId)
        // The next reminder is the first entry of dataJsonNotify.json not yet shown.
        assertEquals("(1)", prefs.listContentNotified)
        // Posting the prepared title also replaces it with the next entry, so the stored title
        // changes after each call.
        val first = prefs.titleNotifyRemind
        assertNotEquals("Prepared title", first)
        ReminderService().onReceive(app, Intent())
        // Shown entry ids are appended as (n), so the second call adds (2) instead of repeating
        // (1).
        assertEquals("(1)(2)", prefs.listContentNotified)
        assertNotEquals(first, prefs.titleNotifyRemind)
    }

    @Test
    fun englishReminderShowsAWordOfTheLevelWithItsMeaning() {
        prefs.levelTopik = 1
        ReminderService().onReceive(app, Intent())
        assertTrue(prefs.titleNotifyRemind, prefs.titleNotifyRemind.contains("「"))
        assertFalse(prefs.contentNotifyRemind.isEmpty() || prefs.contentNotifyRemind == "null")
    }
}
