/*
 * Signs the user out on click and then opens MainActivity. It first overwrites the stored login
 * JSON with an empty object. It then logs out of OneSignal email and Firebase. Last, it signs out
 * a Google Sign-In client built with an ID-token and email request.
 */
package com.wellafen.status.feed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.wellafen.status.MainActivity;
import com.wellafen.status.R;
import com.onesignal.OneSignal;

final class LogoutClickListener
        implements View.OnClickListener {
    final ProfileFragment owner;

    LogoutClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor edit = this.owner.getLoginPrefs().edit();
        // Storing "{}" instead of removing the key keeps the value parseable as an empty JSON
        // object.
        edit.putString("login", "{}");
        edit.apply();
        edit.commit();
        OneSignal.logoutEmail();
        FirebaseAuth.getInstance().signOut();
        GoogleSignInOptions.Builder gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        gso.requestIdToken(this.owner.getString(R.string.default_web_client_id));
        gso.requestEmail();
        GoogleSignInOptions options = gso.build();
        com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(this.owner.getMView().getContext(), options).signOut();
        // MainActivity starts right after the sign-outs are issued, because the Google signOut
        // call returns a task that is not awaited here.
        this.owner.startActivity(new Intent(this.owner.getMView().getContext(), MainActivity.class));
    }
}
