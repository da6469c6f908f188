package com.wellafen.status.view;

import android.view.View;

final class VideoPostDeleteClickListener implements View.OnClickListener {
    final VideoViewPost post;

    VideoPostDeleteClickListener(VideoViewPost post) {
        this.post = post;
    }

    @Override
    public final void onClick(View clicked) {
        // The dialog's only handlers are the confirm listener, which sends the delete, and
        // DismissCancelClickListener, which only closes it.
        c.a.a.l.a_2 builder = new c.a.a.l.a_2(this.post);
        builder.e("Confirmation");
        builder.a("Are you sure do you want to Delete?");
        builder.d("Yes");
        builder.b("No");
        builder.a(false);
        builder.b(false);
        builder.c("Cancel");
        builder.b(new VideoPostDeleteConfirmListener(this));
        builder.a(DismissCancelClickListener.INSTANCE);
        builder.c();
    }
}
