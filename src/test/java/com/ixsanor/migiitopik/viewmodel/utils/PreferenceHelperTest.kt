package com.ixsanor.migiitopik.viewmodel.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceHelperTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun readsBackWhatItStoredUnderTheAppsFile() {
        val prefs = PreferenceHelper(app)
        prefs.isPremium = true
        prefs.levelTopik = 2
        prefs.setIdsQuestionDidCorrect("[1,2]", "110001", true)
        val again = PreferenceHelper(app)
        assertTrue(again.isPremium)
        assertEquals(2, again.levelTopik)
        assertEquals("[1,2]", again.getIdsQuestionDidCorrect("110001", true))
        assertEquals("", again.getIdsQuestionDidCorrect("110001", false))
        assertTrue(app.getSharedPreferences("eup.mobi.migii.topik", 0).getBoolean("isPremium", false))
    }

    @Test
    fun signInStateFollowsTheStoredProfile() {
        val prefs = PreferenceHelper(app)
        prefs.statusSignIn = 1
        assertEquals(0, prefs.statusSignIn)
        prefs.profileUser = """{"user":{"id":7,"email":"a@b.com"}}"""
        prefs.statusSignIn = 1
        assertEquals(1, prefs.statusSignIn)
        assertEquals("7", prefs.idUser)
        prefs.statusSignIn = 0
        assertEquals("", prefs.profileUser)
        assertEquals("", prefs.idUser)
    }
}
