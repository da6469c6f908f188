// Stand-in for Google Mobile Ads (play-services-ads, not served): the legacy InterstitialAd.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * An interstitial that never loads: loadAd posts onAdFailedToLoad to the listener,
 * isLoaded() stays false and show() has nothing to show.
 */
public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // The ad unit id is not checked, unlike the SDK, which throws IllegalStateException when
        // it is unset.
        NoAdDelivery.failLater(adListener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // nothing was loaded, so nothing is shown
    }
}
