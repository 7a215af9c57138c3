/*
 * Shows a swipeable, self-advancing banner of sale items, unless the list is empty or the user is
 * premium. setDataSaleOff passes the items through setupUI to setupBannerPager, which turns each
 * usable item into a page fragment. On the first call it also sets the pager height and creates
 * the adapter and the timer. A CountDownTimer then moves one page every three seconds; touching
 * the pager pauses it and leaving the window stops it. sizeBannerPager is the shared page count
 * that decides both the wrap-around and whether the timer keeps running.
 */
package com.ixsanor.migiitopik.view.custom_view.home

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.ixsanor.migiitopik.model.user.Top2Android
import com.ixsanor.migiitopik.view.adapter.home.BannerPagerAdapter
import com.ixsanor.migiitopik.viewmodel.listener.StringDoubleCallback
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper

class BannerViewpagerItemView(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    private var bannerPagerAdapter: BannerPagerAdapter? = null
    /**
     * Number of pages actually built, which can be fewer than the items passed in; the timer reads
     * it for wrap-around and restarts.
     */
    private var sizeBannerPager: Int = 0
    private var timer: CountDownTimer? = null
    private var isPremium = false
    /**
     * True once a non-empty list arrived for a non-premium user; setIsPremium checks it so it
     * never shows a pager that was never filled.
     */
    private var initSuccess = false

    fun setDataSaleOff(istTop2: ArrayList<Top2Android>, itemClick: StringDoubleCallback?, isPremium: Boolean) {
        this.isPremium = isPremium
        setupUI(istTop2, itemClick)
    }

    private fun setupUI(listTop2: ArrayList<Top2Android>, itemClick: StringDoubleCallback?) {
        if (listTop2.isEmpty() || isPremium) {
            visibility = View.GONE
        } else {
            setupBannerPager(listTop2, itemClick)
            initSuccess = true
        }
    }

    private fun setupBannerPager(listTop2: ArrayList<Top2Android>, itemClick: StringDoubleCallback?) {
        // Needs an AppCompatActivity for its supportFragmentManager; with any other context no
        // pages are built.
        if (context !is AppCompatActivity) return
        val convertSize16Dp = GlobalHelper().convertDpToPixel(16, context)
        val listFragment = arrayListOf<BannerPagerHomeFragment>()
        listTop2.forEach {
            // Items without an image or an action are dropped, so sizeBannerPager counts only the
            // kept ones.
            if (it.image != null && it.action != null) {
                listFragment.add(
                    BannerPagerHomeFragment.newInstance(
                        Gson().toJson(it),
                        it.image!!,
                        it.action!!,
                        it.name ?: "",
                        itemClick
                    )
                )
            }
        }

        sizeBannerPager = listFragment.size

        if (bannerPagerAdapter == null) {
            visibility = View.VISIBLE
            // The height set next uses integer division; e.g. widthScreen 1080 with 16dp = 48px
            // gives 48 + 38 * 984 / 67 = 48 + 558 = 606.
            itemClick?.execute("trackerEvent", "Banner Pager Ads_Show")
            // Banner keeps a 67:38 ratio inside 16dp side margins
            layoutParams.height =
                convertSize16Dp + (38 * (PreferenceHelper(context).widthScreen - (2 * convertSize16Dp))) / 67
            bannerPagerAdapter = BannerPagerAdapter((context as AppCompatActivity).supportFragmentManager, listFragment)
            adapter = bannerPagerAdapter
            setupViewpager()
        } else {
            visibility = View.VISIBLE
            itemClick?.execute("trackerEvent", "Banner Pager Ads_Show")
            // Later calls only swap the fragments; the height, adapter and timer from the first
            // call are kept.
            bannerPagerAdapter!!.setNewFragments(listFragment)
        }
    }

    private fun setupViewpager() {
        // With zero or one page there is nothing to cycle, so neither the timer nor the touch
        // listener is set.
        if (sizeBannerPager < 2) return
        setupAutoPager()
        try {
            setOnTouchListener { _, event ->
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> timer?.cancel()
                    MotionEvent.ACTION_UP -> timer?.start()
                }
                // Returning false leaves the event to the ViewPager, so swiping still works; the
                // touch only pauses the timer until the finger lifts.
                false
            }
        } catch (ex: java.lang.IllegalArgumentException) {
            Log.e("error", "IllegalArgumentException")
        }
    }

    private fun setupAutoPager() {
        // Only onFinish does work: each 3000ms run is one page step, and the 1000ms ticks are
        // ignored.
        timer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {

                var currentItemPage = currentItem + 1

                // Wraps to the first page after the last; with 3 pages the order is 0, 1, 2, 0.
                if (currentItemPage == sizeBannerPager) {
                    currentItemPage = 0
                }

                try {
                    setCurrentItem(currentItemPage, true)
                } catch (ex: OutOfMemoryError) {
                    Log.e("error", "OutOfMemoryError")
                } catch (ex: java.lang.IllegalStateException) {
                    Log.e("error", "IllegalStateException")
                } catch (ex: java.lang.IllegalArgumentException) {
                    Log.e("error", "IllegalArgumentException")
                }

                // Restarting from inside onFinish is what makes the timer loop.
                if (sizeBannerPager > 1) {
                    timer!!.start()
                }
            }
        }
        timer?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts from a full three seconds when the view comes back on screen.
        if (sizeBannerPager > 1) {
            timer?.cancel()
            timer?.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops paging while the view is off the window.
        timer?.cancel()
        super.onDetachedFromWindow()
    }

    fun setIsPremium(isPremium: Boolean) {
        this.isPremium = isPremium
        // This only ever shows the pager; hiding it for premium users happens in setupUI.
        if (!isPremium && initSuccess) {
            visibility = View.VISIBLE
        }
    }
}
