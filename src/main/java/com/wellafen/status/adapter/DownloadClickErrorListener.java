package com.wellafen.status.adapter;

/**
 * Error callback. It hands the owner adapter's context and a fixed network message to g.b.a.a_2.a.
 */
final class DownloadClickErrorListener implements c.b.a.s.a_2 {
    final DownloadClickListener owner;

    DownloadClickErrorListener(DownloadClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void a(c.b.a.x error) {
        g.b.a.a_2.a(this.owner.owner.getContext(), "Exception check yout network");
    }
}
