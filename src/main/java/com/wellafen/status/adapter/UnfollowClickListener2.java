/*
 * Unfollow button handler for ProfilePostAdapter rows. It shows a confirmation dialog and hands
 * the request itself to UnfollowConfirmListener when Yes is pressed. No dismisses through the
 * shared DismissDialogListener2, and no callback is set here for Cancel.
 */
package com.wellafen.status.adapter;

import android.view.View;

final class UnfollowClickListener2 implements View.OnClickListener {
    final ProfilePostAdapter owner;
    final ProfilePostAdapter.PostViewHolder holder;

    UnfollowClickListener2(ProfilePostAdapter profilePostAdapter, ProfilePostAdapter.PostViewHolder holder) {
        super();
        this.owner = profilePostAdapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {

        com.afollestad.materialdialogs.MaterialDialog.Builder alert_bd = new com.afollestad.materialdialogs.MaterialDialog.Builder(this.owner.getContext());
        alert_bd.title("Confirmation");
        alert_bd.content("Are you sure do you want to UnFollow?");
        alert_bd.positiveText("Yes");
        alert_bd.negativeText("No");
        // With both cancel flags off, neither back nor an outside tap closes the dialog.
        alert_bd.cancelable(false);
        alert_bd.canceledOnTouchOutside(false);
        alert_bd.neutralText("Cancel");
        alert_bd.onPositive(new UnfollowConfirmListener(this));
        alert_bd.onNegative(DismissDialogListener2.INSTANCE);
        alert_bd.show();

    }
}
