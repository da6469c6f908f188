/*
 * Fills the list inside the PostText screen's dialog from a Volley reply. The dialog's
 * posts_recyclerview gets a vertical LinearLayoutManager and then a TagSearchTextAdapter over the
 * reply's "data" array, after which the dialog's progress bar is hidden. If "data" is missing, the
 * reply's message is shown in a toast and the dialog is closed. The dialog must already have its
 * content set, because every view is looked up inside it.
 */
package com.wellafen.status.view;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.wellafen.status.R;
import com.wellafen.status.adapter.TagSearchTextAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

final class PostTextResponseListener<T> implements Response.Listener<JSONObject> {
    final PostText postText;

    PostTextResponseListener(PostText postText) {
        this.postText = postText;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            RecyclerView recyclerView = (RecyclerView) this.postText.getDialog().findViewById(R.id.posts_recyclerview);
            // The layout manager is set before the adapter, so the rows can be laid out as soon as
            // the adapter arrives.
            recyclerView.setLayoutManager(new LinearLayoutManager(this.postText));
            recyclerView = (RecyclerView) this.postText.getDialog().findViewById(R.id.posts_recyclerview);
            // No success check: a reply without the "data" list (a refusal) shows its message and
            // closes the dialog, so the post can be tried again.
            JSONArray data = response.optJSONArray("data");
            if (data == null) {
                org.jetbrains.anko.ToastsKt.toast(this.postText, response.optString("message"));
                this.postText.getDialog().dismiss();
                return;
            }
            recyclerView.setAdapter(new TagSearchTextAdapter(data, this.postText));
            ProgressBar progressBar = (ProgressBar) this.postText.getDialog().findViewById(R.id.progress);
            progressBar.setVisibility(View.GONE);
            // On each successful fill, the whole reply is logged at error level under the
            // "listing" tag.
            Log.e("listing", response.toString());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Lets checked exceptions such as JSONException pass through unchanged.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
