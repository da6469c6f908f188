/*
 * Opens the comment screen for one post of an AdPostListFragment once the favorite button's
 * animation ends, but only when the fragment's login JSON holds user_id; otherwise it toasts a
 * login request. Neither the button nor the favorite flag is read, so both toggle directions lead
 * to the same result.
 */
package com.wellafen.status.adapter;

import android.content.Intent;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;
import com.wellafen.status.view.Comment;

import org.json.JSONException;

public final class FavoriteCommentOpenerIfLoggedListener implements MaterialFavoriteButton.OnFavoriteAnimationEndListener {
    final AdPostListFragment adapter;
    final int position;

    FavoriteCommentOpenerIfLoggedListener(AdPostListFragment fragment, int position) {
        this.adapter = fragment;
        this.position = position;
    }

    @Override
    public void onAnimationEnd(MaterialFavoriteButton materialFavoriteButton, boolean favorite) {
        try {
            if (this.adapter.getLoginJson().has("user_id")) {
                Intent intent = new Intent(this.adapter.getContext(), Comment.class);
                // The position is the one captured at creation, so the post array must still hold
                // this post at that index.
                intent.putExtra("post_id", this.adapter.getPosts().getJSONObject(this.position).getString("post_id"));
                this.adapter.getContext().startActivity(intent);
                return;
            }
            org.jetbrains.anko.ToastsKt.toast(this.adapter.getContext(), "First Login");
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
