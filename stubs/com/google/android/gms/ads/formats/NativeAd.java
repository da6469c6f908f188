// Stand-in for Google Mobile Ads (play-services-ads, not served): NativeAd and its Image.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public NativeAd() {
    }

    /** An image asset of a native ad. */
    public abstract static class Image {
        public Image() {
        }

        public abstract Drawable getDrawable();
    }
}
