// Stand-in for Google Mobile Ads (play-services-ads, not served): the banner AdView.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An empty banner: loadAd never fills it; a listener, if set, hears the failure.
 */
public final class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // No ad size or ad unit id is checked here, unlike the SDK, which throws
        // IllegalStateException when they are unset.
        NoAdDelivery.failLater(adListener);
    }
}
