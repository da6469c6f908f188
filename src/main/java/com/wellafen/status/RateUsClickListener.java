/*
 * Click handler for the Setting screen. It builds the listing address from the installed package
 * name at tap time and starts it through the Setting activity.
 */
package com.wellafen.status;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store listing for this app's package name with a plain VIEW intent, so any app
 * handling that URL may open it.
 */
final class RateUsClickListener implements View.OnClickListener {
    final Setting setting;

    RateUsClickListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public final void onClick(View view) {
        Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + this.setting.getPackageName());
        this.setting.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
