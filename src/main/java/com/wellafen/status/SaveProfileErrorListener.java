/*
 * Handles a failed profile update post, the last request of the save chain, by showing a
 * text-validation toast on the UpdateProfile screen.
 */
package com.wellafen.status;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SaveProfileErrorListener implements Response.ErrorListener {
    final ProfileSaveResponseListener responseListener;

    SaveProfileErrorListener(ProfileSaveResponseListener profileSaveResponseListener) {
        this.responseListener = profileSaveResponseListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The screen is reached through the response listener, then its click listener.
        org.jetbrains.anko.ToastsKt.toast(this.responseListener.clickListener.profile, "Enter Valid Text Only");
    }
}
