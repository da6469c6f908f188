/*
 * Shows the popular-posts feed. onCreateView reads the stored login and categories and builds one
 * request JSON. It then posts that JSON to the user or guest endpoint, depending on whether
 * user_id is present. The listeners it creates work on the fragment's state through its getters
 * and setters. RefreshListener rewrites page and order_by in the same request object, and
 * RefreshResponseListener sets posts, page, hasMore and the trending list. getMView and
 * getRequestJson return null until onCreateView has run.
 */
package com.wellafen.status.feed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.R;
import com.wellafen.status.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TrendingFragment extends androidx.fragment.app.Fragment {
    /**
     * Starts true so paging is allowed before any reply. A refresh reply then sets it from the
     * posts length.
     */
    public boolean hasMore = true;
    public SharedPreferences loginPrefs;
    /**
     * The four order_by values that pickRandomOrder draws from.
     */
    private final ArrayList<Integer> randomOrders = kotlin.collections.CollectionsKt.arrayListOf(new Integer[]{Integer.valueOf(0), Integer.valueOf(1),
            Integer.valueOf(2), Integer.valueOf(3)});
    /**
     * Read from the arguments that newInstance sets, defaulting to 0.
     */
    private int someInt;
    public JSONObject loginJson;
    private int page;
    public JSONObject requestJson;
    /**
     * Initial value only, because onCreateView replaces it based on the stored login.
     */
    private String endpoint = ApiUrls.userPosts;
    /**
     * Starts at 0, so the first request sends order_by 0 and the first refresh must pick 1, 2 or
     * 3.
     */
    private int orderBy;
    public JSONArray categories;
    public View view;
    private HashMap cache;
    public JSONArray posts;
    public JSONArray trending;
    public ArrayList<String> trendingList;

    /**
     * Does nothing when the cache map was never created.
     */
    public void clearViewCache() {
        HashMap cache = this.cache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // super.onDestroyView() runs before the cache is cleared.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            view = inflater.inflate(R.layout.frag_home_trending, container, false);
            loginPrefs = view.getContext().getSharedPreferences("Login", Context.MODE_PRIVATE);
            // A missing login entry defaults to "{}", which has no user_id. That selects the guest
            // endpoint and leaves id and token out of the request.
            loginJson = new JSONObject(loginPrefs.getString("login", "{}"));
            categories = new JSONArray(loginPrefs.getString("categories", "[]"));
            // Arguments exist only when the fragment came from newInstance or was given them
            // otherwise. With none, getInt would throw a NullPointerException.
            Bundle arguments = getArguments();
            someInt = arguments.getInt("someInt", 0);
            posts = new JSONArray();
            RecyclerView recycler = (RecyclerView) view.findViewById(ViewIds.posts_recyclerview);
            Context context = view.getContext();
            recycler.setLayoutManager(new LinearLayoutManager(context));
            trendingList = new ArrayList<>();
            // The endpoint and the id and token fields depend on user_id alone, so a stored token
            // without a user_id is ignored.
            endpoint = loginJson.has("user_id") ? ApiUrls.userPosts : ApiUrls.guestPosts;
            requestJson = new JSONObject();
            if (loginJson.has("user_id")) {
                requestJson.put("id", loginJson.getString("user_id"));
                requestJson.put("token", loginJson.getString("token"));
            }
            // Language id 1 is sent when no langvage value is stored.
            requestJson.put("language_id", loginPrefs.getInt("langvage", 1));
            // Sends the current page and orderBy, which are 0 on first creation but keep their
            // values if the view is created again.
            requestJson.put("page", page);
            requestJson.put("order_by", orderBy);
            requestJson.put("type", "popular");
            com.android.volley.RequestQueue queue = com.android.volley.toolbox.Volley.newRequestQueue(view.getContext());
            // The first reply goes to FeedResponseListener. A failed request only toasts.
            queue.add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, endpoint, requestJson, new FeedResponseListener(this), new TrendingErrorListener(this)));
            ((ImageView) view.findViewById(ViewIds.upicon)).setOnClickListener(new ScrollToTopListener2(this));
            ((RecyclerView) view.findViewById(ViewIds.posts_recyclerview)).addOnScrollListener(new SearchScrollListener(this));
            ((SwipeRefreshLayout) view.findViewById(ViewIds.refreshLayout)).setOnRefreshListener(new RefreshListener(this));
            return view;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final JSONObject getRequestJson() {
        return requestJson;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public final SharedPreferences getLoginPrefs() {
        return loginPrefs;
    }

    /**
     * Returns the inflated view field, which is null until onCreateView has run.
     */
    public final View getMView() {
        return view;
    }

    public final boolean hasMore() {
        return hasMore;
    }

    public final int getOrderBy() {
        return orderBy;
    }

    public final String getEndpoint() {
        return endpoint;
    }

    public final int getPage() {
        return page;
    }

    public final void setPosts(JSONArray posts) {
        this.posts = posts;
    }

    public final JSONArray getPosts() {
        return posts;
    }

    public final void setTrending(JSONArray trending) {
        this.trending = trending;
    }

    public final JSONArray getTrending() {
        return trending;
    }

    public final void setTrendingList(ArrayList<String> trendingList) {
        this.trendingList = trendingList;
    }

    public final ArrayList<String> getTrendingList() {
        return trendingList;
    }

    // Picks a random sort order that differs from the current one.
    public final void pickRandomOrder() {
        // Example: with orderBy 2, drawing index 2 draws again, while drawing index 0, 1 or 3
        // stores that value.
        int index = new Random().nextInt(randomOrders.size());
        Integer order = randomOrders.get(index);
        int current = this.orderBy;
        if (order == null || order.intValue() != current) {
            this.orderBy = randomOrders.get(index).intValue();
        } else {
            // Each draw ends the loop with probability 3/4, so it takes about 4/3 draws on
            // average.
            pickRandomOrder();
        }
    }

    /**
     * An instance method, so an existing fragment is needed to call it. It returns a new fragment
     * carrying someInt in its arguments.
     */
    public final TrendingFragment newInstance(int someInt) {
        TrendingFragment fragment = new TrendingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("someInt", someInt);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public TrendingFragment() {
        super();
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable e) throws E {
        throw (E) e;
    }
}
