/*
 * Handles a failed UpdateProfile request by logging the Volley error under the "error" tag and
 * showing a fixed network toast.
 */
package com.wellafen.status;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ProfileUpdateErrorListener implements Response.ErrorListener {
    final UpdateProfile profile;

    ProfileUpdateErrorListener(UpdateProfile updateProfile) {
        this.profile = updateProfile;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.e("error", error.toString());
        org.jetbrains.anko.ToastsKt.toast(this.profile, "Exception check yout network");
    }
}
