package com.wellafen.status.adapter;

import c.b.a.x;

/**
 * Shows a fixed network message for any error from the WhatsApp share request. The error itself is
 * never read.
 */
final class ShareWhatsAppErrorListener implements c.b.a.s.a_2 {
    final ShareWhatsAppClickListener shareListener;

    ShareWhatsAppErrorListener(ShareWhatsAppClickListener shareWhatsAppClickListener) {
        this.shareListener = shareWhatsAppClickListener;
    }

    @Override
    public final void a(x error) {
        g.b.a.a_2.a(this.shareListener.adapter.context, "Exception check yout network");
    }
}
