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

    /**
     * Only builds and shows the confirmation. The request is sent from UnfollowConfirmListener,
     * which reaches owner and holder through this listener.
     */
    @Override
    public final void onClick(View view) {

        c.a.a.l.a_2 alert_bd = new c.a.a.l.a_2(this.owner.getContext());
        alert_bd.e("Confirmation");
        alert_bd.a("Are you sure do you want to UnFollow?");
        alert_bd.d("Yes");
        alert_bd.b("No");
        alert_bd.a(false);
        alert_bd.b(false);
        alert_bd.c("Cancel");
        alert_bd.b(new UnfollowConfirmListener(this));
        alert_bd.a(DismissDialogListener2.INSTANCE);
        alert_bd.c();

    }
}
