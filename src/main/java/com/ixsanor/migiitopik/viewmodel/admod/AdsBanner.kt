package com.ixsanor.migiitopik.viewmodel.admod

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper
import kotlin.random.Random

/**
 * The banner under the screens. It is requested only for users without premium, when the banner
 * share (pref banner, 0 to 1) draws it and no ad was clicked within the last adpress ms. When it is
 * not requested, or no ad loads, hideBannerCallback hides the container so the content takes the
 * full height; a loaded ad tells bannerEvent the height it takes.
 */
class AdsBanner(
    private val context: Context,
    private val bannerEvent: BannerEvent,
    private val hideBannerCallback: VoidCallback
) {
    private val preferenceHelper = PreferenceHelper(context)

    /** isCollapsible asks for a banner that can fold away; the ads served here have no such form. */
    fun createBanner(adContainer: LinearLayout, windowManager: WindowManager, isCollapsible: Boolean) {
        val now = System.currentTimeMillis()
        if (preferenceHelper.isPremium || Random.nextFloat() >= preferenceHelper.banner
            || now - preferenceHelper.lastTimeClickAds < preferenceHelper.adpress
        ) {
            hideBannerCallback.execute()
            return
        }
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            context, (metrics.widthPixels / metrics.density).toInt()
        )
        val adView = AdView(context)
        adView.adUnitId = preferenceHelper.idBanner
        adView.adSize = adSize
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                val height = adSize.getHeightInPixels(context)
                preferenceHelper.heightBanner = height
                adContainer.visibility = View.VISIBLE
                bannerEvent.updateContentViewWithBanner(height)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                hideBannerCallback.execute()
            }

            override fun onAdClicked() {
                preferenceHelper.lastTimeClickAds = System.currentTimeMillis()
            }
        }
        adContainer.removeAllViews()
        adContainer.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }
}
