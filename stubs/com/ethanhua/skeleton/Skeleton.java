// Stand-in for Skeleton (com.ethanhua:skeleton, not served): Skeleton.
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {
    private Skeleton() {
    }

    /** Starts a skeleton for the view: show() puts a placeholder layout in its place. */
    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
