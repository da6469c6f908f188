/*
 * Handles the server reply to the new password request. A success of 1 opens the Login screen and
 * finishes ForgetPassword, so back does not return to the reset flow; any other value shows the
 * button again, keeping the Register New Password label, with a network error toast.
 */
package com.wellafen.status.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.wellafen.status.Login;
import com.wellafen.status.ViewIds;

import org.json.JSONObject;

final class ResetPasswordSuccessListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final ForgetPasswordClickListener clickListener;

    ResetPasswordSuccessListener(ForgetPasswordClickListener forgetPasswordClickListener) {
        this.clickListener = forgetPasswordClickListener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            // A missing success key throws JSONException, which is rethrown unchecked instead of
            // being treated as a failed reply.
            if (response.getInt("success") == 1) {
                this.clickListener.forgetPassword.startActivity(new Intent(this.clickListener.forgetPassword, Login.class));
                this.clickListener.forgetPassword.finish();
                return;
            }
            Button buttonView = (Button) this.clickListener.forgetPassword.findView(ViewIds.button);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(buttonView, "button");
            buttonView.setVisibility(View.VISIBLE);
            org.jetbrains.anko.ToastsKt.toast(this.clickListener.forgetPassword, "Exception check yout network");
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
