// Stand-in for Firebase Auth (firebase-auth, not served; plain stand-in): FirebaseAuth.
package com.google.firebase.auth;

/** No user is ever signed in to Firebase here; signing out is always done. */
public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing here; the real signOut signs out the current user and notifies auth state
     * listeners.
     */
    public void signOut() {
    }
}
