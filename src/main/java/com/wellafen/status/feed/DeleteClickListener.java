package com.wellafen.status.feed;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    final ProfileFragment owner;

    DeleteClickListener(ProfileFragment pf) {
        super();
        this.owner = pf;
    }

    /**
     * Only shows the confirmation, and deleting happens in DeleteConfirmListener. mView must be
     * set, since its context builds the dialog.
     */
    @Override
    public final void onClick(View view) {
        com.afollestad.materialdialogs.MaterialDialog.Builder alert_bd = new com.afollestad.materialdialogs.MaterialDialog.Builder(this.owner.getMView().getContext());
        alert_bd.title("Confirmation");
        alert_bd.content("Are you sure do you want to Delete?");
        alert_bd.positiveText("Yes");
        alert_bd.negativeText("No");
        alert_bd.cancelable(false);
        alert_bd.canceledOnTouchOutside(false);
        alert_bd.neutralText("Cancel");
        alert_bd.onPositive(new DeleteConfirmListener(this));
        alert_bd.onNegative(CancelDialogListener.INSTANCE);
        alert_bd.show();

    }
}
