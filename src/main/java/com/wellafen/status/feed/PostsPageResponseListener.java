/*
 * Applies the reply to a refresh started by PostsRefreshListener2 to that listener's
 * TypedPostsFragment. On success the data array replaces the posts and the list is rebuilt. Every
 * type except 4 gets a vertical list with PostListAdapter; type 4 gets insertAds and then a
 * two-column staggered grid with ShareAdapter. The listener then moves the page counter forward,
 * sets hasMore from the size of the posts and shows or hides the following text. Any other success
 * value passes the server message to toast. Both outcomes stop the refresh spinner.
 */
package com.wellafen.status.feed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.wellafen.status.ViewIds;
import com.wellafen.status.adapter.PostListAdapter;
import com.wellafen.status.adapter.ShareAdapter;

import org.jetbrains.anko.ToastsKt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PostsPageResponseListener<T> implements Response.Listener<JSONObject> {
    final PostsRefreshListener2 owner;

    PostsPageResponseListener(PostsRefreshListener2 postsRefreshListener2) {
        this.owner = postsRefreshListener2;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // A missing or non-numeric success field throws JSONException, which is rethrown
            // below. The spinner then keeps turning and page stays unchanged.
            if (response.getInt("success") == 1) {
                TypedPostsFragment typedPostsFragment = this.owner.owner;
                JSONArray jsonArray = response.getJSONArray("data");
                Intrinsics.checkExpressionValueIsNotNull(jsonArray, "response.getJSONArray(\"data\")");
                typedPostsFragment.setPosts(jsonArray);
                Log.e("array main", response.toString());
                if (this.owner.owner.getType() != 4) {
                    RecyclerView recyclerView = (RecyclerView) this.owner.owner.getMView().findViewById(ViewIds.posts_recyclerview);
                    Intrinsics.checkExpressionValueIsNotNull(recyclerView, "mView.posts_recyclerview");
                    // A new layout manager and adapter are set on each refresh, so nothing is
                    // carried over from the list that was shown before.
                    recyclerView.setLayoutManager(new LinearLayoutManager(this.owner.owner.getMView().getContext()));
                    recyclerView = (RecyclerView) this.owner.owner.getMView().findViewById(ViewIds.posts_recyclerview);
                    Intrinsics.checkExpressionValueIsNotNull(recyclerView, "mView.posts_recyclerview");
                    recyclerView.setAdapter(new PostListAdapter(this.owner.owner.getPosts()));
                } else {
                    TypedPostsFragment fragment = this.owner.owner;
                    JSONArray posts = fragment.getPosts();
                    // insertAds works on the same array object that is then passed to
                    // ShareAdapter, so the adapter sees whatever insertAds put into it.
                    fragment.insertAds(posts);
                    RecyclerView recyclerView = (RecyclerView) this.owner.owner.getMView().findViewById(ViewIds.posts_recyclerview);
                    Intrinsics.checkExpressionValueIsNotNull(recyclerView, "mView.posts_recyclerview");
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    RecyclerView postList = (RecyclerView) this.owner.owner.getMView().findViewById(ViewIds.posts_recyclerview);
                    Intrinsics.checkExpressionValueIsNotNull(postList, "mView.posts_recyclerview");
                    Context context = this.owner.owner.getMView().getContext();
                    Intrinsics.checkExpressionValueIsNotNull(context, "mView.context");
                    postList.setAdapter(new ShareAdapter(context, posts, this.owner.owner.getRequestParams()));
                }
                TypedPostsFragment fragment = this.owner.owner;
                // PostsRefreshListener2 sets page to 0 before the request, so a successful refresh
                // leaves it at 1.
                fragment.setPage(fragment.getPage() + 1);
                // Fewer than 10 posts marks the last page: 7 posts sets hasMore to false, and 10
                // or more sets it to true. For type 4 the count is taken after insertAds has run
                // on the array.
                if (this.owner.owner.getPosts().length() < 10) {
                    this.owner.owner.setHasMore(false);
                } else {
                    this.owner.owner.setHasMore(true);
                }

                // Checks the server's own data array, not getPosts. The text shows only when type
                // is 0, that array is empty and the login JSON has user_id; every other successful
                // reply hides it.
                if (this.owner.owner.getType() == 0 && response.getJSONArray("data").length() == 0 && this.owner.owner.getLoginJson().has("user_id")) {
                    TextView textView = (TextView) this.owner.owner.getMView().findViewById(ViewIds.followingtext);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "mView.followingtext");
                    textView.setVisibility(View.VISIBLE);
                } else {
                    TextView textView = (TextView) this.owner.owner.getMView().findViewById(ViewIds.followingtext);
                    Intrinsics.checkExpressionValueIsNotNull(textView, "mView.followingtext");
                    textView.setVisibility(View.GONE);
                }
                Log.e("json", response.toString());
            } else {
                Context context = this.owner.owner.getMView().getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "mView.context");
                String message = response.getString("message");
                Intrinsics.checkExpressionValueIsNotNull(message, "response.getString(\"message\")");
                // A failed reply leaves posts, page, hasMore and the following text as they were.
                ToastsKt.toast(context, message);
            }
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.owner.owner.getMView().findViewById(ViewIds.refreshLayout);
            Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "mView.refreshLayout");
            swipeRefreshLayout.setRefreshing(false);
        } catch (JSONException e) {
            throw rethrowUnchecked(e);
        }
    }

    // Lets a checked exception escape unchanged from a callback that cannot declare it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
