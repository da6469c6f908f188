package com.wellafen.status.view;

import android.widget.Button;

import com.wellafen.status.ViewIds;

final class ResetPasswordErrorListener implements c.b.a.s.a_2 {
    final ForgetPasswordClickListener clickListener;

    ResetPasswordErrorListener(ForgetPasswordClickListener forgetPasswordClickListener) {
        this.clickListener = forgetPasswordClickListener;
    }

    @Override
    public final void a(c.b.a.x error) {
        Button buttonView = (Button) this.clickListener.forgetPassword.findView(ViewIds.button);
        d.c.b.f_2.a((Object) buttonView, "button");
        buttonView.setVisibility(0);
        g.b.a.a_2.a(this.clickListener.forgetPassword, "Exception check yout network");
    }
}
