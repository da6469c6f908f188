/*
 * Activity that shows one notification post, passed in as a JSON string under the "jsonmain"
 * intent extra. onCreate loads a banner ad and sets up the toolbar with an up arrow. It shows a
 * fixed logo, the title, the description and the post image, which Glide loads from the "post"
 * URL. The share button is wired to ShareClickListener, which reads the post back through
 * getPostJson. Views are looked up once and cached by id. Both up navigation and back start
 * MainActivity and finish this activity.
 */
package com.wellafen.status.notification;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.wellafen.status.ViewIds;
import com.wellafen.status.MainActivity;
import com.wellafen.status.R;
import com.wellafen.status.view.ShareImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.json.JSONObject;

public final class NotiPostView extends AppCompatActivity {
    /**
     * Set in onCreate from the intent extra; ShareRunnable reads it on a worker thread through
     * getPostJson.
     */
    public JSONObject postJson;
    /**
     * Parsed from the "login" preference, which defaults to "{}" so the result is an empty object
     * when nothing is stored.
     */
    public JSONObject loginJson;
    private final DecelerateInterpolator decelerator = new DecelerateInterpolator();
    private final AccelerateInterpolator accelerator = new AccelerateInterpolator();
    private boolean ready = true;
    /**
     * Built once per activity instance and used for the banner in onCreate.
     */
    private final AdRequest adRequest = new AdRequest.Builder().build();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception here, including a JSONException from getString, is rethrown as is by
        // sneakyThrow, so onCreate stops at the failing step.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_noti_post_view);
            AdView adView = (AdView) findCachedView(ViewIds.adView);
            adView.loadAd(adRequest);
            Toolbar toolbar = (Toolbar) findCachedView(ViewIds.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar=getSupportActionBar();
            // The up arrow's clicks arrive in onOptionsItemSelected as android.R.id.home.
            actionBar.setDisplayHomeAsUpEnabled(true);
            CircleImageView postUserImage = (CircleImageView) findCachedView(ViewIds.post_user_image);
            postUserImage.setImageDrawable(getResources().getDrawable(R.drawable.logo));
            loginPrefs = getSharedPreferences("Login", Context.MODE_PRIVATE);
            loginJson = new JSONObject(loginPrefs.getString("login","{}"));
            // The extra must hold a JSON object with "post" and "notification_description", plus
            // either "headings" or "notification_header".
            postJson = new JSONObject(getIntent().getStringExtra("jsonmain"));
            TextView textView;
            String title;
            // "headings" wins when present: {"headings":"A","notification_header":"B"} shows "A".
            // Both branches write the same post_username view.
            if (postJson.has("headings")) {
                TextView postUsername = (TextView) findCachedView(ViewIds.post_username);
                title = postJson.getString("headings");
                textView = postUsername;
            } else {
                TextView postUsername = (TextView) findCachedView(ViewIds.post_username);
                title = postJson.getString("notification_header");
                textView = postUsername;
            }
            textView.setText(title);
            com.bumptech.glide.RequestManager manager;
            manager = com.bumptech.glide.Glide.with(this);
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.placeholder2);
            // The placeholder applies to this manager's loads, so it shows until the post image
            // arrives.
            manager.applyDefaultRequestOptions(options);
            manager.load(postJson.getString("post"))
                    .into((ShareImageView) findCachedView(ViewIds.image));
            MaterialFavoriteButton shareButton = (MaterialFavoriteButton) findCachedView(ViewIds.share_button);
            shareButton.setOnClickListener(new ShareClickListener(this));
            TextView postDesc = (TextView) findCachedView(ViewIds.post_desc);
            postDesc.setText(postJson.getString("notification_description"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Created lazily; maps a boxed view id to its View and is filled only by findCachedView.
     */
    private HashMap viewCache;

    /**
     * Returns the cached view for viewId and calls findViewById only on a miss. A null result is
     * stored too, but get then returns null again, so a missing id is looked up on every call.
     */
    public View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    /**
     * Assigned in onCreate from the private "Login" preferences file.
     */
    public SharedPreferences loginPrefs;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up arrow: opens MainActivity and finishes instead of using the default up navigation;
        // true marks the item as handled.
        if (id == android.R.id.home) {
            Intent mainIntent = new Intent(NotiPostView.this, MainActivity.class);
            startActivity(mainIntent);
            finish();
            return true;
        }
        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back always leads to a fresh MainActivity while this activity
        // finishes.
        Intent mainIntent = new Intent(NotiPostView.this, MainActivity.class);
        startActivity(mainIntent);
        finish();
    }

    public final JSONObject getPostJson() {
        return postJson;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
