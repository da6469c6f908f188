/*
 * Handles the reply to the registration request. Both outcomes show the server's message as a
 * toast. Only success 1 then opens Login and finishes Register; any other value leaves the user on
 * Register to try again.
 */
package com.wellafen.status;

import android.content.Intent;

import org.json.JSONObject;

final class RegisterResponseListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final Register register;

    RegisterResponseListener(Register register) {
        this.register = register;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // If "success" is missing, getInt throws, and the exception leaves through rethrow
            // without a toast.
            if (response.getInt("success") == 1) {
                Register register = this.register;
                String message = response.getString("message");
                org.jetbrains.anko.ToastsKt.toast(register, message);
                // Register finishes after Login starts, so pressing back on Login does not return
                // to the form.
                this.register.startActivity(new Intent(this.register, Login.class));
                this.register.finish();
                return;
            }
            Register register = this.register;
            String message = response.getString("message");
            org.jetbrains.anko.ToastsKt.toast(register, message);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any exception unchanged, including checked ones.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
