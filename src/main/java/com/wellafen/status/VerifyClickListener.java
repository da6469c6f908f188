/*
 * Handles the Verify button in the OTP dialog: with four digits entered it swaps the button for a
 * progress bar and compares the PIN with the key from Register, submitting the registration on a
 * match; with any other length it only shakes the Pinview.
 */
package com.wellafen.status;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.goodiebag.pinview.Pinview;

import kotlin.jvm.internal.Intrinsics;

final class VerifyClickListener implements View.OnClickListener {
    final RegisterClickListener holder;

    VerifyClickListener(RegisterClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        View view = this.holder.register.getDialog().findViewById(R.id.pinview);
        Intrinsics.checkExpressionValueIsNotNull(view, "dilog.findViewById<Pinview>(R.id.pinview)");
        // Exactly four characters are required; fewer or more fall to the shake branch.
        if (((Pinview) view).getValue().length() == 4) {
            // After a match the button stays hidden and the progress bar stays visible; only the
            // mismatch branch restores them.
            view = this.holder.register.getDialog().findViewById(R.id.btnDisplay);
            Intrinsics.checkExpressionValueIsNotNull(view, "dilog.findViewById<Button>(R.id.btnDisplay)");
            ((Button) view).setVisibility(View.GONE);
            view = this.holder.register.getDialog().findViewById(R.id.progress);
            Intrinsics.checkExpressionValueIsNotNull(view, "dilog.findViewById<ProgressBar>(R.id.progress)");
            ((ProgressBar) view).setVisibility(View.VISIBLE);
            String key = this.holder.register.getKey();
            // The Pinview is looked up again because view was reused for the button and the
            // progress bar.
            view = this.holder.register.getDialog().findViewById(R.id.pinview);
            Intrinsics.checkExpressionValueIsNotNull(view, "dilog.findViewById<Pinview>(R.id.pinview)");
            if (Intrinsics.areEqual(key, ((Pinview) view).getValue())) {
                this.holder.register.submitRegistration();
            } else {
                // A wrong PIN brings the button back, so another PIN can be verified.
                org.jetbrains.anko.ToastsKt.toast(this.holder.register, "Enter OTP wrong");
                this.holder.register.getDialog().findViewById(R.id.progress).setVisibility(View.GONE);
                this.holder.register.getDialog().findViewById(R.id.btnDisplay).setVisibility(View.VISIBLE);
            }

        } else {
            // The key is not checked here, so nothing is submitted.
            AnimationHelper.shakeView(this.holder.register.getDialog().findViewById(R.id.pinview), this.holder.register);
        }

    }
}
