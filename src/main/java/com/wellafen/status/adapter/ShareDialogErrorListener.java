package com.wellafen.status.adapter;

import c.b.a.x;

/**
 * Shows a fixed network message for any error from the dialog share request. The error is not
 * read.
 */
final class ShareDialogErrorListener implements c.b.a.s.a_2 {
    final ShareDialogClickListener clickListener;

    ShareDialogErrorListener(ShareDialogClickListener shareDialogClickListener) {
        this.clickListener = shareDialogClickListener;
    }

    @Override
    public final void a(x error) {
        g.b.a.a_2.a(this.clickListener.shareFragment.context, "Exception check yout network");
    }
}
