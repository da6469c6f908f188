package com.wellafen.status.adapter;

import android.view.View;

/**
 * Asks for confirmation before deleting. The request is sent only from DeletePostConfirmListener.
 */
final class DeleteClickListener implements View.OnClickListener {
    final kotlin.jvm.internal.Ref.ObjectRef json;
    final VideoAdapter owner;

    DeleteClickListener(VideoAdapter parent, kotlin.jvm.internal.Ref.ObjectRef json) {
        owner = parent;
        this.json = json;
    }

    @Override
    public final void onClick(View it) {
        c.a.a.l.a_2 builder = new c.a.a.l.a_2(VideoAdapter.getContext(owner));
        builder.e("Confirmation");
        builder.a("Are you sure do you want to Delete?");
        builder.d("Yes");
        builder.b("No");
        builder.a(false);
        builder.b(false);
        builder.c("Cancel");
        builder.b(new DeletePostConfirmListener(this));
        builder.a(DismissDialogListener.INSTANCE);
        builder.c();
    }
}
