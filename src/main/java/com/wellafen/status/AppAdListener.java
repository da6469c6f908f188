package com.wellafen.status;

/**
 * Only a(int) and a() act. Both give getInterstitialAd() a new object built from c_2.a_2().a().
 */
public final class AppAdListener extends com.google.android.gms.ads.a_2 {
    final AppApplication application;

    /**
     * Left empty on purpose, so these callbacks do nothing here.
     */
    @Override
    public void p() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    AppAdListener(AppApplication application) {
        this.application = application;
    }

    @Override
    public void a(int errorCode) {
        // errorCode is ignored, so every error code takes the same path.
        this.application.getInterstitialAd().a(new com.google.android.gms.ads.c_2.a_2().a());
    }

    @Override
    public void a() {
        this.application.getInterstitialAd().a(new com.google.android.gms.ads.c_2.a_2().a());
    }
}
