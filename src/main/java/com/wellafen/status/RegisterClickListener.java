/*
 * Handles the Register screen's submit button. It checks that name, email, phonme and password are
 * not empty, that the number has exactly 10 characters and that the password has at least 6. It
 * then posts the number to the OTP endpoint and opens a non-cancelable OTP dialog whose pin view
 * and verify button get their own listeners. Each failed check shows a toast and stops.
 */
package com.wellafen.status;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Request;
import com.goodiebag.pinview.Pinview;

import org.json.JSONObject;

final class RegisterClickListener implements View.OnClickListener {
    final Register register;

    RegisterClickListener(Register register) {
        this.register = register;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Resetting first means every click, even a rejected one, throws away data built on an
            // earlier attempt.
            this.register.setRegisterData(new JSONObject());
            CharSequence text = ((EditText) this.register.findCachedView(ViewIds.name)).getText();
            // length() <= 0 means empty. Text made only of spaces still passes.
            if (text.length() <= 0) {
                org.jetbrains.anko.ToastsKt.toast(this.register, "No Blank data will acceptable");
                return;
            }
            text = ((EditText) this.register.findCachedView(ViewIds.email)).getText();
            if (text.length() <= 0) {
                org.jetbrains.anko.ToastsKt.toast(this.register, "No Blank data will acceptable");
                return;
            }
            // The checks run in the order name, email, phonme, password, so the first empty field
            // ends the click. All four show the same message.
            text = ((EditText) this.register.findCachedView(ViewIds.phonme)).getText();
            if (text.length() <= 0) {
                org.jetbrains.anko.ToastsKt.toast(this.register, "No Blank data will acceptable");
                return;
            }
            text = ((EditText) this.register.findCachedView(ViewIds.password)).getText();
            if (text.length() <= 0) {
                org.jetbrains.anko.ToastsKt.toast(this.register, "No Blank data will acceptable");
                return;
            }
            // Requires exactly 10 characters. This code does not check that they are digits.
            if (((EditText) this.register.findCachedView(ViewIds.phonme)).getText().length() == 10) {
                // Example: a 10-character number with a 5-character password reaches the toast
                // below; a password of 6 or more characters goes on.
                if (((EditText) this.register.findCachedView(ViewIds.password)).getText().length() >= 6) {
                    JSONObject registerData = this.register.getRegisterData();
                    // Only mobile_no is put into registerData, and the request below sends that
                    // same object.
                    registerData.put("mobile_no", ((EditText) this.register.findCachedView(ViewIds.phonme)).getText().toString());
                    // Both callbacks receive this listener, so they reach the same Register and
                    // the dialog built below.
                    com.android.volley.toolbox.Volley.newRequestQueue(this.register).add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.SEND_OTP_URL, this.register.getRegisterData(), new OtpResponseListener<>(this), new NetworkErrorListener(this)));
                    Register register = this.register;
                    // A new Dialog is made on every valid click and replaces the one Register held
                    // before.
                    Dialog dialog = new Dialog(register);
                    register.setDialog(dialog);
                    this.register.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Not cancelable, so back or a tap outside cannot close it; the OTP flow has
                    // to close it.
                    this.register.getDialog().setCancelable(false);
                    this.register.getDialog().setContentView(R.layout.otpview);
                    ((Pinview) this.register.getDialog().findViewById(R.id.pinview)).setPinViewEventListener(new OtpPinListener(this));
                    ((Pinview) this.register.getDialog().findViewById(R.id.pinview)).requestFocus();
                    ((Button) this.register.getDialog().findViewById(R.id.btnDisplay)).setOnClickListener(new VerifyClickListener(this));
                    this.register.getDialog().show();
                    return;
                }
                org.jetbrains.anko.ToastsKt.toast(this.register, "Password length should 6 or more");
                return;
            }
            org.jetbrains.anko.ToastsKt.toast(this.register, "Enter Valid number");
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any exception unchanged, including checked ones.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
