package com.wellafen.status.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards every touch to the object held in detector.a, which must be a GestureDetector.
 */
final class GestureTouchListener implements View.OnTouchListener {

    final d.c.b.j detector;

    GestureTouchListener(d.c.b.j detector) {
        this.detector = detector;
    }

    /**
     * The view consumes the event only when the detector reports it handled.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return ((GestureDetector)detector.a).onTouchEvent(event);
    }
}
