// Stand-in for Firebase Instance ID (firebase-iid; plain stand-in, no Firebase here): InstanceIdResult.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
