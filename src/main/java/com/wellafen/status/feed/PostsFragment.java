/*
 * Fragment that loads one user's posts as soon as its view is made, by posting the argument JSON
 * plus the current page. It then wires endless scrolling and pull-to-refresh.
 * LoadPostsResponseListener, NetworkErrorListener, EndlessScrollListener and PostsRefreshListener3
 * each receive this fragment and work through its getters and setters. postsArray is reset to
 * empty each time the view is created, while page and canLoad keep their values when the view is
 * recreated.
 */
package com.wellafen.status.feed;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.R;
import com.wellafen.status.ViewIds;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists one user's posts. page, canLoad and postsArray have setters for the listeners created in
 * onCreateView.
 */
public final class PostsFragment extends androidx.fragment.app.Fragment {

    /**
     * Starts true and is changed only through setCanLoad.
     */
    private boolean canLoad = true;
    public View view;
    public JSONArray postsArray;
    /**
     * Request body for the posts call: the parsed "userditails" argument with page added;
     * listeners reach it through getUserDetails.
     */
    public JSONObject userDetails;
    /**
     * Not reset in onCreateView, so a recreated view sends whatever page was last set.
     */
    private int page;
    private HashMap cache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            view = inflater.inflate(R.layout.frag_post_layout, container, false);
            postsArray = new JSONArray();
            // The arguments bundle must hold a JSON string under "userditails"; malformed JSON
            // throws JSONException, which is rethrown unchecked.
            userDetails = new JSONObject(getArguments().getString("userditails"));
            // put replaces any earlier page value, so each request carries the current page.
            userDetails.put("page", page);
            Log.e("aSdasdasd new", userDetails.toString());
            // Volley delivers the response on the main thread after this method returns, so view,
            // postsArray and userDetails are already set when the listener runs.
            com.android.volley.toolbox.Volley.newRequestQueue(view.getContext()).add(
                    new com.android.volley.toolbox.JsonObjectRequest(
                            Request.Method.POST,
                            ApiUrls.USER_POSTS_TYPE_URL,
                            userDetails,
                            new LoadPostsResponseListener<>(this),
                            new NetworkErrorListener(this)
                    )
            );
            ((RecyclerView) view.findViewById(ViewIds.posts_recyclerview)).addOnScrollListener(new EndlessScrollListener(this));
            ((SwipeRefreshLayout) view.findViewById(ViewIds.refreshLayout)).setOnRefreshListener(new PostsRefreshListener3(this));
            return view;
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    public final void setPostsArray(JSONArray array) {
        postsArray = array;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    /**
     * Does nothing when the map was never created.
     */
    public void clearCache() {
        HashMap cache = this.cache;
        if (cache != null) {
            cache.clear();
        }
    }

    public final View getMView() {
        return view;
    }

    public final void setCanLoad(boolean canLoad) {
        this.canLoad = canLoad;
    }

    public final boolean isCanLoad() {
        return canLoad;
    }

    public final int getPage() {
        return page;
    }

    public final JSONArray getPostsArray() {
        return postsArray;
    }

    public final JSONObject getUserDetails() {
        return userDetails;
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
