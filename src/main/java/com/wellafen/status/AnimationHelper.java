/*
 * Plays the shake_view animation resource on the given view, loading a fresh Animation through the
 * supplied context on each call.
 */
package com.wellafen.status;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

public class AnimationHelper {
    public static void shakeView(View view, Context context) {
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake_view));
    }
}
