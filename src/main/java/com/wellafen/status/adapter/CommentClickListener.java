/*
 * Favorite-button animation listener that, once the animation ends, opens the Comment screen for
 * the post at the captured position if the adapter's login JSON holds a user_id, and otherwise
 * shows a "First Login" toast. The button's on/off flag passed in is ignored.
 */
package com.wellafen.status.adapter;

import android.content.Intent;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.wellafen.status.view.Comment;

public final class CommentClickListener implements MaterialFavoriteButton.OnFavoriteAnimationEndListener {
    final int position;
    final PostListAdapter adapter;

    CommentClickListener(PostListAdapter postListAdapter, int position) {
        this.adapter = postListAdapter;
        this.position = position;
    }

    @Override // com.github.ivbaranov.mfb.MaterialFavoriteButton.OnFavoriteAnimationEndListener
    public void onAnimationEnd(MaterialFavoriteButton materialFavoriteButton, boolean z) {
        try {
            // Only the presence of the "user_id" key is checked, not its value.
            if (this.adapter.getLoginJson().has("user_id")) {
                Intent intent = new Intent(this.adapter.getContext(), Comment.class);
                intent.putExtra("post_id", this.adapter.getPosts().getJSONObject(this.position).getString("post_id"));
                this.adapter.getContext().startActivity(intent);
                return;
            }
            org.jetbrains.anko.ToastsKt.toast(this.adapter.getContext(), "First Login");
        } catch (Throwable thrown) {
            // A JSONException, for example from a position past the end of posts or a post without
            // post_id, leaves here unchecked.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
