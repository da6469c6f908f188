/*
 * Called each time a native ad finishes loading; each new load replaces the view kept in
 * nativeAdView.
 */
package com.wellafen.status

import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

/**
 * Fills a new ad view with the loaded native ad and keeps it on the activity, whose ad pages then
 * show it.
 */
internal class UnifiedNativeAdLoader(private val activity: VerticalPagerActivity) : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
        val adView = activity.layoutInflater.inflate(R.layout.ad_unified, null) as UnifiedNativeAdView
        // The view is filled before it is stored, so the stored view already holds the ad.
        VerticalPagerActivity.bindNativeAd(activity, unifiedNativeAd, adView)
        activity.nativeAdView = adView
    }
}
