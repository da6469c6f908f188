// Stand-in for Google Sign-In (play-services-auth; stand-in so that sign-in stays plain): GoogleSignInClient.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    /** Action of the intent getSignInIntent() gives; nothing here answers it. */
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    /**
     * The intent to start for a result. Kept inside the app's own package, where no screen
     * answers it; GoogleSignIn.getSignedInAccountFromIntent reports no account for any result.
     */
    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.setPackage(context.getPackageName());
        return intent;
    }

    /** Nobody is signed in, so signing out succeeds at once. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
