package com.wellafen.status;

import android.util.Log;

final class FcmTokenListener<TResult> implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.iid.InstanceIdResult> {
    public static final FcmTokenListener INSTANCE = new FcmTokenListener<>();

    FcmTokenListener() {
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.iid.InstanceIdResult> task) {
        // On failure the exception from task.getException() is logged and nothing else happens.
        if (!task.isSuccessful()) {
            Log.w("msg first", "getInstanceId failed", task.getException());
            return;
        }
        com.google.firebase.iid.InstanceIdResult result = task.getResult();
        // A null result is skipped, and result.getToken() runs only when there is a result.
        if (result != null) {
            result.getToken();
        }
    }
}
