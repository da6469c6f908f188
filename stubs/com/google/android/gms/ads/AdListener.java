// Stand-in for Google Mobile Ads (play-services-ads, not served): AdListener.
package com.google.android.gms.ads;

/**
 * Ad life-cycle callbacks; every one is empty, so a subclass overrides only what it needs.
 * With the stand-in only onAdFailedToLoad is ever called.
 */
public abstract class AdListener {
    public AdListener() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
