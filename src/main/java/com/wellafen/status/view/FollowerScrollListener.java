package com.wellafen.status.view;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the next follower page on scroll while Folower reports more.
 */
public final class FollowerScrollListener extends RecyclerView.OnScrollListener {
    final Folower folower;
    final kotlin.jvm.internal.Ref.ObjectRef params;

    FollowerScrollListener(Folower folower, kotlin.jvm.internal.Ref.ObjectRef params) {
        this.folower = folower;
        this.params = params;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        try {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
            super.onScrolled(recyclerView, dx, dy);
            // Runs on every scroll callback regardless of direction, so each callback can send a
            // request while hasMore holds. hasMore is cleared before sending, so further callbacks
            // send nothing until the reply or the error sets it again.
            if (this.folower.isHasMore()) {
                this.folower.setHasMore(false);
                ((JSONObject) this.params.element).put("page", this.folower.getPage());
                Log.e("state", ((JSONObject) this.params.element).toString());
                com.android.volley.toolbox.Volley.newRequestQueue(this.folower).add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, this.folower.getCurrentUrl(), (JSONObject) this.params.element, new FollowerPageListener<>(this, recyclerView), new FollowerErrorListener(this)));
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
