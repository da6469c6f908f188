/*
 * Asks for confirmation before unfollowing the profile shown in ProfileView. Yes hands off to
 * UnfollowConfirmListener and No uses the shared dismiss callback.
 */
package com.wellafen.status.view;

import android.view.View;

final class UnfollowClickListener implements View.OnClickListener {
    final ProfileView profileView;

    UnfollowClickListener(ProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public final void onClick(View view) {
        com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(this.profileView);
        builder.title("Confirmation");
        builder.content("Are you sure do you want to UnFollow?");
        builder.positiveText("Yes");
        builder.negativeText("No");
        // Back presses and outside touches cannot close the dialog, so it ends only through its
        // buttons.
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.neutralText("Cancel");
        builder.onPositive(new UnfollowConfirmListener(this));
        builder.onNegative(DismissDialogListener.INSTANCE);
        builder.show();
    }
}
