/*
 * When the favorite button's animation ends, opens the comment screen for the post at the stored
 * position in the profile adapter's post array. The favorite flag is not checked, so the screen
 * opens after either toggle direction, and no login is required.
 */
package com.wellafen.status.adapter;

import android.content.Intent;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.wellafen.status.view.Comment;

import org.json.JSONException;

public final class FavoriteCommentListener implements MaterialFavoriteButton.OnFavoriteAnimationEndListener {
    final ProfilePostAdapter adapter;
    final int position;

    FavoriteCommentListener(ProfilePostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(MaterialFavoriteButton materialFavoriteButton, boolean favorite) {
        try {
            Intent intent = new Intent(this.adapter.getContext(), Comment.class);
            // A missing post_id or a position past the array's end throws a JSONException,
            // rethrown unchecked.
            intent.putExtra("post_id", this.adapter.getPosts().getJSONObject(this.position).getString("post_id"));
            this.adapter.getContext().startActivity(intent);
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
