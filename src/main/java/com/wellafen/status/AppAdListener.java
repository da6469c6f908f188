/*
 * Keeps the application's interstitial ad loading again after a failed load or after the user
 * closes it. The empty callbacks take no action.
 */
package com.wellafen.status;

/**
 * Only onAdFailedToLoad(int) and onAdClosed() act. Both give getInterstitialAd() a new object built from AdRequest.Builder().build().
 */
public final class AppAdListener extends com.google.android.gms.ads.AdListener {
    /**
     * The application whose getInterstitialAd() both acting callbacks reload; the constructor sets
     * it once.
     */
    final AppApplication application;

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

    AppAdListener(AppApplication application) {
        this.application = application;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Any errorCode starts another load at once; this code keeps no retry count and adds no
        // delay.
        this.application.getInterstitialAd().loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    @Override
    public void onAdClosed() {
        // Loading as soon as the ad closes means a new load is already under way for the next use
        // of getInterstitialAd().
        this.application.getInterstitialAd().loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }
}
