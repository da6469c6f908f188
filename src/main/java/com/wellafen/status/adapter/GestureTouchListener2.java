/*
 * Touch listener that forwards each MotionEvent to a GestureDetector held in a Kotlin ObjectRef
 * and returns the detector's verdict.
 */
package com.wellafen.status.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class GestureTouchListener2 implements View.OnTouchListener {
    final kotlin.jvm.internal.Ref.ObjectRef detector;

    /**
     * Shares the caller's ref, so a detector stored in it later is the one used on the next touch.
     */
    GestureTouchListener2(kotlin.jvm.internal.Ref.ObjectRef detectorRef) {
        this.detector = detectorRef;
    }

    GestureTouchListener2(GestureDetector detector) {
        // A fresh ref here means only this listener holds the detector, so it stays fixed.
        this(new kotlin.jvm.internal.Ref.ObjectRef());
        this.detector.element = detector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // detector.element must hold a GestureDetector; its onTouchEvent result decides whether the
        // touch is consumed.
        return ((GestureDetector) this.detector.element).onTouchEvent(motionEvent);
    }
}
