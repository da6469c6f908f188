/*
 * Drives the favorite button and the adapter's views from a ProfilePostAdapter like animation.
 * When the animation starts, the button is switched to favorite. When it ends, the stored view and
 * overflow icon go to ProfilePostAdapter.hideViewsOf. The references are set once at construction.
 */
package com.wellafen.status.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

import com.github.ivbaranov.mfb.MaterialFavoriteButton;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class LikeAnimatorListener
        extends AnimatorListenerAdapter {
    final ProfilePostAdapter adapter;
    final View view;
    final ImageView overFlow;
    final MaterialFavoriteButton btnLike;

    LikeAnimatorListener(ProfilePostAdapter profilePostAdapter, View view, ImageView imageView, MaterialFavoriteButton materialFavoriteButton) {
        this.adapter = profilePostAdapter;
        this.view = view;
        this.overFlow = imageView;
        this.btnLike = materialFavoriteButton;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animation");
        // Runs only after the animation has finished, so the views are untouched while it plays.
        ProfilePostAdapter.hideViewsOf(this.adapter, this.view, this.overFlow);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkParameterIsNotNull(animator, "animation");
        super.onAnimationStart(animator);
        // This can only turn favorite on, never off. The second true animates the button's own
        // state change.
        this.btnLike.setFavorite(true, true);
        new HashMap().put("liked", true);
    }
}
