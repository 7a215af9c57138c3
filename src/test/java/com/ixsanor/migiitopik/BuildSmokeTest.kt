package com.ixsanor.migiitopik

import org.robolectric.RuntimeEnvironment
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildSmokeTest {
    @Test
    fun resourcesComeFromTheAppApk() {
        val app: Application = RuntimeEnvironment.getApplication()
        assertEquals("TOPIK", app.getString(R.string.app_name))
    }
}
