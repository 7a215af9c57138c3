/*
 * Serves fragments to a pager in the order addPager received them, with only the visible page
 * resumed.
 */
package com.ixsanor.migiitopik.view.adapter.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class HomePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm,  BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragmentList : MutableList<Fragment> = ArrayList()

    override fun getCount(): Int {
        return fragmentList.size
    }

    /**
     * An index past the end yields a new blank Fragment instead of an exception.
     */
    override fun getItem(position: Int): Fragment {
        return if (position < count) {
            fragmentList[position]
        } else Fragment()

    }
    fun addPager(fragment: Fragment) {
        fragmentList.add(fragment)
    }
}
