// Stand-in for Google Mobile Ads (play-services-ads, not served): MobileAds.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static volatile String applicationCode;

    private MobileAds() {
    }

    /**
     * Keeps the application code; there is no SDK to start.
     */
    public static void initialize(Context context, String applicationCode) {
        MobileAds.applicationCode = applicationCode;
    }
}
