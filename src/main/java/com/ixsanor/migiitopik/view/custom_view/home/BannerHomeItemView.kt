/*
 * Home-screen banner that, for non-premium users with an image URL, loads the image, sizes its box
 * from the screen width, reports a show event and passes clicks on through a scale animation.
 * setDataSaleOff builds the banner. setPremium can later hide it or show it again, but it only
 * shows a banner that an earlier setup actually built, which initSuccess records.
 */
package com.ixsanor.migiitopik.view.custom_view.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.ixsanor.migiitopik.databinding.ItemViewBannerHomeBinding
import com.ixsanor.migiitopik.viewmodel.listener.StringDoubleCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.AnimationHelper
import com.ixsanor.migiitopik.viewmodel.utils.GlobalHelper
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper

class BannerHomeItemView(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet) {

    private val binding: ItemViewBannerHomeBinding = ItemViewBannerHomeBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private var isPremium = false
    /**
     * Set true only when setupUI builds the banner. If the URL was empty or the user was premium
     * at setup, it stays false, so setPremium(false) cannot reveal an empty box.
     */
    private var initSuccess = false

    fun setDataSaleOff(
        urlImage: String,
        itemBannerHomeClick: VoidCallback?,
        trackEventClick: StringDoubleCallback?,
        isPremium: Boolean
    ) {
        this.isPremium = isPremium
        setupUI(
            urlImage,
            itemBannerHomeClick,
            trackEventClick
        )
    }

    private fun setupUI(
        urlImage: String,
        itemBannerHomeClick: VoidCallback?,
        trackEventClick: StringDoubleCallback?
    ) {
        // 4dp in pixels, the unit for every margin below.
        val margin = GlobalHelper().convertDpToPixel(4, context)

        if (urlImage.isNotEmpty() && !isPremium) {
            // Banner height keeps a 67:22 aspect ratio of the available width
            val width = (PreferenceHelper(context).widthScreen - (margin * 8)) * 22 / 67
            val params = LayoutParams(LayoutParams.MATCH_PARENT, width)
            params.setMargins(margin * 4, margin * 2, margin * 4, margin * 4)
            binding.layoutBanner.layoutParams = params
            binding.layoutBanner.visibility = VISIBLE

            // Fires once each time setup builds the banner, whether or not it is clicked.
            trackEventClick?.execute("trackerEvent", "Banner Ads_Show")
            Glide.with(context).load(urlImage).into(binding.ivBanner)
            binding.layoutBanner.setOnClickListener {
                // The click callback is handed to AnimationHelper.scaleAnimation with a 0.96
                // scale, and the animation code decides when it runs.
                AnimationHelper.scaleAnimation(it, object : VoidCallback {
                    override fun execute() {
                        itemBannerHomeClick?.execute()
                    }
                }, 0.96f)
            }
            initSuccess = true
        } else {
            binding.layoutBanner.visibility = GONE
        }
    }

    fun setPremium(isPremium: Boolean) {
        this.isPremium = isPremium
        // Visible only when the user is not premium and an earlier setup built the banner.
        binding.layoutBanner.visibility = if (isPremium || !initSuccess) GONE else VISIBLE
    }
}
