/*
 * Click handler for the Setting screen. It builds the same store address as RateUsClickListener
 * from the installed package name and offers it through the system chooser, titled "share:".
 */
package com.wellafen.status;

import android.content.Intent;
import android.view.View;

/**
 * Shares the store link for this app's package name as plain text through any app in the chooser.
 */
final class ShareClickListener implements View.OnClickListener {
    final Setting setting;

    ShareClickListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public final void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + this.setting.getPackageName());
        this.setting.startActivity(Intent.createChooser(share, "share:"));
    }
}
