/*
 * Success side of the post-open request. It shares dialogRef and holder with
 * PostOpenErrorListener.
 */
package com.wellafen.status;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;

import com.wellafen.status.view.PostView;
import com.wellafen.status.view.VideoViewPost;

import org.json.JSONObject;

/**
 * Opens the first post in the reply and closes the dialog that dialogRef.element holds.
 */
final class PostOpenResponseListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final kotlin.jvm.internal.Ref.ObjectRef dialogRef;
    final PostOpenHolder holder;

    PostOpenResponseListener(PostOpenHolder holder, kotlin.jvm.internal.Ref.ObjectRef dialogRef) {
        this.holder = holder;
        this.dialogRef = dialogRef;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // The dialog is dismissed before the reply is parsed, so a malformed reply still
            // clears it before its exception leaves through rethrow.
            Log.e("response", response.toString());
            ((Dialog) this.dialogRef.element).dismiss();
            // Only entry 0 of "data" is used. An empty array throws JSONException, and nothing
            // opens.
            JSONObject result = response.getJSONArray("data").getJSONObject(0);
            Intent intent;
            // Only the exact type "video" opens VideoViewPost; any other value opens PostView.
            if (result.getString("type").equals("video")) {
                intent = new Intent(this.holder.getTask().activity, VideoViewPost.class);
            } else {
                intent = new Intent(this.holder.getTask().activity, PostView.class);
            }
            intent.putExtra("postjason", result.toString());
            // Both targets get the post under the same "postjason" key that
            // NotificationOpenedHandler uses. Here the flag is url=true where that handler sets
            // fromnotification.
            intent.putExtra("url", true);
            this.holder.getTask().activity.startActivity(intent);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any exception unchanged, including checked ones.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
