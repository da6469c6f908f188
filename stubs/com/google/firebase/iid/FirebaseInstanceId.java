// Stand-in for Firebase Instance ID (firebase-iid; plain stand-in, no Firebase here): FirebaseInstanceId.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

/**
 * Without Google Play services there is no instance id: the task fails, as the real one does on a
 * device without the services ("SERVICE_NOT_AVAILABLE").
 */
public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        // Fails on every call here; the real task gives an id and token where Play services run.
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
