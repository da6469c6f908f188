// Stand-in for Google Mobile Ads (play-services-ads, not served): UnifiedNativeAd.
package com.google.android.gms.ads.formats;

/**
 * The assets of a native ad. The stand-in never loads one; the type exists for the code that
 * would show it.
 */
public abstract class UnifiedNativeAd {
    public UnifiedNativeAd() {
    }

    public abstract String getAdvertiser();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getHeadline();

    public abstract NativeAd.Image getIcon();

    public abstract String getPrice();

    public abstract Double getStarRating();

    public abstract String getStore();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
