/*
 * Starts the app's shared services once per process and holds the state that screens read through
 * the application object. onCreate applies the stored night mode, starts push notifications,
 * initializes ads, loads the first interstitial and then loads the FFmpeg binary. setNightMode
 * writes the same "night_mode" key in the "Login" preferences that onCreate reads. Screens reach
 * the one Volley queue through getRequestQueue, which casts any context's application to this
 * class. The trending and suggested-user data are public fields that their setters replace whole.
 */
package com.wellafen.status;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Holds what the screens share: the logged-in flag, the ad settings and the interstitial, the
 * trending tags and the suggested users of the home feed, and the night-mode choice.
 */
public final class AppApplication extends Application {
    /**
     * Set at the start of onCreate and never cleared.
     */
    private static AppApplication instance;

    /**
     * The logged-in flag: true while a login is stored. PostOpenHolder, Login and MainActivity set it.
     */
    public boolean loggedIn;
    public boolean showAds = true;
    /**
     * A banner row follows every adInterval posts.
     */
    public int adInterval = 5;
    /**
     * These start empty rather than null, so a screen that reads them before setTrendingData or
     * setUserJson sees no items instead of failing.
     */
    public ArrayList<String> trendingList = new ArrayList<>();
    public JSONArray trending = new JSONArray();
    public JSONArray userJson = new JSONArray();
    private InterstitialAd interstitialAd;
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The stored choice is applied before any screen is made.
        AppCompatDelegate.setDefaultNightMode(getSharedPreferences("Login", MODE_PRIVATE).getBoolean("night_mode", false)
                ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        // A notification that arrives while the app is in front still shows as a system
        // notification. Taps go to NotificationOpenedHandler with this context, and the device
        // unsubscribes when the user turns notifications off.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .setNotificationOpenedHandler(new NotificationOpenedHandler(this))
                .setNotificationReceivedHandler(new NotificationReceivedHandler())
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        MobileAds.initialize(this, "ca-app-pub-0000000000000000/0000000000");
        // AppAdListener loads the next interstitial whenever one fails or is closed.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.setAdListener(new AppAdListener(this));
        // This is the first interstitial load; until it ends, isInterstitialLoaded is false and
        // showInterstitialAd does nothing.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        try {
            // loadBinary reports through FFmpegLoadListener. A device the library does not support
            // throws at once, and that is only logged, so startup goes on.
            FFmpeg.getInstance(this).loadBinary(new FFmpegLoadListener());
        } catch (FFmpegNotSupportedException e) {
            Log.e("FFMpeg", e.toString());
        }
    }

    public AppApplication getInstance() {
        return instance;
    }

    /**
     * Stores the choice, so the next start applies it too, and switches the day/night theme.
     */
    public void setNightMode(boolean nightMode) {
        getSharedPreferences("Login", MODE_PRIVATE).edit().putBoolean("night_mode", nightMode).apply();
        AppCompatDelegate.setDefaultNightMode(nightMode ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * The one request queue of the app, so that a request starts no dispatcher threads of its own.
     */
    public static RequestQueue getRequestQueue(Context context) {
        // Works from any context of this process because the application context is this class;
        // the queue is made on the first call and the same one is returned after that.
        AppApplication app = (AppApplication) context.getApplicationContext();
        if (app.requestQueue == null) {
            app.requestQueue = Volley.newRequestQueue(app);
        }
        return app.requestQueue;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public boolean isInterstitialLoaded() {
        return interstitialAd.isLoaded();
    }

    public void showInterstitialAd() {
        // An ad that is still loading or has failed is skipped silently, so callers need not call
        // isInterstitialLoaded first.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * The arguments are stored as given and not copied, so later changes the caller makes to them
     * show through here.
     */
    public void setTrendingData(ArrayList<String> trendingList, JSONArray trending) {
        this.trendingList = trendingList;
        this.trending = trending;
    }

    public void setUserJson(JSONArray userJson) {
        this.userJson = userJson;
    }
}
