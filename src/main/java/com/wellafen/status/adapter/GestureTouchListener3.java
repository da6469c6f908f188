/*
 * Forwards each touch on a view to a GestureDetector held in a Ref.ObjectRef and returns the
 * detector's result as the consumed flag.
 */
package com.wellafen.status.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Ref;

final class GestureTouchListener3 implements View.OnTouchListener {
    final Ref.ObjectRef detector;

    GestureTouchListener3(Ref.ObjectRef detectorRef) {
        this.detector = detectorRef;
    }

    /**
     * Wraps a detector in a fresh ref for callers that have no shared ref.
     */
    GestureTouchListener3(GestureDetector detector) {
        this(new Ref.ObjectRef());
        this.detector.element = detector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return ((GestureDetector) this.detector.element).onTouchEvent(motionEvent);
    }
}
