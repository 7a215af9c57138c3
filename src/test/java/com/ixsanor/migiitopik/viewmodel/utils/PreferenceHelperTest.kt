/*
 * Checks that statusSignIn takes the value 1 only once a profile is stored, that idUser is read
 * from the profile's user.id, and that setting 0 clears both.
 */
package com.ixsanor.migiitopik.viewmodel.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceHelperTest {
    private val app = RuntimeEnvironment.getApplication()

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
