package com.wellafen.status.view;

import android.widget.Button;
import android.widget.LinearLayout;

import com.goodiebag.pinview.Pinview;
import com.wellafen.status.ViewIds;

public final class PinCompleteListener implements Pinview.c_2 {
    final ForgetPassword forgetPassword;

    PinCompleteListener(ForgetPassword forgetPassword) {
        this.forgetPassword = forgetPassword;
    }

    @Override
    public void a(Pinview pinview, boolean z) {
        if (pinview == null) {
            d.c.b.f_2.a();
            throw null;
        } else if (pinview.getValue().length() == 4) {
            if (d.c.b.f_2.a((Object) this.forgetPassword.getEmail(), (Object) pinview.getValue())) {
                ForgetPassword forgetPassword = this.forgetPassword;
                forgetPassword.hideKeyboard(forgetPassword);
                Button buttonView = (Button) this.forgetPassword.findView(ViewIds.button);
                d.c.b.f_2.a((Object) buttonView, "button");
                buttonView.setText("Register New Password");
                LinearLayout linearLayout = (LinearLayout) this.forgetPassword.findView(ViewIds.optview);
                d.c.b.f_2.a((Object) linearLayout, "optview");
                linearLayout.setVisibility(8);
                linearLayout = (LinearLayout) this.forgetPassword.findView(ViewIds.newpassview);
                d.c.b.f_2.a((Object) linearLayout, "newpassview");
                linearLayout.setVisibility(0);
                return;
            }
            g.b.a.a_2.a(this.forgetPassword, "Enter Valid OTP");
        }
    }
}
