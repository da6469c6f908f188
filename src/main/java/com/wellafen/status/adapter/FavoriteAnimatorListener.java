/*
 * Drives the favorite button and the adapter's views from a PostListAdapter like animation. When
 * the animation starts, the button is switched to favorite. When it ends, the stored view and
 * overflow icon are passed to PostListAdapter.hideViewsOf. All four references are fixed at
 * construction.
 */
package com.wellafen.status.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteAnimatorListener
        extends AnimatorListenerAdapter {
    final PostListAdapter adapter;
    final View view;
    final ImageView overFlow;
    final MaterialFavoriteButton btnLike;

    FavoriteAnimatorListener(PostListAdapter postListAdapter, View view, ImageView imageView, MaterialFavoriteButton materialFavoriteButton) {
        this.adapter = postListAdapter;
        this.view = view;
        this.overFlow = imageView;
        this.btnLike = materialFavoriteButton;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animation");
        // Runs once the animation ends, so the views stay as they are while it plays.
        PostListAdapter.hideViewsOf(this.adapter, this.view, this.overFlow);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animation");
        super.onAnimationStart(animator);
        // This only ever sets favorite and never clears it. The second argument animates the
        // button's own change.
        this.btnLike.setFavorite(true, true);
        new HashMap().put("liked", true);
    }
}
