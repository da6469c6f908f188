/*
 * Decides when the splash screen gives way to MainActivity, based on how the interstitial ad's
 * load ends. A loaded ad hides the loader, moves on and shows the ad. A failed load hides the
 * loader and moves on without an ad. onAdClosed adds nothing beyond the base class.
 */
package com.wellafen.status;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

public final class SplashAdListener extends com.google.android.gms.ads.AdListener {
    final Spalsh splash;

    SplashAdListener(Spalsh splash) {
        this.splash = splash;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.e("TAG", "Loaded interstitial ad");
        // The splash moves on only when getInterstitialAd().isLoaded() is true. Otherwise it stays on
        // screen.
        if (this.splash.getInterstitialAd().isLoaded()) {
            LinearLayout layout = (LinearLayout) this.splash.findCachedView(ViewIds.splashloader);
            layout.setVisibility(View.GONE);
            Intent intent = new Intent(this.splash, MainActivity.class);
            this.splash.startActivity(intent);
            this.splash.finish();
            // show() is called after MainActivity starts and the splash finishes.
            this.splash.getInterstitialAd().show();
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // There is no retry here; a single failed load is enough to leave the splash.
        super.onAdFailedToLoad(errorCode);
        Log.e("TAG", "Failed to load interstitial ad");
        // The loader is hidden before moving on, the same as in the loaded case.
        LinearLayout layout = (LinearLayout) this.splash.findCachedView(ViewIds.splashloader);
        layout.setVisibility(View.GONE);
        Intent intent = new Intent(this.splash, MainActivity.class);
        this.splash.startActivity(intent);
        this.splash.finish();
    }
}
