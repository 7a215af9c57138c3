/*
 * Walks the app from a cold launch through onboarding, the study reminder, email sign-up and
 * sign-in, the splash's early exit, the sync of pending practice results and billing. Each test
 * drives an AppScreen by visible texts and then checks the stored preferences, the navigation
 * graph's current destination or what Robolectric's shadows recorded (alarms, component states).
 * Preferences are seeded before launch() because the splash and home read them on start. The
 * sign-up and splash tests talk to a server; one of them points GlobalHelper.URL_SERVER at the
 * replacement server process first.
 */
package com.ixsanor.migiitopik.view

import android.app.AlarmManager
import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.navigation.Navigation
import com.google.gson.Gson
import com.ixsanor.migiitopik.AppScreen
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.ReplacementServerProcess
import com.ixsanor.migiitopik.awaitOnMain
import com.ixsanor.migiitopik.model.practice.HistoryPracticeSync
import com.ixsanor.migiitopik.model.user.UserProfileJSONObject
import com.ixsanor.migiitopik.view.activity.main.MainActivity
import com.ixsanor.migiitopik.view.custom_view.timepicker.TimePicker
import com.ixsanor.migiitopik.viewmodel.notify.DeviceBootReceiver
import com.ixsanor.migiitopik.viewmodel.notify.ReminderService
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper
import com.ixsanor.migiitopik.viewmodel.utils.api.MigiiApiHelper
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class StartFlowTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * This is a getter, so each use builds a fresh PreferenceHelper and reads the values currently
     * stored, never a cached copy.
     */
    private val prefs get() = PreferenceHelper(context)

    private fun navController(screen: AppScreen) = Navigation.findNavController(screen.activity, R.id.nav_host_fragment)

    /** A first launch, past the splash to the first onboarding screen. */
    private fun firstLaunch() = AppScreen().launch().wait(8.0)

    /**
     * Fills the sign-up form by its field hints with matching passwords, then gives the request
     * two seconds to return.
     */
    private fun register(screen: AppScreen, email: String) = screen.type("Full name", "Learner")
        .type("Email", email).type("Password", "secret1").type("Confirm password", "secret1")
        .tap("Register").wait(2.0)

    @Test
    fun firstLaunchStepsThroughOnboardingToHomeAndTheNextLaunchGoesStraightThere() {
        // This path declines the reminder, skips sign-in and picks the level, which stores level 2
        // and ends onboarding.
        val screen = firstLaunch().tap("Start").tap("No, thanks").tap("Skip").tap("TOPIK II")
        assertEquals(R.id.homeFragment, navController(screen).currentDestination?.id)
        // Nothing sits below home on the back stack, so the onboarding screens cannot be reached
        // with back.
        assertNull(navController(screen).previousBackStackEntry)
        assertEquals(2, prefs.levelTopik)
        assertFalse(prefs.isOnBoarding)

        // The second launch starts from the splash again and, with onboarding done, goes straight
        // to home.
        screen.relaunch().wait(8.0)
        assertEquals(R.id.homeFragment, navController(screen).currentDestination?.id)
    }

    @Test
    fun reminderOptInStoresItsTimeAndSchedulesTheDailyAlarm() {
        val screen = firstLaunch().tap("Start").tap("Yes").wait(2.0)
        val picker = screen.activity.findViewById<TimePicker>(R.id.time_picker)
        picker.hour = 7
        picker.minute = 5
        // The picker's value is shown zero-padded, so hour 7 and minute 5 appear as "07:05" before
        // saving.
        assertTrue(screen.texts().contains("07:05"))
        screen.tap("Save")

        assertTrue(prefs.isNotifyStudyRemind)
        assertEquals("07:05", prefs.timeSaveStudyRemind)
        val alarm = shadowOf(screen.activity.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        // The trigger time is read back in the default time zone, so the alarm fires at 07:05
        // local time.
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(7 to 5, at.get(Calendar.HOUR_OF_DAY) to at.get(Calendar.MINUTE))
        // The alarm's PendingIntent targets ReminderService, and the boot receiver is switched on
        // in the package manager.
        assertEquals(ReminderService::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        assertEquals(
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            context.packageManager.getComponentEnabledSetting(ComponentName(context, DeviceBootReceiver::class.java))
        )
    }

    @Test
    fun registerAndSignInByEmailWhileAUsedEmailIsRefused() {
        // The nanoTime suffix gives each run a new address, so the first registration is never
        // refused as already used.
        val email = "learner${System.nanoTime()}@mail.test"
        var screen = register(firstLaunch().tap("Start").tap("No, thanks").tap("Register / Log in"), email)
        assertEquals(1, prefs.statusSignIn)
        assertTrue(prefs.profileUser.contains(email))
        assertTrue(screen.texts().contains("Which exam are you preparing for?"))

        // Signing out only locally keeps the account on the server, so registering the same email
        // again must fail.
        prefs.statusSignIn = 0
        screen = register(screen.relaunch().wait(8.0).tap("Start").tap("No, thanks").tap("Register / Log in"), email)
        assertTrue(screen.texts().contains("This email already exists"))
        assertEquals(0, prefs.statusSignIn)

        screen.tap("Already have an account? Log in").type("Email", email).type("Password", "secret1").tap("Sign in").wait(2.0)
        assertEquals(1, prefs.statusSignIn)
        assertTrue(screen.texts().contains("Which exam are you preparing for?"))
    }

    @Test
    fun aSignedInUserWithoutPremiumLeavesTheSplashBeforeItsFallback() {
        GlobalHelper.URL_SERVER = ReplacementServerProcess.baseUrl
        // awaitOnMain idles the main looper until the last callback hands over the registered
        // profile, which is then stored as if signed in.
        val profile = awaitOnMain<UserProfileJSONObject> { done ->
            MigiiApiHelper().registerEmail("Learner", "free${System.nanoTime()}@mail.test", "secret1", "", {}, { done(it) })
        }
        prefs.profileUser = Gson().toJson(profile)
        prefs.statusSignIn = 1
        prefs.isOnBoarding = false
        // The splash's own fallback would leave it only about 6.6 s after the launch.
        val screen = AppScreen().launch().wait(4.0)
        assertEquals(R.id.homeFragment, navController(screen).currentDestination?.id)
        assertFalse(prefs.isPremium)
    }

    @Test
    fun aPendingPracticeResultTheServerRefusesStaysForTheNextLaunch() {
        // The result text is not a valid result, so the server refuses it and the queued entry
        // must survive the sync on launch.
        prefs.listHistoryPracticeSync = Gson().toJson(listOf(HistoryPracticeSync(1, "110001", "not a result")))
        prefs.isOnBoarding = false
        AppScreen().launch().wait(4.0)
        assertTrue(prefs.listHistoryPracticeSync.contains("110001"))
    }

    @Test
    fun billingStaysUnpaidRestoreFindsNothingAndABuyFails() {
        prefs.isOnBoarding = false
        val screen = AppScreen().launch().wait(8.0)
        val viewModel = (screen.activity as MainActivity).viewModel

        // The events are posted straight to the activity's view model rather than tapped, and each
        // step waits for the resulting dialog or sheet.
        viewModel.setEventClickPremium("onPremium_restore")
        screen.wait(1.0)
        assertTrue(screen.texts().contains("Nothing to restore"))

        viewModel.setEventShowPremiumBs("ON_SHOW_PREMIUM_BS")
        // No purchase can complete in the test environment, so the store flow reports a failure
        // and premium stays off.
        screen.wait(2.0).tap("Annual").tap("Pay through the store")
        assertTrue(screen.texts().contains("Payment failed"))
        assertFalse(prefs.isPremium)
    }
}
