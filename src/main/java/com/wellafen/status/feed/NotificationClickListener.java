/*
 * Opens the NotificationHistory activity on click, using the context of the owning
 * ProfileFragment's view.
 */
package com.wellafen.status.feed;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.view.NotificationHistory;

final class NotificationClickListener
        implements View.OnClickListener {
    final ProfileFragment owner;

    NotificationClickListener(ProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.startActivity(new Intent(this.owner.getMView().getContext(), NotificationHistory.class));
    }
}
