// Stand-in for Skeleton (com.ethanhua:skeleton, not served): ViewSkeletonScreen and its Builder.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows a placeholder layout in place of a view while its data loads, and puts the view back on
 * hide(). Plain: the placeholder is shown as it is, without the shimmer animation, so the
 * shimmer's colour, angle and duration are only kept.
 */
public class ViewSkeletonScreen implements SkeletonScreen {
    private final View actualView;
    private final int skeletonLayoutId;
    private final int shimmerColor;
    private final int shimmerDuration;
    private final int shimmerAngle;
    private View skeletonView;

    ViewSkeletonScreen(Builder builder) {
        this.actualView = builder.view;
        this.skeletonLayoutId = builder.skeletonLayoutId;
        this.shimmerColor = builder.shimmerColor;
        this.shimmerDuration = builder.shimmerDuration;
        this.shimmerAngle = builder.shimmerAngle;
    }

    @Override
    public void show() {
        if (skeletonView != null) {
            return;
        }
        ViewGroup parent = (ViewGroup) actualView.getParent();
        if (parent == null) {
            return;
        }
        // The placeholder is inflated without a shimmer wrapper, so it stays still. The library
        // shimmers it by default, using the colour, duration and angle set on the Builder.
        View placeholder = LayoutInflater.from(actualView.getContext()).inflate(skeletonLayoutId, parent, false);
        swap(parent, actualView, placeholder);
        skeletonView = placeholder;
    }

    @Override
    public void hide() {
        if (skeletonView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        if (parent != null) {
            swap(parent, skeletonView, actualView);
        }
        skeletonView = null;
    }

    /** Puts newView where oldView is, with oldView's layout params. */
    private static void swap(ViewGroup parent, View oldView, View newView) {
        int index = parent.indexOfChild(oldView);
        ViewGroup.LayoutParams params = oldView.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(newView, index, params);
    }

    public static class Builder {
        private final View view;
        private int skeletonLayoutId;
        private int shimmerColor;
        private int shimmerDuration = 1000;
        private int shimmerAngle = 20;

        public Builder(View view) {
            this.view = view;
        }

        public Builder load(int skeletonLayoutResID) {
            this.skeletonLayoutId = skeletonLayoutResID;
            return this;
        }

        public Builder duration(int shimmerDuration) {
            this.shimmerDuration = shimmerDuration;
            return this;
        }

        /** The shimmer's colour, a colour resource id. */
        public Builder color(int shimmerColor) {
            this.shimmerColor = shimmerColor;
            return this;
        }

        public Builder angle(int shimmerAngle) {
            this.shimmerAngle = shimmerAngle;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
