/*
 * Volley error listener for a Setting-screen request. It ignores the error and shows a network
 * toast on Setting.
 */
package com.wellafen.status;

final class SettingNetworkErrorListener implements com.android.volley.Response.ErrorListener {
    final Setting setting;

    SettingNetworkErrorListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError e) {
        org.jetbrains.anko.ToastsKt.toast(this.setting, "Exception check yout network");
    }
}
