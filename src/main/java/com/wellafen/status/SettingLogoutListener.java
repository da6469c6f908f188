/*
 * Logs out from the Setting screen. It overwrites the saved login with an empty JSON object, logs
 * out OneSignal's email, then opens Login and finishes Setting.
 */
package com.wellafen.status;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.onesignal.OneSignal;

final class SettingLogoutListener implements View.OnClickListener {
    final Setting setting;

    SettingLogoutListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor editor = this.setting.getLoginPrefs().edit();
        // The "login" key is kept, but it now holds an empty JSON object.
        editor.putString("login", "{}");
        editor.apply();
        editor.commit();
        // OneSignal.logoutEmail() runs after the prefs are written and before Login starts.
        OneSignal.logoutEmail();
        Setting setting = this.setting;
        setting.startActivity(new Intent(setting, Login.class));
        // Finishing Setting means pressing back on Login cannot return to the logged-in screen.
        this.setting.finish();
    }
}
