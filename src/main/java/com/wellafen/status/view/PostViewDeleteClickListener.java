package com.wellafen.status.view;

import android.view.View;

final class PostViewDeleteClickListener implements View.OnClickListener {
    final PostView view;

    PostViewDeleteClickListener(PostView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // The dialog's only handlers are the confirm listener, which sends the delete, and
        // DismissDialogClickListener, which only closes it.
        c.a.a.l.a_2 builder = new c.a.a.l.a_2(this.view);
        builder.e("Confirmation");
        builder.a("Are you sure do you want to Delete?");
        builder.d("Yes");
        builder.b("No");
        builder.a(false);
        builder.b(false);
        builder.c("Cancel");
        builder.b(new PostViewDeleteConfirmListener(this));
        builder.a(DismissDialogClickListener.INSTANCE);
        builder.c();
    }
}
