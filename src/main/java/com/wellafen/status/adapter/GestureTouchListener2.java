package com.wellafen.status.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class GestureTouchListener2 implements View.OnTouchListener {
    final d.c.b.j detector;

    GestureTouchListener2(d.c.b.j jVar) {
        this.detector = jVar;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // detector.a must hold a GestureDetector; its onTouchEvent result decides whether the
        // touch is consumed.
        return ((GestureDetector) this.detector.a).onTouchEvent(motionEvent);
    }
}
