/*
 * Verifies the OTP as soon as the pin view reports entry, without waiting for a button press. Once
 * exactly four characters are present it compares them with the OTP stored by OtpResponseListener;
 * a match performs the same switch to the new password step as the Verify OTP branch of
 * ForgetPasswordClickListener, a mismatch only toasts.
 */
package com.wellafen.status.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.goodiebag.pinview.Pinview;
import com.wellafen.status.ViewIds;

public final class PinCompleteListener implements Pinview.PinViewEventListener {
    final ForgetPassword forgetPassword;

    PinCompleteListener(ForgetPassword forgetPassword) {
        this.forgetPassword = forgetPassword;
    }

    @Override
    public void onDataEntered(Pinview pinview, boolean fromUser) {
        // A null pin view is not ignored: throwNpe raises a NullPointerException.
        if (pinview == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        } else if (pinview.getValue().length() == 4) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.forgetPassword.getOtp(), pinview.getValue())) {
                ForgetPassword forgetPassword = this.forgetPassword;
                forgetPassword.hideKeyboard(forgetPassword);
                Button buttonView = (Button) this.forgetPassword.findView(ViewIds.button);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(buttonView, "button");
                buttonView.setText("Register New Password");
                LinearLayout linearLayout = (LinearLayout) this.forgetPassword.findView(ViewIds.optview);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(linearLayout, "optview");
                linearLayout.setVisibility(View.GONE);
                linearLayout = (LinearLayout) this.forgetPassword.findView(ViewIds.newpassview);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(linearLayout, "newpassview");
                linearLayout.setVisibility(View.VISIBLE);
                return;
            }
            // Button and spinner visibility are left as they are on a mismatch.
            org.jetbrains.anko.ToastsKt.toast(this.forgetPassword, "Enter Valid OTP");
        }
    }
}
