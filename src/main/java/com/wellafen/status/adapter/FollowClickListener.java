/*
 * Sends a follow request for a video's author. The body pairs the signed-in user's id and token,
 * taken from the adapter's main JSON, with the author's user_id. FollowResponseListener handles
 * success, and NoOpFollowErrorListener drops errors.
 */
package com.wellafen.status.adapter;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.AppApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Follows the author of the video held in json.element. There is no login check, so a login JSON without
 * user_id or token throws.
 */
final class FollowClickListener implements View.OnClickListener {

    final kotlin.jvm.internal.Ref.ObjectRef json;

    final VideoAdapter adapter;

    final VideoAdapter.VideoViewHolder holder;

    FollowClickListener(VideoAdapter parent, kotlin.jvm.internal.Ref.ObjectRef json, VideoAdapter.VideoViewHolder holder) {
        adapter = parent;
        this.json = json;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", adapter.getMainJson().getString("user_id"));
            jsonObject.put("token", adapter.getMainJson().getString("token"));
            // There are two ids: id is the signed-in user, and user_id is the person being
            // followed.
            jsonObject.put("user_id", ((JSONObject) json.element).getString("user_id"));
            // The follow image is hidden at once, before the server answers. Because errors are
            // ignored, it stays hidden even if the request fails.
            holder.getFollowImage().setVisibility(View.GONE);

            // Uses the app's shared request queue, unlike the delete and language clicks, which
            // build a new queue each time.
            RequestQueue mQueue = AppApplication.getRequestQueue(VideoAdapter.getContext(adapter));
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, ApiUrls.FOLLOW_USER_URL, jsonObject, new FollowResponseListener<>(this), NoOpFollowErrorListener.INSTANCE);
            mQueue.add(request);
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
