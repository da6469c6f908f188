/*
 * Opens the Comment screen for the current video post, but only for a logged-in user, passing the
 * post id as the post_id extra.
 */
package com.wellafen.status.view;

import android.content.Intent;
import android.view.View;

final class CommentClickListener implements View.OnClickListener {
    final VideoViewPost owner;

    CommentClickListener(VideoViewPost post) {
        this.owner = post;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Login is judged only by the presence of a user_id key in the login JSON; without it
            // a toast asks the user to log in and nothing opens.
            if (!this.owner.getLoginJson().has("user_id")) {
                org.jetbrains.anko.ToastsKt.toast(this.owner, "Login First");
                return;
            }
            Intent i = new Intent(owner, Comment.class);
            i.putExtra("post_id", owner.getPostJson().getString("post_id"));
            owner.startActivity(i);
        } catch (Throwable thrown) {
            // A post JSON without post_id throws a JSONException, which is rethrown unchecked.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
