/*
 * Shows the posts of one category. When the view is created it reads the saved login object and
 * category list from the private "Login" preferences. It takes the category position from the
 * "someInt" argument and POSTs the language and that category's id to the tag filter URL. The
 * reply and any failure go to listener objects that receive this fragment and reach its view and
 * posts through the getters below; a swipe refresh is wired to another such listener. The argument
 * must be set, as newInstance does, before the view is created.
 */
package com.wellafen.status.feed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.wellafen.status.ApiUrls;
import com.wellafen.status.R;
import com.wellafen.status.ViewIds;

public final class CategoryPostsFragment extends Fragment {
    public SharedPreferences loginPrefs;
    public JSONObject loginJson;
    private int categoryIndex;
    public JSONArray posts;
    public JSONArray categoriesJson;
    public View mView;
    public JSONObject requestJson;
    private boolean hasMore = true;
    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            this.mView = inflater.inflate(R.layout.frag_home, container, false);
            this.loginPrefs = this.mView.getContext().getSharedPreferences("Login", Context.MODE_PRIVATE);
            //getting saved login information
            String loginJsonString = this.loginPrefs.getString("login", "{}");
            this.loginJson = new JSONObject(loginJsonString);

            String categoriesJsonString = this.loginPrefs.getString("categories", "[]");
            // With no saved list this is an empty array, so the category lookup below throws
            // JSONException and view creation fails.
            this.categoriesJson = new JSONArray(categoriesJsonString);

            // getArguments() is null for a fragment built without arguments, which throws here;
            // the key matches the one newInstance writes.
            this.categoryIndex = this.getArguments().getInt("someInt", 0);
            this.posts = new JSONArray();
            ((RecyclerView) this.mView.findViewById(ViewIds.posts_recyclerview)).setLayoutManager(new LinearLayoutManager(this.mView.getContext()));

            //preparing request params

            this.requestJson = new JSONObject();
            this.requestJson.put("language_id", this.loginPrefs.getInt("langvage", 1));
            // The argument is a position, not an id: with categories [{"id":7},{"id":9},{"id":12}]
            // and position 2, category_id is 12, and a position past the end throws.
            this.requestJson.put("category_id", this.categoriesJson.getJSONObject(this.categoryIndex).getInt("id"));

            //sending request

            RequestQueue queue = Volley.newRequestQueue(mView.getContext());
            queue.add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.GET_TAGS_FILTER_URL,
                    requestJson,
                    new CategoryResponseListener(this), new CategoryErrorListener(this)));

            ((SwipeRefreshLayout) this.mView.findViewById(ViewIds.refreshLayout)).setOnRefreshListener(new ReloadRefreshListener(this));
            return this.mView;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final void setPosts(JSONArray posts) {
        this.posts = posts;
    }

    /**
     * Called on an existing instance, it leaves this fragment alone and returns a fresh one whose
     * "someInt" argument onCreateView later reads.
     */
    public final CategoryPostsFragment newInstance(int someInt) {
        CategoryPostsFragment fragment = new CategoryPostsFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", someInt);
        fragment.setArguments(args);
        return fragment;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public final JSONObject getRequestParams() {
        return requestJson;
    }

    public final View getMView() {
        return mView;
    }

    public final JSONArray getPosts() {
        return posts;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
