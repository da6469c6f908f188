/*
 * Applies a pull-to-refresh reply to TrendingFragment. On success it replaces the posts with the
 * reply's data and installs a new AdPostListFragment adapter over them. It also advances the page,
 * rebuilds the trending name list and sets hasMore. On failure it toasts the message. Both
 * branches end by stopping the refresh indicator.
 */
package com.wellafen.status.feed;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wellafen.status.ViewIds;
import com.wellafen.status.adapter.AdPostListFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RefreshResponseListener<T>
        implements com.android.volley.Response.Listener<JSONObject> {
    final RefreshListener owner;

    RefreshResponseListener(RefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            if (response.getInt("success") == 1) {
                TrendingFragment fragment = this.owner.owner;
                JSONArray data = response.getJSONArray("data");
                // The posts are replaced, not appended, which drops earlier pages, in line with
                // RefreshListener having reset page to 0.
                fragment.setPosts(data);
                Log.e("array main", response.toString());
                RecyclerView recycler = (RecyclerView) this.owner.owner.getMView().findViewById(ViewIds.posts_recyclerview);
                recycler.setAdapter(new AdPostListFragment(this.owner.owner.getPosts()));
                fragment = this.owner.owner;
                // After a refresh, page goes from 0 to 1, so the next paged request asks for page
                // 1.
                fragment.setPage(fragment.getPage() + 1);
                this.owner.owner.setTrendingList(new ArrayList<String>());

                // The names are rebuilt from the fragment's trending array, not from this reply,
                // so getTrending must already be non-null.
                for (int i = 0; i < this.owner.owner.getTrending().length(); i++) {
                    ArrayList<String> list = this.owner.owner.getTrendingList();
                    String subCategory = this.owner.owner.getTrending().getJSONObject(i).getString("sub_category");
                    // Each sub_category is passed with "_" and " " to StringsKt.replace before being
                    // stored.
                    list.add(kotlin.text.StringsKt.replace(subCategory, "_", " ", false));
                }

                // The check uses the whole posts length: 9 posts end paging, and 10 or more keep
                // it on.
                if (this.owner.owner.getPosts().length() < 10) {
                    this.owner.owner.setHasMore(false);
                } else {
                    this.owner.owner.setHasMore(true);
                }

                Log.e("json", response.toString());
            } else {
                Context context = this.owner.owner.getMView().getContext();
                String message = response.getString("message");
                org.jetbrains.anko.ToastsKt.toast(context, message);
            }

            // Placing this after both branches means a success and a server-reported failure both
            // end the refresh.
            SwipeRefreshLayout layout = (SwipeRefreshLayout) this.owner.owner.getMView().findViewById(ViewIds.refreshLayout);
            layout.setRefreshing(false);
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
