/*
 * Checks the OTP as soon as four digits are in the dialog's Pinview: a match hides the keyboard
 * and submits the registration, and a mismatch toasts and shakes the field.
 */
package com.wellafen.status;

import android.view.View;

import com.goodiebag.pinview.Pinview;

import kotlin.jvm.internal.Intrinsics;

public final class OtpPinListener implements Pinview.PinViewEventListener {
    final RegisterClickListener holder;

    OtpPinListener(RegisterClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onDataEntered(Pinview pinview, boolean fromUser) {
        if (pinview == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        // Fires on every entry, but nothing happens until exactly four characters are present, so
        // partial input is ignored.
        if (pinview.getValue().length() == 4) {
            String key = this.holder.register.getKey();
            View dialogPinview = this.holder.register.getDialog().findViewById(R.id.pinview);
            Intrinsics.checkExpressionValueIsNotNull(dialogPinview, "dilog.findViewById<Pinview>(R.id.pinview)");
            // The expected code is whatever the OTP response stored through setKey; a null key
            // never equals the entered value.
            if (Intrinsics.areEqual(key, ((Pinview) dialogPinview).getValue())) {
                this.holder.register.hideKeyboard(this.holder.register);
                this.holder.register.submitRegistration();
            } else {
                org.jetbrains.anko.ToastsKt.toast(this.holder.register, "Enter OTP wrong");
                AnimationHelper.shakeView(this.holder.register.getDialog().findViewById(R.id.pinview), this.holder.register);
            }

        }
    }
}
