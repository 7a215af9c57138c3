/*
 * Checks GlobalHelper's fixed rules against known answers: email validation, titles and timings
 * per question kind, default question counts and relative history times.
 */
package com.ixsanor.migiitopik.viewmodel.utils

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GlobalHelperRulesTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val helper = GlobalHelper()

    @Test
    fun emailCheckAcceptsWholeAddressesOnly() {
        assertTrue(helper.validate("learner.one@mail.com"))
        assertFalse(helper.validate("learner@mail"))
        assertFalse(helper.validate("two@@mail.com"))
        assertFalse(helper.validate(""))
        // null is rejected like the empty string instead of throwing.
        assertFalse(helper.validate(null))
    }

    @Test
    fun kindTitlesAndTimesFollowTheKind() {
        // 110005 and 210001 are both "choose the picture" kinds and share one title.
        assertEquals(app.getString(com.ixsanor.migiitopik.R.string.name_show_8), helper.getNameFromIdKind(app, "110005"))
        assertEquals(helper.getNameFromIdKind(app, "110005"), helper.getNameFromIdKind(app, "210001"))
        // Surrounding spaces are trimmed, and 3 questions of kind 110004 give 270, that is 90
        // each.
        assertEquals(270f, helper.getTimeSentenceFromKind(" 110004 ", 3))
        // An unknown kind gives 0 instead of failing.
        assertEquals(0f, helper.getTimeSentenceFromKind("999999", 3))
        // The skill name matches in any letter case: LISTEN at 1 gives 40, and read at 2 gives 70.
        assertEquals(40, helper.getTimeSkillExam(1, "LISTEN"))
        assertEquals(70, helper.getTimeSkillExam(2, "read"))
    }

    @Test
    fun questionCountChoiceIsSmallForLongPassages() {
        assertEquals(3, helper.getNumberDefaultSpinnerPractice("110008"))
        assertEquals(5, helper.getNumberDefaultSpinnerPractice("110002"))
        assertEquals(10, helper.getNumberDefaultSpinnerPractice("220001"))
    }

    @Test
    fun historyTimeReadsAsJustNowOrMinutesAgo() {
        val now = System.currentTimeMillis()
        // A time 5 s in the future still reads as just now.
        assertEquals(app.getString(com.ixsanor.migiitopik.R.string.just_now), helper.convertTimeHistory(app, now + 5000, now))
        assertEquals("5 minutes ago", helper.convertTimeHistory(app, now - 5 * 60_000, now))
    }
}
