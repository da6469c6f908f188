/*
 * Splash screen: it initializes Mobile Ads, keeps the "Login" preferences, asks Firebase for the
 * instance id with FcmTokenListener as the completion callback, and after splashDelayMs (2500 ms)
 * runs SendLanguageTask on the main thread. startInterstitialLoad is the static entry that starts
 * the interstitial load on a given Spalsh, and loadInterstitialAd creates the ad, attaches
 * SplashAdListener and requests it. The getters throw UninitializedPropertyAccessException while
 * their field is still unset.
 */
package com.wellafen.status;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class Spalsh extends AppCompatActivity {

    public SharedPreferences loginPrefs;

    /**
     * Filled in onCreate, so reading it before onCreate throws rather than returning null.
     */
    public final SharedPreferences getLoginPrefs() {
        SharedPreferences sharedPreferences = this.loginPrefs;
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        Intrinsics.throwUninitializedPropertyAccessException("LoginShared");
        throw null;
    }

    public InterstitialAd interstitialAd;

    /**
     * Null until loadInterstitialAd runs.
     */
    public final InterstitialAd getInterstitialAd() {
        InterstitialAd interstitialAdd = this.interstitialAd;
        if (interstitialAdd != null) {
            return interstitialAdd;
        }
        Intrinsics.throwUninitializedPropertyAccessException("interads");
        throw null;
    }

    private final int splashDelayMs = 2500;
    private final int adTimeoutMs = 9000;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_spalsh);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000/0000000000");
        final SharedPreferences sharedPreferences = this.getSharedPreferences("Login", Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "getSharedPreferences(\"Lo\u2026n\", Context.MODE_PRIVATE)");
        this.loginPrefs = sharedPreferences;
        final FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(firebaseInstanceId, "FirebaseInstanceId.getInstance()");
        // The token fetch runs asynchronously; the splash timer below starts without waiting for
        // it.
        firebaseInstanceId.getInstanceId().addOnCompleteListener(FcmTokenListener.INSTANCE);
        // The Handler is bound to the main looper because it is created on the main thread in
        // onCreate.
        new Handler().postDelayed(new SendLanguageTask(this), this.splashDelayMs);
    }

    /**
     * Static wrapper that reaches the private loadInterstitialAd of the given instance.
     */
    public static final void startInterstitialLoad(final Spalsh spalsh) {
        spalsh.loadInterstitialAd();
    }

    /**
     * Each call replaces any earlier InterstitialAd with a fresh one; the unit id and listener are
     * set before loadAd, which the ad needs, so loadAd comes last.
     */
    private final void loadInterstitialAd() {
        this.interstitialAd = new InterstitialAd(this);
        InterstitialAd interstitialAd;
        if ((interstitialAd = this.interstitialAd) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interads");
            throw null;
        }
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        InterstitialAd interstitialAd2;
        if ((interstitialAd2 = this.interstitialAd) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interads");
            throw null;
        }
        interstitialAd2.setAdListener(new SplashAdListener(this));
        final AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd interstitialAd3;
        if ((interstitialAd3 = this.interstitialAd) == null) {
            Intrinsics.throwUninitializedPropertyAccessException("interads");
            throw null;
        }
        interstitialAd3.loadAd(adRequest);
    }

    private HashMap viewCache;

    /**
     * Same lazy id-to-view cache as in the other screens; a null lookup is not kept for reuse.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
