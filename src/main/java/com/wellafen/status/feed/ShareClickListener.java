/*
 * Opens the app's own store listing on click. It builds a details URI from the package name of the
 * owning ProfileFragment's view context and starts a VIEW intent for it.
 */
package com.wellafen.status.feed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ShareClickListener
        implements View.OnClickListener {
    final ProfileFragment owner;

    ShareClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.owner.getMView().getContext();
        Uri uri = Uri.parse(
                "http://play.google.com/store/apps/details?id="
                        + context.getPackageName());
        // If no installed activity can handle the URI, startActivity throws
        // ActivityNotFoundException.
        this.owner.startActivity(new Intent("android.intent.action.VIEW", uri));
    }
}
