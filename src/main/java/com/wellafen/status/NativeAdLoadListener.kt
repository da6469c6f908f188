/*
 * Logs the error code of a failed native-ad load under the "NativeAd" tag and does nothing more.
 */
package com.wellafen.status

import android.util.Log
import com.google.android.gms.ads.AdListener

/**
 * Only logs a failed native-ad load; the ad pages then keep an empty placeholder.
 */
internal class NativeAdLoadListener(private val activity: VerticalPagerActivity) : AdListener() {
    override fun onAdFailedToLoad(errorCode: Int) {
        Log.e("NativeAd", "Failed to load native ad: " + errorCode)
    }
}
