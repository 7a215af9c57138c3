package com.ixsanor.migiitopik

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The start command (README): `mvn -B test -Dtest=StartCommandTest -Dstart=STEPS`. Starts the app
 * as the launcher would, with the replacement server running, and prints the visible texts after
 * each step, and the intents a step starts. STEPS, separated by ';': `wait` or `wait:SECONDS`,
 * `tap:TEXT`, `type:HINT=VALUE`, `back`, `relaunch` (a second launch); without -Dstart it shows
 * the first screen. The default test run leaves it out (pom.xml).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class StartCommandTest {
    @Test
    fun start() {
        val steps = System.getProperty("start") ?: ""
        // The host's audio output: every audio file the app plays opens and plays.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        val screen = AppScreen().launch()
        show("launch", screen)
        for (step in steps.split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            val argument = step.substringAfter(':', "")
            when (step.substringBefore(':')) {
                "wait" -> screen.wait(argument.toDoubleOrNull() ?: 3.0)
                "tap" -> screen.tap(argument)
                "type" -> screen.type(argument.substringBefore('='), argument.substringAfter('='))
                "back" -> screen.back()
                "relaunch" -> screen.relaunch()
                else -> throw IllegalArgumentException("unknown step: $step")
            }
            show(step, screen)
        }
    }

    private fun show(step: String, screen: AppScreen) {
        println("== $step")
        screen.texts().forEach { println("  $it") }
        // What a step hands to another app (share, store, mail, web) is an intent, not a screen.
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.forEach { intent ->
            println("  started: $intent ${intent.extras?.keySet()?.associateWith { intent.extras?.get(it) } ?: ""}")
        }
    }
}
