package com.wellafen.status;

import android.util.Log;

final class FcmTokenListener<TResult> implements c.h.b.b.h.c_2<com.google.firebase.iid.a_2> {
    public static final FcmTokenListener INSTANCE = new FcmTokenListener<>();

    FcmTokenListener() {
    }

    @Override
    public final void a(c.h.b.b.h.h<com.google.firebase.iid.a_2> task) {
        // On failure the exception from task.a() is logged and nothing else happens.
        if (!task.e()) {
            Log.w("msg first", "getInstanceId failed", task.a());
            return;
        }
        com.google.firebase.iid.a_2 result = task.b();
        // A null result is skipped, and result.a() runs only when there is a result.
        if (result != null) {
            result.a();
        }
    }
}
