/*
 * Feeds a ViewPager banner from a replaceable list of BannerPagerHomeFragment pages.
 * setNewFragments swaps the list and notifies the pager, and every page reports POSITION_NONE, so
 * the pager drops its current pages and adds the new instances.
 */
package com.ixsanor.migiitopik.view.adapter.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

import com.ixsanor.migiitopik.view.custom_view.home.BannerPagerHomeFragment

class BannerPagerAdapter(fm : FragmentManager, private var arrayFragment : MutableList<BannerPagerHomeFragment>) : FragmentPagerAdapter(fm,FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return arrayFragment?.size ?: 0
    }

    override fun getItem(position: Int): Fragment {
        return if (arrayFragment != null && position < count) {
            arrayFragment[position % count]
        } else {
            Fragment()
        }
    }

    /**
     * The id comes from the fragment instance's identity hash, so a replacement list yields new
     * ids; a position past the list falls back to the position itself.
     */
    override fun getItemId(position: Int): Long {
        return if (position < count) {
            System.identityHashCode(arrayFragment[position]).toLong()
        } else {
            position.toLong()
        }
    }

    override fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    fun setNewFragments(arrayFragment: MutableList<BannerPagerHomeFragment>){
        this.arrayFragment = arrayFragment
        notifyDataSetChanged()
    }
}
