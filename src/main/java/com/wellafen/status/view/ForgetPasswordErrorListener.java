package com.wellafen.status.view;

final class ForgetPasswordErrorListener implements c.b.a.s.a_2 {
    final ForgetPasswordClickListener clickListener;

    ForgetPasswordErrorListener(ForgetPasswordClickListener forgetPasswordClickListener) {
        this.clickListener = forgetPasswordClickListener;
    }

    @Override
    public final void a(c.b.a.x error) {
        g.b.a.a_2.a(this.clickListener.forgetPassword, "Exception check yout network");
    }
}
