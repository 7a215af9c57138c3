/*
 * Supplies the onboarding pages to a ViewPager from a fixed list, and only the visible page
 * reaches the resumed state.
 */
package com.ixsanor.migiitopik.view.fragment.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SlideViewPageAdapter(fm: FragmentManager, var fragmentList: ArrayList<OnBoarding2ChildFragment>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = fragmentList.size

    override fun getItem(position: Int): Fragment {
        // Positions past the end of the list get a blank Fragment.
        return if (position < count) {
            fragmentList[position]
        } else {
            Fragment()
        }
    }
}
