package com.wellafen.status.view;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.goodiebag.pinview.Pinview;
import com.wellafen.status.ViewIds;

import org.json.JSONObject;

final class OtpResponseListener<T> implements c.b.a.s.b_2<JSONObject> {
    final ForgetPasswordClickListener clickListener;

    OtpResponseListener(ForgetPasswordClickListener forgetPasswordClickListener) {
        this.clickListener = forgetPasswordClickListener;
    }

    @Override
    public final void a(JSONObject response) {
        try {
            if (response.getInt("success") == 1) {
                ((Pinview) this.clickListener.forgetPassword.findView(ViewIds.pinview)).requestFocus();
                ForgetPassword forgetPassword = this.clickListener.forgetPassword;
                String string = response.getString("otp");
                d.c.b.f_2.a((Object) string, "response.getString(\"otp\")");
                forgetPassword.setEmail(string);
                this.clickListener.forgetPassword.setPinCode(response.getInt("user_id"));
                LinearLayout linearLayout = (LinearLayout) this.clickListener.forgetPassword.findView(ViewIds.optview);
                d.c.b.f_2.a((Object) linearLayout, "optview");
                linearLayout.setVisibility(0);
                ProgressBar progressBar = (ProgressBar) this.clickListener.forgetPassword.findView(ViewIds.progressBar2);
                d.c.b.f_2.a((Object) progressBar, "progressBar2");
                progressBar.setVisibility(8);
                Button buttonView = (Button) this.clickListener.forgetPassword.findView(ViewIds.button);
                d.c.b.f_2.a((Object) buttonView, "button");
                buttonView.setText("Verify OTP");
                buttonView = (Button) this.clickListener.forgetPassword.findView(ViewIds.button);
                d.c.b.f_2.a((Object) buttonView, "button");
                buttonView.setVisibility(0);
                return;
            }
            ForgetPassword forgetPassword = this.clickListener.forgetPassword;
            String message = response.getString("message");
            d.c.b.f_2.a((Object) message, "response.getString(\"message\")");
            g.b.a.a_2.a(forgetPassword, message);
            ProgressBar progressBar = (ProgressBar) this.clickListener.forgetPassword.findView(ViewIds.progressBar2);
            d.c.b.f_2.a((Object) progressBar, "progressBar2");
            progressBar.setVisibility(8);
            Button buttonView = (Button) this.clickListener.forgetPassword.findView(ViewIds.button);
            d.c.b.f_2.a((Object) buttonView, "button");
            buttonView.setVisibility(8);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
