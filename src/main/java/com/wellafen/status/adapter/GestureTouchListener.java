package com.wellafen.status.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards every touch to the object held in detector.element, which must be a GestureDetector.
 */
final class GestureTouchListener implements View.OnTouchListener {

    final kotlin.jvm.internal.Ref.ObjectRef detector;

    GestureTouchListener(kotlin.jvm.internal.Ref.ObjectRef detector) {
        this.detector = detector;
    }

    /**
     * The view consumes the event only when the detector reports it handled.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return ((GestureDetector)detector.element).onTouchEvent(event);
    }
}
