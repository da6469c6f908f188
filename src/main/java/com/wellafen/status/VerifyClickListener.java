package com.wellafen.status;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.goodiebag.pinview.Pinview;

import kotlin.jvm.internal.Intrinsics;

final class VerifyClickListener implements android.view.View.OnClickListener {
    final RegisterClickListener holder;

    VerifyClickListener(RegisterClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        View findViewById = this.holder.register.getDialog().findViewById(R.id.pinview);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "dilog.findViewById<Pinview>(R.id.pinview)");
        if (((Pinview) findViewById).getValue().length() == 4) {
            findViewById = this.holder.register.getDialog().findViewById(R.id.btnDisplay);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "dilog.findViewById<Button>(R.id.btnDisplay)");
            ((Button) findViewById).setVisibility(View.GONE);
            findViewById = this.holder.register.getDialog().findViewById(R.id.progress);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "dilog.findViewById<ProgressBar>(R.id.progress)");
            ((ProgressBar) findViewById).setVisibility(View.VISIBLE);
            String key = this.holder.register.getKey();
            findViewById = this.holder.register.getDialog().findViewById(R.id.pinview);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "dilog.findViewById<Pinview>(R.id.pinview)");
            if (Intrinsics.areEqual(key, ((Pinview) findViewById).getValue())) {
                this.holder.register.submitRegistration();
            } else {
                // A wrong PIN brings the button back, so another PIN can be verified.
                org.jetbrains.anko.ToastsKt.toast(this.holder.register, "Enter OTP wrong");
                this.holder.register.getDialog().findViewById(R.id.progress).setVisibility(View.GONE);
                this.holder.register.getDialog().findViewById(R.id.btnDisplay).setVisibility(View.VISIBLE);
            }

        } else {
            AnimationHelper.shakeView(this.holder.register.getDialog().findViewById(R.id.pinview), this.holder.register);
        }

    }
}
