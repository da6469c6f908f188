/*
 * Fills the tag dialog of PostImage with the posts returned by the server: it gives the dialog's
 * RecyclerView a vertical layout, attaches a TagSearchImageAdapter built from the data array and
 * hides the progress bar. A reply with no data array shows its message and dismisses the dialog
 * instead.
 */
package com.wellafen.status.view;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellafen.status.R;
import com.wellafen.status.adapter.TagSearchImageAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

final class PostImageListListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final PostImage owner;

    PostImageListListener(PostImage owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // Both lookups return the same RecyclerView; the layout manager is set before the data
            // check, so it is set even when the dialog then closes.
            View view = this.owner.getTagDialog().findViewById(R.id.posts_recyclerview);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "dilog.findViewById<Recyc\u2026(R.id.posts_recyclerview)");
            ((RecyclerView) view).setLayoutManager(new LinearLayoutManager(this.owner));
            View recyclerView = this.owner.getTagDialog().findViewById(R.id.posts_recyclerview);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(recyclerView, "dilog.findViewById<Recyc\u2026(R.id.posts_recyclerview)");
            // A reply without the "data" list (a refusal) shows its message and closes the dialog,
            // so the post can be tried again.
            JSONArray data = response.optJSONArray("data");
            if (data == null) {
                org.jetbrains.anko.ToastsKt.toast(this.owner, response.optString("message"));
                this.owner.getTagDialog().dismiss();
                return;
            }
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(data, "response.getJSONArray(\"data\")");
            ((RecyclerView) recyclerView).setAdapter(new TagSearchImageAdapter(data, this.owner));
            // The progress bar is hidden only after the adapter is set, so on the refusal path it
            // stays visible until the dialog is dismissed.
            View progress = this.owner.getTagDialog().findViewById(R.id.progress);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(progress, "dilog.findViewById<ProgressBar>(R.id.progress)");
            ((ProgressBar) progress).setVisibility(View.GONE);
            // The whole reply is logged at error level under the listing tag.
            Log.e("listing", response.toString());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
