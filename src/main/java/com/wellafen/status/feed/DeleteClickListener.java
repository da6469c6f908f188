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
        c.a.a.l.a_2 alert_bd = new c.a.a.l.a_2(this.owner.getMView().getContext());
        alert_bd.e("Confirmation");
        alert_bd.a("Are you sure do you want to Delete?");
        alert_bd.d("Yes");
        alert_bd.b("No");
        alert_bd.a(false);
        alert_bd.b(false);
        alert_bd.c("Cancel");
        alert_bd.b(new DeleteConfirmListener(this));
        alert_bd.a(CancelDialogListener.INSTANCE);
        alert_bd.c();

    }
}
