/*
 * Pages through a replaceable list of fragments, resuming only the visible one, and returns a
 * blank fragment for any position past the end of the list.
 */
package com.ixsanor.migiitopik.view.adapter.upgrade

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class UpgradeReviewPagerAdapter(
    fm: FragmentManager,
    private var fragments: List<Fragment>
) : FragmentPagerAdapter(
    fm,
    BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
) {

    private var baseId = 0L

    override fun getCount(): Int = fragments.size

    override fun getItemId(position: Int): Long = baseId + position

    override fun getItemPosition(obj: Any): Int =
        fragments.indexOf(obj).let { if (it >= 0) it else POSITION_NONE }

    override fun getItem(position: Int): Fragment = when (position < count) {
        true -> fragments[position % count]
        else -> Fragment()
    }

    fun setNewFragments(fragments: List<Fragment>) {
        // Shifting baseId by the old count gives the new fragments fresh item ids (ids 0-2, then 3
        // onward). getItemPosition also reports fragments no longer in the list as POSITION_NONE.
        baseId += this.fragments.size
        this.fragments = fragments
        notifyDataSetChanged()
    }
}
