/*
 * Appends one page of posts from a Volley reply to the PostsFragment's posts array and refreshes
 * its recycler view. The reply's item count decides whether further loading stays allowed. On a
 * non-success reply it instead lowers the page number by one and toasts the reply's data as text.
 */
package com.wellafen.status.feed;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.wellafen.status.ViewIds;

import org.json.JSONException;
import org.json.JSONObject;

final class PageResponseListener<T>
        implements com.android.volley.Response.Listener<JSONObject> {
    final EndlessScrollListener owner;

    PageResponseListener(EndlessScrollListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // Any success value other than 1 takes the error branch, and a missing success key
            // throws.
            if (response.getInt("success") == 1) {
                Log.e("arraylist new", response.toString());

                for (int i = 0; i < response.getJSONArray("data").length(); ++i) {
                    JSONObject jsonobject = response.getJSONArray("data").getJSONObject(i);
                    owner.fragment.getPostsArray().put(jsonobject);
                }

                // Ten is the full-page mark: 10 items keep loading on, while 9 turn it off, so a
                // last page of exactly 10 still allows one more request.
                if (response.getJSONArray("data").length() >= 10) {
                    owner.fragment.setCanLoad(true);
                } else {
                    owner.fragment.setCanLoad(false);
                }

                RecyclerView recycler = (RecyclerView) owner.fragment.getMView().findViewById(ViewIds.posts_recyclerview);
                RecyclerView.Adapter adapter = recycler.getAdapter();
                // New rows appear only if the adapter reads from the same array that was just
                // extended, since only a change notice is sent.
                adapter.notifyDataSetChanged();
            } else {
                PostsFragment fragment = owner.fragment;
                fragment.setPage(fragment.getPage() - 1);
                Context context = owner.fragment.getMView().getContext();
                String message = response.getString("data");
                org.jetbrains.anko.ToastsKt.toast(context, message);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable e) throws E {
        throw (E) e;
    }
}
