package com.wellafen.status.adapter;

import android.util.Log;
import android.view.View;

import c.b.a.a.l;
import c.b.a.a.o;

import com.wellafen.status.ApiUrls;

import d.c.b.j;

import org.json.JSONObject;

/**
 * Click handler for a post's like button in PostListAdapter. position indexes the adapter's posts
 * array and must stay valid until the click.
 */
final class PostLikeClickListener2 implements View.OnClickListener {
    final PostListAdapter adapter;
    final PostListAdapter.FeedViewHolder holder;
    final int position;

    PostLikeClickListener2(PostListAdapter postListAdapter, PostListAdapter.FeedViewHolder feedViewHolder, int i) {
        this.adapter = postListAdapter;
        this.holder = feedViewHolder;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Without a user_id in the login data, nothing is sent and only "Login First" is
            // shown.
            if (this.adapter.getLoginJson().has("user_id")) {
                // The button state and the stored liked flag (0 or 1) are flipped together, before
                // the request is built.
                if (this.holder.getLikeButton().a()) {
                    this.holder.getLikeButton().a(false, true);
                    this.adapter.getPosts().getJSONObject(this.position).put("liked", 0);
                } else {
                    this.holder.getLikeButton().a(true, true);
                    this.adapter.getPosts().getJSONObject(this.position).put("liked", 1);
                }
                j requestRef = new j();
                requestRef.a = new JSONObject();
                ((JSONObject) requestRef.a).put("id", this.adapter.getLoginJson().getString("user_id"));
                ((JSONObject) requestRef.a).put("token", this.adapter.getLoginJson().getString("token"));
                ((JSONObject) requestRef.a).put("post_id", this.adapter.getPosts().getJSONObject(this.position).getString("post_id"));
                // Log the request without the auth token.
                JSONObject logJson = new JSONObject(((JSONObject) requestRef.a).toString());
                // This removes the token from the copy only. requestRef.a still carries the token
                // that is sent.
                logJson.remove("token");
                Log.e("likejson", logJson.toString());
                o.a(this.adapter.getContext()).a(new l(1, ApiUrls.USER_LIKE_POST_URL, (JSONObject) requestRef.a, new LikeCountResponseListener2<>(this, requestRef), new LikeErrorNotifier(this)));
            } else {
                g.b.a.a_2.a(this.adapter.getContext(), "Login First");
            }
            // This runs on both branches, so a post without post_id throws here even when the user
            // is not logged in.
            Log.e("post_id", this.adapter.getPosts().getJSONObject(this.position).getString("post_id"));
        } catch (Throwable th) {
            // A JSONException from any get call leaves onClick unchecked.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
