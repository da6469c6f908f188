/*
 * Opens the link stored under as_link in the fragment's login preferences with an ACTION_VIEW
 * intent; when the key is missing, the single-space default is parsed instead.
 */
package com.wellafen.status.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenLinkClickListener implements View.OnClickListener {
    final AdPostListFragment adapter;

    OpenLinkClickListener(AdPostListFragment adPostListFragment) {
        this.adapter = adPostListFragment;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.adapter.getLoginPrefs().getString("as_link", " "))));
    }
}
