package com.wellafen.status.view;

final class UnfollowErrorListener implements c.b.a.s.a_2 {
    final UnfollowConfirmListener dialogListener;

    UnfollowErrorListener(UnfollowConfirmListener unfollowConfirmListener) {
        this.dialogListener = unfollowConfirmListener;
    }

    @Override
    public final void a(c.b.a.x error) {
        g.b.a.a_2.a(this.dialogListener.clickListener.profileView, "Exception check yout network");
    }
}
