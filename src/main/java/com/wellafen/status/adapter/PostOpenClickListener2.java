/*
 * Click listener that reads the post_id of the post at the captured position in the
 * ProfilePostAdapter's list and passes it to showReportDialog.
 */
package com.wellafen.status.adapter;

import android.view.View;

final class PostOpenClickListener2 implements View.OnClickListener {
    final int position;
    final ProfilePostAdapter owner;

    PostOpenClickListener2(ProfilePostAdapter profilePostAdapter, int position) {
        this.owner = profilePostAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            // The list is read at click time with the saved position; a missing post or post_id
            // throws JSONException, rethrown unchecked, and no dialog opens.
            String postId = this.owner.getPosts().getJSONObject(this.position).getString("post_id");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(postId, "name.getJSONObject(position).getString(\"post_id\")");
            this.owner.showReportDialog(postId);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
