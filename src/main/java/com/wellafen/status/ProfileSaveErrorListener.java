/*
 * Reports a failed username-check request from ProfileSubmitClickListener by showing a fixed
 * network toast on the UpdateProfile screen.
 */
package com.wellafen.status;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ProfileSaveErrorListener implements Response.ErrorListener {
    final ProfileSubmitClickListener clickListener;

    ProfileSaveErrorListener(ProfileSubmitClickListener profileSubmitClickListener) {
        this.clickListener = profileSubmitClickListener;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The VolleyError is not inspected; every failure shows the same text.
        org.jetbrains.anko.ToastsKt.toast(this.clickListener.profile, "Exception check yout network");
    }
}
