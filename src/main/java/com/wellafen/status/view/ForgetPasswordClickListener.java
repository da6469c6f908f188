/*
 * Drives the password reset screen from one button whose label doubles as the step marker: the
 * first label sends the mobile number and waits for an OTP, "Verify OTP" checks the entered pin,
 * and "Register New Password" posts the new password. OtpResponseListener stores the OTP and reset
 * user id on ForgetPassword and relabels the button, so the steps must run in that order, and the
 * reset request reads the user id saved in step one. Each request builds a fresh JSONObject on
 * ForgetPassword and its own Volley queue, and replies come back through listener classes that
 * hold this object.
 */
package com.wellafen.status.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.goodiebag.pinview.Pinview;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.ViewIds;

import org.json.JSONObject;

final class ForgetPasswordClickListener implements View.OnClickListener {
    final ForgetPassword forgetPassword;

    ForgetPasswordClickListener(ForgetPassword forgetPassword) {
        this.forgetPassword = forgetPassword;
    }

   @Override
   public final void onClick(View view) {
        try {
            // Every click first shows the spinner and hides the button, so a second tap cannot
            // start the same step while it runs.
            ProgressBar progressBar = (ProgressBar) this.forgetPassword.findView(ViewIds.progressBar2);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(progressBar, "progressBar2");
            progressBar.setVisibility(View.VISIBLE);
            Button buttonView = (Button) this.forgetPassword.findView(ViewIds.button);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(buttonView, "button");
            buttonView.setVisibility(View.GONE);
            buttonView = (Button) this.forgetPassword.findView(ViewIds.button);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(buttonView, "button");
            com.android.volley.toolbox.JsonObjectRequest request;
            com.android.volley.RequestQueue requestQueue;
            // The label is compared with equals against the literal, so it must match exactly; the
            // texts set by OtpResponseListener and PinCompleteListener are what move the flow
            // forward.
            if (kotlin.jvm.internal.Intrinsics.areEqual(buttonView.getText(), "Register New Password")) {
                EditText editText = (EditText) this.forgetPassword.findView(ViewIds.email);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(editText, "email");
                // The reset step only goes ahead when the phone field still holds 10 or more
                // characters; with fewer it returns without sending.
                if (editText.getText().length() >= 10) {
                    this.forgetPassword.setJson(new JSONObject());
                    JSONObject json = this.forgetPassword.getJson();
                    // user_id is the value OtpResponseListener saved from the OTP response, not
                    // anything typed on this screen.
                    json.put("user_id", this.forgetPassword.getResetUserId());
                    EditText passwordText = (EditText) this.forgetPassword.findView(ViewIds.password);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(passwordText, "password");
                    json.put("password", passwordText.getText());
                    requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(this.forgetPassword);
                    // Success goes to ResetPasswordSuccessListener, failure to
                    // ResetPasswordErrorListener, which shows the button again.
                    request = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.UPDATE_PASSWORD_USER_URL, this.forgetPassword.getJson(), new ResetPasswordSuccessListener<>(this), new ResetPasswordErrorListener(this));
                    requestQueue.add(request);
                    return;
                }
                return;
            }
            buttonView = (Button) this.forgetPassword.findView(ViewIds.button);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(buttonView, "button");
            if (kotlin.jvm.internal.Intrinsics.areEqual(buttonView.getText(), "Verify OTP")) {
                String otp = this.forgetPassword.getOtp();
                Pinview pinview = (Pinview) this.forgetPassword.findView(ViewIds.pinview);
                // A missing pin view is treated as a fatal error through Kotlin's throwNpe rather
                // than skipped.
                if (pinview != null) {
                    // The OTP is checked locally against the copy returned in the earlier
                    // response, without another request.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(otp, pinview.getValue())) {
                        // On a match the keyboard closes, the button becomes the password step and
                        // the pin area is swapped for the new password fields, the same switch
                        // PinCompleteListener makes.
                        ForgetPassword forgetPassword = this.forgetPassword;
                        forgetPassword.hideKeyboard(forgetPassword);
                        Button nextButton = (Button) this.forgetPassword.findView(ViewIds.button);
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(nextButton, "button");
                        nextButton.setText("Register New Password");
                        LinearLayout linearLayout = (LinearLayout) this.forgetPassword.findView(ViewIds.optview);
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(linearLayout, "optview");
                        linearLayout.setVisibility(View.GONE);
                        linearLayout = (LinearLayout) this.forgetPassword.findView(ViewIds.newpassview);
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(linearLayout, "newpassview");
                        linearLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    // On a mismatch the spinner is hidden and the button shown again so the user
                    // can retry.
                    org.jetbrains.anko.ToastsKt.toast(this.forgetPassword, "Enter Valid OTP");
                    ProgressBar hiddenProgressBar = (ProgressBar) this.forgetPassword.findView(ViewIds.progressBar2);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(hiddenProgressBar, "progressBar2");
                    hiddenProgressBar.setVisibility(View.GONE);
                    Button retryButton = (Button) this.forgetPassword.findView(ViewIds.button);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(retryButton, "button");
                    retryButton.setVisibility(View.VISIBLE);
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            // First step: any other label, including the initial one, sends the number to request
            // an OTP.
            EditText numberText = (EditText) this.forgetPassword.findView(ViewIds.email);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(numberText, "email");
            // Numbers shorter than 10 characters are rejected locally; for example 98765 (5
            // characters) gives a toast and restores spinner and button.
            if (numberText.getText().length() < 10) {
                org.jetbrains.anko.ToastsKt.toast(this.forgetPassword, "Valid number add");
                progressBar.setVisibility(View.GONE);
                buttonView.setVisibility(View.VISIBLE);
                return;
            }
            this.forgetPassword.setJson(new JSONObject());
            JSONObject json = this.forgetPassword.getJson();
            EditText mobileText = (EditText) this.forgetPassword.findView(ViewIds.email);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(mobileText, "email");
            // The key is mobile_no even though the field id is email; the same field holds the
            // number in every step.
            json.put("mobile_no", mobileText.getText());
            requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(this.forgetPassword);
            // OtpResponseListener handles the reply and decides whether to show the pin entry.
            request = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.FORGOT_PASSWORD_URL, this.forgetPassword.getJson(), new OtpResponseListener<>(this), new ForgetPasswordErrorListener(this));
            requestQueue.add(request);
            return;
        } catch (Throwable e) {
            // JSONObject.put throws the checked JSONException; rethrowing through sneakyThrow lets
            // onClick keep its signature without a throws clause.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is unchecked and erased, so the original throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (E) thrown;
    }
}
