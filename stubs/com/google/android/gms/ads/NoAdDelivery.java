// Stand-in for Google Mobile Ads (play-services-ads, not served): how a load request ends here.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Every load fails with ERROR_CODE_NO_FILL. The failure is posted on the main looper, as the SDK
 * delivers its callbacks there, a little later than the request, as a network answer would be.
 * The delay also keeps a listener that reloads on failure from flooding the looper.
 */
final class NoAdDelivery {
    static final long FAILURE_DELAY_MS = 100;

    private NoAdDelivery() {
    }

    static void failLater(final AdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        }, FAILURE_DELAY_MS);
    }
}
