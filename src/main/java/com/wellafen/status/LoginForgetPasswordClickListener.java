/*
 * Click handler that opens ForgetPassword from Login. Login is not finished, so pressing back
 * returns to it.
 */
package com.wellafen.status;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.view.ForgetPassword;

final class LoginForgetPasswordClickListener implements View.OnClickListener {
    final Login login;

    LoginForgetPasswordClickListener(Login login) {
        this.login = login;
    }

    @Override
    public final void onClick(View view) {
        Login login = this.login;
        login.startActivity(new Intent(login, ForgetPassword.class));
    }
}
