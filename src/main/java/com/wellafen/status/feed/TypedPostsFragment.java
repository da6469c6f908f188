/*
 * A feed of posts whose kind is chosen by the "someInt" argument. When the view is created it
 * reads the saved login object and category list and picks the logged-in or anonymous search URL
 * by whether a user_id is saved. It then builds the request body and posts it on the app's shared
 * request queue. The response, error, scroll, refresh and scroll-to-top listeners all receive this
 * fragment and work on its posts, page and hasMore through the getters and setters below.
 * insertAds and insertAt splice ad placeholder objects into a posts array in place.
 */
package com.wellafen.status.feed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.wellafen.status.ApiUrls;
import com.wellafen.status.AppApplication;
import com.wellafen.status.R;
import com.wellafen.status.ViewIds;

public final class TypedPostsFragment extends Fragment {
    public SharedPreferences loginPrefs;
    public JSONObject loginJson;
    public JSONArray categoriesJson;
    private int type;
    public JSONArray posts;
    public View mView;
    public JSONObject requestJson;
    private boolean hasMore = true;
    private String url = ApiUrls.SEARCH_POST_URL;
    private HashMap viewCache;

    // Inserts an ad placeholder entry after every fourth post
    public final JSONArray insertAds(JSONArray items) throws JSONException {
        int next;
        for (int index = 0; index < items.length(); index = next) {
            next = index + 1;
            // The array grows during the loop, so the shifted posts are still visited. With 9
            // posts an ad goes in at position 4, pushing the rest up, and again at 9, giving four
            // posts, ad, four posts, ad, last post. The same array is returned.
            if (next % 5 == 0) {
                JSONObject ad = new JSONObject();
                ad.put("name", "yes");
                ad.put("photo", "yes");
                ad.put("video", "yes");
                insertAt(index, ad, items);
            }
        }
        return items;
    }

    public final void insertAt(int index, JSONObject jsonObj, JSONArray jsonArr) throws JSONException {
        int i;

        // Shifting runs only when index is inside the array, moving entries from the end down to
        // index+1. With length 6 and index 4, slot 6 gets entry 5, slot 5 gets entry 4, then the
        // object lands at 4. With index equal to the length it is just appended.
        if (jsonArr.length() >= index + 1) {
            i = jsonArr.length();

            for (; ; --i) {
                // shift
                jsonArr.put(i, jsonArr.get(i - 1));


                if (i == index + 1)
                    break;
            }
        }

        // insert at index
        jsonArr.put(index, jsonObj);
    }

    public final void setPosts(JSONArray posts) {
        this.posts = posts;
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
            this.categoriesJson = new JSONArray(categoriesJsonString);

            // getArguments() is null unless the fragment was given arguments, as newInstance does,
            // and that throws here.
            this.type = this.getArguments().getInt("someInt", 0);
            posts = new JSONArray();

            // A saved user_id selects the logged-in URL and, below, adds id and token to the body;
            // a user_id saved without a token throws.
            if (this.loginJson.has("user_id")) {
                this.url = ApiUrls.SEARCH_POST_URL;
            } else {
                this.url = ApiUrls.SEARCH_POST_WITHOUTLOGIN_URL;
            }

            //preparing request params

            this.requestJson = new JSONObject();
            if (this.loginJson.has("user_id")) {
                this.requestJson.put("id", this.loginJson.getString("user_id"));
                this.requestJson.put("token", this.loginJson.getString("token"));
            }
            this.requestJson.put("language_id", this.loginPrefs.getInt("langvage", 1));
            // page is 0 on first creation; it is only changed later through setPage.
            this.requestJson.put("page", this.page);
            this.requestJson.put("order_by", 0);

            // Kinds 0 to 5 map to following, popular, image, text, video and gif. Anything above 5
            // is a category at position kind minus 6, so kind 8 sends the id of the third saved
            // category. A negative kind sends no type at all.
            if (this.type == 0) {
                this.requestJson.put("type", "following");
            }

            if (this.type == 1) {
                this.requestJson.put("type", "popular");
            }
            if (this.type == 2) {
                this.requestJson.put("type", "image");
            }
            if (this.type == 3) {
                this.requestJson.put("type", "text");
            }
            if (this.type == 4) {
                this.requestJson.put("type", "video");
            }
            if (this.type == 5) {
                this.requestJson.put("type", "gif");
            }
            if (this.type > 5) {
                this.requestJson.put("type", "category");
                this.requestJson.put("category_id", this.categoriesJson.getJSONObject(this.type - 6).getInt("id"));
            }
            // the auth token is kept out of the log
            JSONObject loggedJson = new JSONObject(requestJson.toString());
            loggedJson.remove("token");
            Log.e("bitmap", loggedJson.toString());
            //sending request

            RequestQueue queue = AppApplication.getRequestQueue(mView.getContext());
            // The listeners get this fragment so they can fill posts and the paging state.
            queue.add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, url,
                    requestJson,
                    new PostsResponseListener(this), new PostsErrorListener(this)));

            //preparing events

            ((ImageView) this.mView.findViewById(ViewIds.upicon)).setOnClickListener(new ScrollToTopListener(this));


            ((RecyclerView) this.mView.findViewById(ViewIds.posts_recyclerview)).addOnScrollListener(new PostsScrollListener(this));
            ((SwipeRefreshLayout) this.mView.findViewById(ViewIds.refreshLayout)).setOnRefreshListener(new PostsRefreshListener2(this));
            return this.mView;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public final TypedPostsFragment newInstance(int someInt) {
        TypedPostsFragment fragment = new TypedPostsFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", someInt);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the field changes; requestJson keeps the page it was built with.
     */
    public final void setPage(int page) {
        this.page = page;
    }

    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    public final JSONObject getLoginJson() {
        return this.loginJson;
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }

    public final String getUrl() {
        return this.url;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Returns the live request object, so changes a caller makes are seen by every later reader.
     */
    public final JSONObject getRequestParams() {
        return requestJson;
    }

    public final void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public final SharedPreferences getLoginPrefs() {
        return this.loginPrefs;
    }
    public final View getMView() {
        return mView;
    }

    public final JSONArray getPosts() {
        return posts;
    }
    private int page;

    public final int getPage() {
        return this.page;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
