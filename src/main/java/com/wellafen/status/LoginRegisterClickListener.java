/*
 * Click handler that switches from Login to Register. It finishes Login so that Login does not
 * stay on the back stack.
 */
package com.wellafen.status;

import android.content.Intent;
import android.view.View;

final class LoginRegisterClickListener implements View.OnClickListener {
    final Login login;

    LoginRegisterClickListener(Login login) {
        this.login = login;
    }

    @Override
    public final void onClick(View view) {
        Login login = this.login;
        login.startActivity(new Intent(login, Register.class));
        this.login.finish();
    }
}
