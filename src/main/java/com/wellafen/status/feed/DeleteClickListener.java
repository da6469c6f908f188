/*
 * Delete-account button handler for ProfileFragment. It shows a Yes/No/Cancel confirmation that
 * neither back nor an outside tap can close. Yes passes this object to DeleteConfirmListener,
 * which reaches the fragment through it, and No just dismisses.
 */
package com.wellafen.status.feed;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    final ProfileFragment owner;

    DeleteClickListener(ProfileFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The dialog context comes from the fragment's inflated view, so onCreateView must already
        // have run.
        com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(this.owner.getMView().getContext());
        builder.title("Confirmation");
        builder.content("Are you sure do you want to Delete?");
        builder.positiveText("Yes");
        builder.negativeText("No");
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        builder.neutralText("Cancel");
        builder.onPositive(new DeleteConfirmListener(this));
        builder.onNegative(CancelDialogListener.INSTANCE);
        builder.show();

    }
}
