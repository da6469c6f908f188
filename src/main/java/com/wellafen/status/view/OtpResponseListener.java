/*
 * Handles the server reply to the OTP request sent by ForgetPasswordClickListener. A success flag
 * of 1 stores the returned OTP and user id on ForgetPassword, reveals the pin entry and relabels
 * the button "Verify OTP", which is what moves the click listener to its next step; any other
 * value shows the server's message and restores the button so the number can be sent again. A
 * missing success, otp, user_id or message key makes the JSON getter throw, and the exception is
 * rethrown unchecked.
 */
package com.wellafen.status.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.goodiebag.pinview.Pinview;
import com.wellafen.status.ViewIds;

import org.json.JSONObject;

final class OtpResponseListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final ForgetPasswordClickListener clickListener;

    OtpResponseListener(ForgetPasswordClickListener forgetPasswordClickListener) {
        this.clickListener = forgetPasswordClickListener;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            if (response.getInt("success") == 1) {
                ((Pinview) this.clickListener.forgetPassword.findView(ViewIds.pinview)).requestFocus();
                String otp = response.getString("otp");
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(otp, "response.getString(\"otp\")");
                // The OTP is kept for the local comparison done by the click listener and
                // PinCompleteListener.
                this.clickListener.forgetPassword.setOtp(otp);
                // The user id is read here and sent later as user_id together with the new
                // password.
                this.clickListener.forgetPassword.setResetUserId(response.getInt("user_id"));
                LinearLayout linearLayout = (LinearLayout) this.clickListener.forgetPassword.findView(ViewIds.optview);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(linearLayout, "optview");
                linearLayout.setVisibility(View.VISIBLE);
                ProgressBar progressBar = (ProgressBar) this.clickListener.forgetPassword.findView(ViewIds.progressBar2);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar2");
                // Spinner off and button back on, undoing what the click did before the request.
                progressBar.setVisibility(View.GONE);
                Button buttonView = (Button) this.clickListener.forgetPassword.findView(ViewIds.button);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(buttonView, "button");
                buttonView.setText("Verify OTP");
                buttonView = (Button) this.clickListener.forgetPassword.findView(ViewIds.button);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(buttonView, "button");
                buttonView.setVisibility(View.VISIBLE);
                return;
            }
            // Any success value other than 1, for example 0, lands here and toasts the message
            // text from the response.
            String message = response.getString("message");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(message, "response.getString(\"message\")");
            org.jetbrains.anko.ToastsKt.toast(this.clickListener.forgetPassword, message);
            ProgressBar progressBar = (ProgressBar) this.clickListener.forgetPassword.findView(ViewIds.progressBar2);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar2");
            progressBar.setVisibility(View.GONE);
            Button buttonView = (Button) this.clickListener.forgetPassword.findView(ViewIds.button);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(buttonView, "button");
            buttonView.setVisibility(View.VISIBLE);
        } catch (Throwable e) {
            // JSONException from the getters propagates out of onResponse unchecked rather than
            // being swallowed.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
