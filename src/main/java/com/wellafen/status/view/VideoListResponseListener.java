/*
 * Fills the posts list inside PostVideo's dialog from a reply's data array. It gives the dialog's
 * posts_recyclerview a LinearLayoutManager. When data is present it attaches a
 * TagSearchVideoAdapter over it and hides the dialog's progress bar. A reply without data shows
 * its message as a toast and dismisses the dialog. Any throwable is rethrown unchecked.
 */
package com.wellafen.status.view;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellafen.status.R;
import com.wellafen.status.adapter.TagSearchVideoAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

final class VideoListResponseListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final PostVideo postVideo;

    VideoListResponseListener(PostVideo postVideo) {
        this.postVideo = postVideo;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // The list is looked up in the dialog, not the activity, so the dialog's content view
            // must be set before this reply arrives.
            View found = this.postVideo.getDialog().findViewById(R.id.posts_recyclerview);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(found, "dilog.findViewById<Recyc\u2026(R.id.posts_recyclerview)");
            RecyclerView postsList = (RecyclerView) found;
            // The layout manager is set before the data check, so a refused reply also gets one
            // before the dialog closes.
            postsList.setLayoutManager(new LinearLayoutManager(this.postVideo));
            postsList = (RecyclerView) this.postVideo.getDialog().findViewById(R.id.posts_recyclerview);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(postsList, "dilog.findViewById<Recyc\u2026(R.id.posts_recyclerview)");
            // A reply without the "data" list (a refusal) shows its message and closes the dialog,
            // so the post can be tried again.
            JSONArray posts = response.optJSONArray("data");
            if (posts == null) {
                // optString returns an empty string when message is absent, so the toast can be
                // blank.
                org.jetbrains.anko.ToastsKt.toast(this.postVideo, response.optString("message"));
                this.postVideo.getDialog().dismiss();
                return;
            }
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(posts, "response.getJSONArray(\"data\")");
            postsList.setAdapter(new TagSearchVideoAdapter(posts, this.postVideo));
            // The progress bar is hidden only after the adapter is attached.
            found = this.postVideo.getDialog().findViewById(R.id.progress);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(found, "dilog.findViewById<ProgressBar>(R.id.progress)");
            ((ProgressBar) found).setVisibility(View.GONE);
            Log.e("listing", response.toString());
        } catch (Throwable e) {
            // Throwable is caught, not just JSONException; sneakyThrow rethrows the same object,
            // so every error passes through unchanged.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
