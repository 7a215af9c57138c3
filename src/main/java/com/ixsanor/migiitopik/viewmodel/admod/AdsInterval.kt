/*
 * Keeps at most one loaded interstitial. The constructor requests it, and showIntervalAds shows it
 * only when the context is an Activity and an ad is ready. After the ad is dismissed or fails to
 * show, the reference is dropped and a new one is requested, so each loaded ad is shown at most
 * once.
 */
package com.ixsanor.migiitopik.viewmodel.admod

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.ixsanor.migiitopik.viewmodel.listener.VoidCallback
import com.ixsanor.migiitopik.viewmodel.utils.PreferenceHelper
import kotlin.random.Random

/**
 * The full-screen ad shown between screens. One is loaded ahead for users without premium; it is
 * shown at most once per intervalAdsInter ms, with the share given by pref interstitial (0 to 1).
 * Closing it calls the close callback and loads the next one.
 */
class AdsInterval(private val context: Context) {
    private val preferenceHelper = PreferenceHelper(context)
    /**
     * Null until a load succeeds, after a failed load and after the ad is used; showIntervalAds
     * does nothing while it is null.
     */
    private var interstitialAd: InterstitialAd? = null
    private var onCloseAdsEarExplainQuestion: VoidCallback? = null

    init {
        // Loading starts as soon as the object is built, so an ad may be ready by the first
        // showIntervalAds call.
        loadAds()
    }

    private fun loadAds() {
        // Premium users never load, so nothing can be shown to them.
        if (preferenceHelper.isPremium) return
        InterstitialAd.load(
            context, preferenceHelper.idInterstitial, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // this@AdsInterval is needed because the parameter has the same name as the
                    // field.
                    this@AdsInterval.interstitialAd = interstitialAd
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    interstitialAd = null
                }
            })
    }

    fun setonCloseAdsEarExplainQuestion(callback: VoidCallback?) {
        onCloseAdsEarExplainQuestion = callback
    }

    fun showIntervalAds() {
        // A context that is not an Activity makes the call do nothing.
        val activity = context as? Activity ?: return
        val ad = interstitialAd ?: return
        val now = System.currentTimeMillis()
        // Checks premium first, then the time since the last show, then a draw in [0, 1). With
        // interstitial 0.3, about three calls in ten pass.
        if (preferenceHelper.isPremium || now - preferenceHelper.lastTimeShowAdsInter < preferenceHelper.intervalAdsInter
            || Random.nextFloat() >= preferenceHelper.interstitial
        ) return
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // The used ad is dropped before the next load, so it cannot be shown twice.
                interstitialAd = null
                onCloseAdsEarExplainQuestion?.execute()
                loadAds()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                interstitialAd = null
                // A failed show reloads but does not run the close callback.
                loadAds()
            }
        })
        // The time is stored before the show, so the interval counts from the attempt even if
        // showing fails.
        preferenceHelper.lastTimeShowAdsInter = now
        ad.show(activity)
    }
}
