/*
 * Checks that picking Vietnamese under Settings saves "vi" as the device language, finishes the
 * running activity and asks for a new MainActivity whose resources resolve in Vietnamese.
 * AppScreen drives the taps. Robolectric only records the started intent and does not launch it,
 * so the test builds the restarted activity itself from that intent.
 */
package com.ixsanor.migiitopik.view

import android.content.Intent
import com.ixsanor.migiitopik.AppScreen
import com.ixsanor.migiitopik.R
import com.ixsanor.migiitopik.view.activity.main.MainActivity
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageChangeTest {
    @Test
    fun choosingALanguageRestartsTheAppInThatLanguage() {
        val prefs = PreferenceHelper(RuntimeEnvironment.getApplication())
        // Onboarding is marked done so the launch reaches a screen where the Settings entry can be
        // tapped.
        prefs.isOnBoarding = false
        val screen = AppScreen().launch().wait(5.0)
        assertEquals("en", screen.activity.getString(R.string.language))
        screen.tap("Settings").tap("Language").tap("Tiếng Việt")

        assertEquals("vi", prefs.languageDevice)
        assertTrue(screen.activity.isFinishing)
        val restart: Intent = shadowOf(screen.activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        // setup() takes the new activity through its whole start-up, so getString reflects
        // whatever language it applied.
        val restarted = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
        assertEquals("vi", restarted.getString(R.string.language))
    }
}
