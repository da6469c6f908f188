package com.wellafen.status.view;

import android.view.View;

final class UnfollowClickListener implements View.OnClickListener {
    final ProfileView profileView;

    UnfollowClickListener(ProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public final void onClick(View view) {
        c.a.a.l.a_2 builder = new c.a.a.l.a_2(this.profileView);
        builder.e("Confirmation");
        builder.a("Are you sure do you want to UnFollow?");
        builder.d("Yes");
        builder.b("No");
        builder.a(false);
        builder.b(false);
        builder.c("Cancel");
        builder.b(new UnfollowConfirmListener(this));
        builder.a(DismissDialogListener.INSTANCE);
        builder.c();
    }
}
