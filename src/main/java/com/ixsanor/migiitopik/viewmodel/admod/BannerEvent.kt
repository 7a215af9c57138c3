package com.ixsanor.migiitopik.viewmodel.admod

/**
 * Told the height the banner takes under the content: the banner's height once an ad shows, 0
 * when there is none.
 */
interface BannerEvent {
    fun updateContentViewWithBanner(height: Int)
}
