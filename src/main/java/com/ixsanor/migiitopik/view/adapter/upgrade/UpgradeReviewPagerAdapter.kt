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

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = when (position < count) {
        // position < count always holds here, so the modulo leaves the index unchanged.
        true -> fragments[position % count]
        else -> Fragment()
    }

    fun setNewFragments(fragments: List<Fragment>) {
        this.fragments = fragments
        notifyDataSetChanged()
    }
}
