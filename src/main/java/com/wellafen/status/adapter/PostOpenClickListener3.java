/*
 * On click, reads the post_id at the stored position from the fragment's post array and hands it
 * to the fragment's showReportDialog; the fragment builds the dialog itself.
 */
package com.wellafen.status.adapter;

import android.view.View;

import org.json.JSONException;

final class PostOpenClickListener3 implements View.OnClickListener {
    final AdPostListFragment host;
    final int position;

    PostOpenClickListener3(AdPostListFragment fragment, int position) {
        this.host = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            // No login check is made before the id is read.
            String postId = this.host.getPosts().getJSONObject(this.position).getString("post_id");
            this.host.showReportDialog(postId);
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
