/*
 * Handles a failed new password request: the button hidden by ForgetPasswordClickListener is shown
 * again so the user can retry, and a network error toast appears.
 */
package com.wellafen.status.view;

import android.view.View;
import android.widget.Button;

import com.wellafen.status.ViewIds;

final class ResetPasswordErrorListener implements com.android.volley.Response.ErrorListener {
    final ForgetPasswordClickListener clickListener;

    ResetPasswordErrorListener(ForgetPasswordClickListener forgetPasswordClickListener) {
        this.clickListener = forgetPasswordClickListener;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        Button buttonView = (Button) this.clickListener.forgetPassword.findView(ViewIds.button);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(buttonView, "button");
        // The label is untouched, so a retry stays in the Register New Password step.
        buttonView.setVisibility(View.VISIBLE);
        org.jetbrains.anko.ToastsKt.toast(this.clickListener.forgetPassword, "Exception check yout network");
    }
}
