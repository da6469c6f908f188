// Stand-in for Google Sign-In (play-services-auth; stand-in so that sign-in stays plain): GoogleSignIn.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Entry point of Google sign-in. Here sign-in reports no account. */
public final class GoogleSignIn {
    /** GoogleSignInStatusCodes.SIGN_IN_FAILED */
    static final int SIGN_IN_FAILED = 12500;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    /** No account has ever signed in. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    /** The sign-in screen's result holds no account: the task fails with an ApiException. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // The intent is ignored, while the real call reads the account or status the sign-in
        // screen returned.
        return Tasks.forException(new ApiException(new Status(SIGN_IN_FAILED, "Google sign-in is not available")));
    }
}
