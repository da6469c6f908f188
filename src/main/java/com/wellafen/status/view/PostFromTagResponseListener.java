/*
 * Volley success callback for the next page of posts in PostFromTag, which it reaches through the
 * scroll listener that issued the request. On success it appends the returned rows to the
 * activity's post array, updates paging, and refreshes the list's existing adapter. Otherwise it
 * shows the server's message as a toast.
 */
package com.wellafen.status.view;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.wellafen.status.ViewIds;

import org.json.JSONException;
import org.json.JSONObject;

final class PostFromTagResponseListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final PostFromTagScrollListener scrollListener;

    PostFromTagResponseListener(PostFromTagScrollListener scrollListener) {
        super();
        this.scrollListener = scrollListener;
    }

    public final void onResponse(JSONObject response) {
        try {
            int success = response.getInt("success");
            if (success == 1) {
                Log.e("arraylist new", response.toString());
                // Rows are appended, not replaced: with 20 posts held and 10 returned, the array
                // grows to 30.
                for (int i=0; i < response.getJSONArray("data").length(); i++)
                {
                    scrollListener.activity.getPostsJson().put(response.getJSONArray("data").getJSONObject(i));
                }
                // Fewer than 10 rows means the last page, so loading stops. A full page advances
                // the page instead and lets loading go on.
                if (response.getJSONArray("data").length()<10) {
                    scrollListener.activity.setLoadEnabled(false);
                } else {
                    scrollListener.activity.setPage(scrollListener.activity.getPage() + 1);
                    scrollListener.activity.setLoadEnabled(true);
                }

                RecyclerView postsRecyclerview = (RecyclerView) scrollListener.activity.findCachedViewById(ViewIds.posts_recyclerview);
                // The adapter must already be attached, since this only tells it that the data
                // changed.
                RecyclerView.Adapter adapter = postsRecyclerview.getAdapter();

                adapter.notifyDataSetChanged();
            } else {
                PostFromTag activity = scrollListener.activity;
                // A failure reply without a "message" key throws and ends as a RuntimeException.
                String message = response.getString("message");
                org.jetbrains.anko.ToastsKt.toast(activity, message);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
