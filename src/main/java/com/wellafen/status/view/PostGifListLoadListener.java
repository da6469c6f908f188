/*
 * Fills the tag list inside the GIF screen's dialog from a listing reply. The dialog's
 * RecyclerView gets a vertical linear layout and a TagSearchAdapter built on the reply's data
 * array, with the PostGif activity passed in. The dialog's spinner is then hidden. JSON errors are
 * rethrown unchanged.
 */
package com.wellafen.status.view;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellafen.status.R;
import com.wellafen.status.adapter.TagSearchAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

final class PostGifListLoadListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final PostGif gif;

    PostGifListLoadListener(PostGif gif) {
        this.gif = gif;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            View listView = this.gif.getDialog().findViewById(R.id.posts_recyclerview);
            RecyclerView recyclerView = (RecyclerView) listView;
            // A new layout manager is set on every reply, replacing any earlier one, and this
            // happens before the data check, so the refusal path sets it too.
            recyclerView.setLayoutManager(new LinearLayoutManager(this.gif));
            listView = this.gif.getDialog().findViewById(R.id.posts_recyclerview);
            recyclerView = (RecyclerView) listView;
            // A reply without the "data" list (a refusal) shows its message and closes the dialog,
            // so the post can be tried again.
            JSONArray data = response.optJSONArray("data");
            if (data == null) {
                org.jetbrains.anko.ToastsKt.toast(this.gif, response.optString("message"));
                this.gif.getDialog().dismiss();
                return;
            }
            // The adapter is built directly on the reply's array.
            TagSearchAdapter tagAdapter = new TagSearchAdapter(data, this.gif);
            recyclerView.setAdapter(tagAdapter);
            // This step is reached only when data is present; the refusal path returns first and
            // dismisses the dialog instead.
            ProgressBar progress = (ProgressBar) this.gif.getDialog().findViewById(R.id.progress);
            progress.setVisibility(View.GONE);
            // The whole reply is logged at error level under the listing tag.
            Log.e("listing", response.toString());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
