/*
 * Handles the server's reply to a logout request made through a DeleteConfirmListener. Only a
 * success value of 1 has any effect. It resets the stored login to an empty JSON object, logs out
 * of OneSignal email, signs out of Firebase and Google Sign-In, and then starts MainActivity. Any
 * other value is only logged.
 */
package com.wellafen.status.feed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.wellafen.status.MainActivity;
import com.wellafen.status.R;
import com.onesignal.OneSignal;

import org.json.JSONObject;

final class LogoutResponseListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final DeleteConfirmListener host;

    LogoutResponseListener(DeleteConfirmListener deleteConfirmListener) {
        this.host = deleteConfirmListener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            Log.e("response", response.toString());
            if (response.getInt("success") == 1) {
                // The chain host.owner.owner reaches the object that holds the login preferences,
                // the string resources and the view context used in every step below.
                SharedPreferences.Editor edit = this.host.owner.owner.getLoginPrefs().edit();
                edit.putString("login", "{}");
                edit.apply();
                edit.commit();
                OneSignal.logoutEmail();
                FirebaseAuth.getInstance().signOut();
                // GoogleSignIn.getClient needs options, so a default sign-in configuration that
                // requests the web client id token and the email is built here just to call
                // signOut.
                GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
                builder.requestIdToken(this.host.owner.owner.getString(R.string.default_web_client_id));
                builder.requestEmail();
                GoogleSignInOptions options = builder.build();
                com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(this.host.owner.owner.getMView().getContext(), options).signOut();
                // MainActivity is started last, after every sign-out call has been made.
                this.host.owner.owner.startActivity(new Intent(this.host.owner.owner.getMView().getContext(), MainActivity.class));
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions such as JSONException without wrapping them.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
