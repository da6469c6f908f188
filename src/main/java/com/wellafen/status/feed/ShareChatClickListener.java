/*
 * Click handler that builds a plain-text send intent whose text is a store link ending in the
 * running app's package name, then opens it through a chooser. It uses the owning fragment twice:
 * its view supplies the context for the package name, and the fragment itself starts the chooser
 * activity.
 */
package com.wellafen.status.feed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Shares the store link for this app's package name as plain text through any app in the chooser.
 */
final class ShareChatClickListener
        implements View.OnClickListener {
    final ProfileFragment owner;

    ShareChatClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The context comes from the fragment's view, so the fragment must still have a view when
        // the click arrives.
        Context context = this.owner.getMView().getContext();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id="
                + context.getPackageName());
        // Wrapping the send intent in a chooser lets the user pick the target app on every share.
        this.owner.startActivity(Intent.createChooser(share, "share:"));
    }
}
