package com.wellafen.status.adapter;

final class ShareErrorListener implements c.b.a.s.a_2 {
    final ShareClickListener parent;

    ShareErrorListener(ShareClickListener shareClickListener) {
        this.parent = shareClickListener;
    }

    /**
     * Reaches the ProfilePostAdapter through parent.owner; the error value xVar is not inspected.
     */
    @Override
    public final void a(c.b.a.x xVar) {
        g.b.a.a_2.a(this.parent.owner.getContext(), "Exception check yout network");
    }
}
