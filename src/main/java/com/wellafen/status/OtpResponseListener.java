/*
 * Handles the server reply to an OTP request: on success the returned code is stored on Register
 * for later comparison with the entered PIN, otherwise the OTP dialog is closed and the server's
 * message is toasted.
 */
package com.wellafen.status;

import com.android.volley.Response;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

final class OtpResponseListener<T> implements Response.Listener<JSONObject> {
    final RegisterClickListener holder;

    OtpResponseListener(RegisterClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // Any "success" other than 1, e.g. 0, takes the failure branch; a missing key throws
            // JSONException.
            if (response.getInt("success") == 1) {
                String otp = response.getString("otp");
                Intrinsics.checkExpressionValueIsNotNull(otp, "response.getString(\"otp\")");
                this.holder.register.setKey(otp);
            } else {
                this.holder.register.getDialog().dismiss();
                Register register = this.holder.register;
                String message = response.getString("message");
                Intrinsics.checkExpressionValueIsNotNull(message, "response.getString(\"message\")");
                org.jetbrains.anko.ToastsKt.toast(register, message);
            }
        } catch (Throwable throwable) {
            // JSONException is checked, so it is rethrown unchecked and propagates out of
            // onResponse.
            throw sneakyThrow(throwable);
        }

    }

    // Rethrows checked exceptions without declaring them.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
