/*
 * Activity that lists a user's followers or the users they follow, chosen by the boolean "follow"
 * intent extra. onCreate reads the saved language and login JSON from the private "Login"
 * preferences and sets the toolbar title and endpoint. It then posts the "jsonset" extra as the
 * body of the first request. FollowersResponseListener and FollowerErrorListener2 receive that
 * reply, and FollowerScrollListener is given the same request JSON holder for later requests.
 * page, hasMore, userArray and currentUrl are exposed through public accessors as paging state.
 */
package com.wellafen.status.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.R;
import com.wellafen.status.ViewIds;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Folower extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Lazily created map from a view id to the View found for it; see findCachedViewById.
     */
    private HashMap viewCache;
    public JSONArray userArray;
    public JSONObject languageJson;
    public JSONObject loginJson;
    public SharedPreferences preferences;
    /**
     * Paging starts at page 0 with hasMore true; within this class only the setters change them.
     */
    private int page = 0;
    /**
     * Empty until onCreate picks the follower or following endpoint.
     */
    private String currentUrl = "";
    private boolean hasMore = true;

    public final JSONArray getUserArray() {
        return this.userArray;
    }

    public final void setUserArray( JSONArray userArray) {
        this.userArray = userArray;
    }

    public final boolean isHasMore() {
        return this.hasMore;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public final int getPage() {
        return this.page;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final String getCurrentUrl() {
        return this.currentUrl;
    }

    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            this.setContentView(R.layout.activity_folower);
            this.setSupportActionBar((Toolbar)this.findCachedViewById(ViewIds.toolbar));
            androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Both saved strings default to "{}", so a missing key parses to an empty object
            // instead of failing here.
            this.preferences = this.getSharedPreferences("Login", Context.MODE_PRIVATE);
            String languageText = this.preferences.getString("arraylang", "{}");
            this.languageJson = new JSONObject(languageText);
            String loginText = this.preferences.getString("login", "{}");
            this.loginJson = new JSONObject(loginText);

            // true selects the follower title and endpoint; false or an absent extra selects
            // following.
            if (this.getIntent().getBooleanExtra("follow", false)) {
                Toolbar toolbar = (Toolbar)this.findCachedViewById(ViewIds.toolbar);
                toolbar.setTitle(this.languageJson.getString("follower"));
                this.currentUrl = ApiUrls.GET_USER_FOLLOWER_LIST_URL;
            } else {
                Toolbar toolbar = (Toolbar)this.findCachedViewById(ViewIds.toolbar);
                toolbar.setTitle(this.languageJson.getString("following"));
                this.currentUrl = ApiUrls.GET_USER_FOLLOWING_LIST_URL;
            }

            // Held in a mutable holder so the scroll listener works on the very object sent with
            // the first request.
            kotlin.jvm.internal.Ref.ObjectRef requestJson = new kotlin.jvm.internal.Ref.ObjectRef();
            String requestText = this.getIntent().getStringExtra("jsonset");
            // The "jsonset" extra must hold valid JSON, or parsing throws JSONException.
            requestJson.element = new JSONObject(requestText);
            com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST,currentUrl,(JSONObject)requestJson.element,new FollowersResponseListener<Object>(this),new FollowerErrorListener2(this));
            com.android.volley.toolbox.Volley.newRequestQueue(this).add(request);
            RecyclerView recyclerView = (RecyclerView)this.findCachedViewById(ViewIds.recyclerView);
            recyclerView.setLayoutManager( new LinearLayoutManager(this));
            // userArray is assigned after the request is queued; Volley delivers responses on the
            // main thread, so no callback runs before onCreate returns.
            this.userArray = new JSONArray();
            ((RecyclerView)this.findCachedViewById(ViewIds.recyclerView)).addOnScrollListener(new FollowerScrollListener(this,requestJson));
        } catch (JSONException e) {
            // Any JSON failure in setup, such as a language object without "follower" or
            // "following", ends onCreate with this unchecked exception.
            throw new RuntimeException(e);
        }
    }

    public boolean onOptionsItemSelected( MenuItem item) {
        // The toolbar up arrow arrives as android.R.id.home and closes the screen the same way
        // back does.
        if(item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        else {
        return super.onOptionsItemSelected(item);
    }}

    public void onBackPressed() {
        this.finish();
    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null result is cached too, but it reads the same as no entry, so an id with no view is
        // looked up again on every call.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
