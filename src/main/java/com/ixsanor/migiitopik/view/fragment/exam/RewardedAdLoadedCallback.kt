/*
 * Full-screen content callback for a rewarded ad: whether showing fails or the user dismisses the
 * ad, it asks the fragment to create a fresh rewarded ad.
 */
package com.ixsanor.migiitopik.view.fragment.exam

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class RewardedAdLoadedCallback(private var fragment: ExamTestFragment): FullScreenContentCallback() {
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        fragment.createRewardedAd()
    }

    override fun onAdDismissedFullScreenContent() {
        fragment.createRewardedAd()
    }
}
