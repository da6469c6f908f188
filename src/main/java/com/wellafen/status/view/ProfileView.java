/*
 * Activity that shows one user's profile, whose id comes from the "user_id" intent extra. onCreate
 * reads login and language JSON from the "Login" preferences, labels the toolbar and follower and
 * following headings, and posts id, token, user_id and page to the profile endpoint.
 * ProfileLoadListener handles the reply. A scroll listener pages through posts, and click
 * listeners open the follower and following lists and follow or unfollow. Those listeners share
 * page, canLoadMore and postJson through the accessors below.
 */
package com.wellafen.status.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.R;
import com.wellafen.status.Spalsh;
import com.wellafen.status.ViewIds;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

//Shows a user's profile with followers, following and posts.
public final class ProfileView extends AppCompatActivity {

    private HashMap viewCache;

    public SharedPreferences loginPrefs;
    private int page = 0;
    public JSONArray postJson;
    public JSONObject langJson;
    public JSONObject mainJson;
    public String profileId;

    /**
     * Starts true so the scroll listener may ask for more posts until a response turns it off.
     */
    private boolean canLoadMore = true;

    /**
     * Caches each findViewById result in a map created on first use. A null lookup is stored but
     * reads back as null, so it is tried again on the next call.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View) this.viewCache.get(viewId);
        if (cachedView == null) {
            cachedView = this.findViewById(viewId);
            this.viewCache.put(viewId, cachedView);
        }
        return cachedView;
    }

    @Override
    public void onBackPressed() {

        // A screen opened with the "fromnotification" extra set to true starts Spalsh before
        // finishing, so leaving it does not simply close the app.
        if (this.getIntent().getBooleanExtra("fromnotification", false)) {
            Intent intent = new Intent(this, Spalsh.class);
            this.startActivity(intent);
        }
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.activity_profile_view);
            this.setSupportActionBar((Toolbar) this.findCachedView(ViewIds.toolbar));
            ActionBar actionBar = this.getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);

            SharedPreferences preferences = this.getSharedPreferences("Login", MODE_PRIVATE);
            this.loginPrefs = preferences;
            String localPref = this.loginPrefs.getString("login", "{}");
            // An empty "{}" default means a logged-out user has no "user_id", and the getString
            // call further down then throws.
            mainJson = new JSONObject(localPref);
            localPref = this.loginPrefs.getString("arraylang", "{}");
            this.langJson = new JSONObject(localPref);
            Toolbar toolbar = (Toolbar) this.findCachedView(ViewIds.toolbar);
            // Each label key must exist in the language JSON, or getString throws and onCreate
            // fails through sneakyThrow.
            toolbar.setTitle(this.langJson.getString("profile_screen"));
            TextView followerLabel = (TextView) this.findCachedView(ViewIds.followestring);
            followerLabel.setText(this.langJson.getString("follower"));
            TextView followingLabel = (TextView) this.findCachedView(ViewIds.followingstrin);
            followingLabel.setText(this.langJson.getString("following"));
            // The id of the profile being shown, which can differ from the logged-in user's id
            // sent as "id".
            String pid = this.getIntent().getStringExtra("user_id");
            this.profileId = pid;
            ((RecyclerView) this.findCachedView(ViewIds.posts_recyclerview)).setLayoutManager(new LinearLayoutManager(this));


            JSONObject request = new JSONObject();
            request.put("id", this.mainJson.getString("user_id"));
            request.put("token", this.mainJson.getString("token"));
            request.put("user_id", this.profileId);
            request.put("page", this.page);
            // The token is left out of the log.
            JSONObject loggedRequest = new JSONObject(request.toString());
            loggedRequest.remove("token");
            Log.e("request", loggedRequest.toString());

            // The request body is built with page 0 at this point; later pages are asked for by
            // ProfileScrollListener through getPage and setPage.
            Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.POST, ApiUrls.GET_USER_PROFILE_URL, request, new ProfileLoadListener<>(this), new ProfileErrorListener2(this)));

            ((RecyclerView) this.findCachedView(ViewIds.posts_recyclerview)).addOnScrollListener(new ProfileScrollListener(this));
            ((LinearLayout) this.findCachedView(ViewIds.followeclick)).setOnClickListener(new OpenFollowersListener(this));
            ((LinearLayout) this.findCachedView(ViewIds.followinclick)).setOnClickListener(new OpenFollowingListener(this));
            ((Button) this.findCachedView(ViewIds.friend_no)).setOnClickListener(new FollowClickListener2(this));
            ((Button) this.findCachedView(ViewIds.friend_yes)).setOnClickListener(new UnfollowClickListener(this));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // Unlike onBackPressed, this finishes before starting Spalsh, but in both cases Spalsh
        // opens only for the "fromnotification" case.
        this.finish();
        if (this.getIntent().getBooleanExtra("fromnotification", false)) {
            Intent intent = new Intent(this, Spalsh.class);
            this.startActivity(intent);
        }
        return true;
    }

    public final SharedPreferences getLoginPrefs() {
        return this.loginPrefs;
    }

    public final JSONObject getMainJson() {
        return this.mainJson;
    }

    public final boolean isCanLoadMore() {
        return this.canLoadMore;
    }


    public final int getPage() {
        return this.page;
    }

    public final JSONArray getPostJson() {
        return this.postJson;
    }

    public final String getProfileId() {
        return this.profileId;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setPostJson(JSONArray postJson) {
        this.postJson = postJson;
    }

    public final void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
