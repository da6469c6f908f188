/*
 * Toggles the like on a post in AdPostListFragment's list and reports it to the server. For
 * signed-in users the heart and the post's liked flag change at once. Then a POST with their id,
 * their token and the post_id goes to USER_LIKE_POST_URL through the shared queue.
 * LikeResponseListener2 gets the reply together with the request body, and PostLikeErrorListener
 * toasts on failure.
 */
package com.wellafen.status.adapter;

import android.util.Log;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.AppApplication;

import org.json.JSONException;
import org.json.JSONObject;

final class PostLikeClickListener implements View.OnClickListener {
    final AdPostListFragment.PostViewHolder holder;
    final int position;
    final AdPostListFragment owner;

    PostLikeClickListener(AdPostListFragment parent, int position, AdPostListFragment.PostViewHolder holder) {
        owner = parent;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        try {
            // Login means user_id is present in the login JSON. Everyone else falls through to the
            // First Login toast.
            if (owner.getLoginJson().has("user_id")) {
                Log.e("post_id", owner.getPosts().getJSONObject(position).getString("post_id"));
                // The button's current state decides the change. A liked post becomes unliked with
                // liked 0, and otherwise it becomes liked with liked 1. This happens before the
                // request and is not undone if the request fails.
                if (holder.getLikeButton().isFavorite()) {
                    holder.getLikeButton().setFavorite(false, true);
                    owner.getPosts().getJSONObject(position).put("liked", 0);
                } else {
                    holder.getLikeButton().setFavorite(true, true);
                    owner.getPosts().getJSONObject(position).put("liked", 1);
                }
                // The body is held in an ObjectRef so the response listener gets the very object
                // that was sent.
                kotlin.jvm.internal.Ref.ObjectRef requestRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
                requestRef.element = new JSONObject();
                ((JSONObject) requestRef.element).put("id", owner.getLoginJson().getString("user_id"));
                ((JSONObject) requestRef.element).put("token", owner.getLoginJson().getString("token"));
                ((JSONObject) requestRef.element).put("post_id", owner.getPosts().getJSONObject(position).getString("post_id"));
                // Log the request without the auth token; the copy leaves the body that is sent
                // untouched.
                JSONObject logJson = new JSONObject(((JSONObject) requestRef.element).toString());
                logJson.remove("token");
                Log.e("likejson", logJson.toString());
                // The shared app queue, the same one the follow click uses.
                RequestQueue mQueue = AppApplication.getRequestQueue(owner.getContext());
                Response.Listener<JSONObject> listener = new LikeResponseListener2<>(this, requestRef);
                // The body has no like flag, so like and unlike send the same
                // request.
                mQueue.add(new JsonObjectRequest(Request.Method.POST, ApiUrls.USER_LIKE_POST_URL, (JSONObject) requestRef.element, listener, new PostLikeErrorListener(this)));
                // Returning here skips the login toast below.
                return;
            }
            // Reached only when the login JSON has no user_id.
            org.jetbrains.anko.ToastsKt.toast(owner.getContext(), "First Login");
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
