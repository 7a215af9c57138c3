package com.ixsanor.migiitopik.view.fragment.home

import com.ixsanor.migiitopik.AppScreen
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h2400dp")
class HomeScratchTest {
    @Test
    fun scratch() {
        PreferenceHelper(RuntimeEnvironment.getApplication()).isOnBoarding = false
        val screen = AppScreen().launch().wait(6.0)
        println("== home"); screen.texts().forEach { println("  $it") }
        val nav = screen.activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(com.ixsanor.migiitopik.R.id.bottom_navigation)
        for ((t, id) in listOf("Exam" to com.ixsanor.migiitopik.R.id.nav_exam, "Premium" to com.ixsanor.migiitopik.R.id.nav_premium, "Settings" to com.ixsanor.migiitopik.R.id.nav_setting)) {
            nav.selectedItemId = id; screen.wait(2.0)
            println("== $t"); screen.texts().forEach { println("  $it") }
            val vp = screen.activity.findViewById<androidx.viewpager.widget.ViewPager>(com.ixsanor.migiitopik.R.id.view_pager_review)
            println("review pager: " + vp?.childCount + " " + vp?.adapter?.count + " h=" + vp?.height + " shown=" + vp?.isShown)
            if (vp != null && vp.childCount > 0) { val c = vp.getChildAt(0); println("child " + c.width + "x" + c.height + " " + c.isShown) }
        }
    }
}
