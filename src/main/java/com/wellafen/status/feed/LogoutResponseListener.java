package com.wellafen.status.feed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.wellafen.status.MainActivity;
import com.wellafen.status.R;
import com.onesignal.eb;

import org.json.JSONObject;

/**
 * A success value of 1 overwrites the stored login with an empty JSON object, runs the calls below
 * and starts MainActivity. Any other value does nothing beyond logging.
 */
final class LogoutResponseListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final DeleteConfirmListener host;

    LogoutResponseListener(DeleteConfirmListener deleteConfirmListener) {
        this.host = deleteConfirmListener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // Logs the whole response at error level, whatever the server puts in it.
            Log.e("response", response.toString());
            if (response.getInt("success") == 1) {
                SharedPreferences.Editor edit = this.host.owner.fragment.getLoginPrefs().edit();
                edit.putString("login", "{}");
                // apply writes in the background; the following commit writes synchronously, so
                // the empty login is saved before MainActivity starts.
                edit.apply();
                edit.commit();
                eb.I();
                FirebaseAuth.getInstance().b();
                GoogleSignInOptions.a_2 builder = new GoogleSignInOptions.a_2(GoogleSignInOptions.f);
                // The options are built with the app's default_web_client_id string resource.
                builder.a(this.host.owner.fragment.getString(R.string.default_web_client_id));
                builder.b();
                GoogleSignInOptions options = builder.a();
                com.google.android.gms.auth.api.signin.a_2.a(this.host.owner.fragment.getMView().getContext(), options).j();
                ProfileFragment profileFragment = this.host.owner.fragment;
                profileFragment.startActivity(new Intent(this.host.owner.fragment.getMView().getContext(), MainActivity.class));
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
