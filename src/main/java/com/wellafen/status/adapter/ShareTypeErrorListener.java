package com.wellafen.status.adapter;

import c.b.a.x;

/**
 * Shows a fixed network message for any error from the share request. The error is not read.
 */
final class ShareTypeErrorListener implements c.b.a.s.a_2 {
    final ShareTypeClickListener clickListener;

    ShareTypeErrorListener(ShareTypeClickListener shareTypeClickListener) {
        this.clickListener = shareTypeClickListener;
    }

    @Override
    public final void a(x error) {
        g.b.a.a_2.a(this.clickListener.adapter.getContext(), "Exception check yout network");
    }
}
