/*
 * Handles the reply to a profile-page request on behalf of the ProfileView held by its
 * ProfileScrollListener. On success, the new posts are added to that view's post array, the list
 * adapter is told to redraw, and the page size decides whether loading goes on. On failure, the
 * page counter steps back by one and a toast is shown.
 */
package com.wellafen.status.view;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.wellafen.status.ViewIds;

import org.json.JSONObject;

/**
 * Appends the next page of the user's posts to the existing post array and refreshes the list.
 */
final class PostsLoadListener<T> implements Response.Listener<JSONObject> {
    final ProfileScrollListener scrollListener;

    PostsLoadListener(ProfileScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            Log.e("responce", response.toString());
            if (response.getInt("success") == 1) {
                // Posts are appended to the JSONArray instance returned by getPostJson(), not
                // swapped in as a new array, so earlier posts keep their positions.
                for (int i = 0; i < response.getJSONArray("posts").length(); i++) {
                    scrollListener.profileView.getPostJson().put(response.getJSONArray("posts").getJSONObject(i));
                }
                RecyclerView recyclerView = (RecyclerView) scrollListener.profileView.findCachedView(ViewIds.posts_recyclerview);
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                adapter.notifyDataSetChanged();
                // A full page is exactly 10 posts: 10 sets canLoadMore to true, while 7, or 0,
                // marks the end; more than 10 also counts as the end, since the test is != 10.
                if (response.getJSONArray("posts").length() != 10) {
                    scrollListener.profileView.setCanLoadMore(false);
                } else {
                    scrollListener.profileView.setCanLoadMore(true);
                }
            } else {
                ProfileView profileView = scrollListener.profileView;
                profileView.setPage(profileView.getPage() - 1);
                org.jetbrains.anko.ToastsKt.toast(scrollListener.profileView, "Problem on Get Text");
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Lets checked exceptions such as JSONException pass through unchanged.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
