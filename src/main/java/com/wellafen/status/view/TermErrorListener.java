package com.wellafen.status.view;

/**
 * Every request error gives the same network message, and the error object is ignored.
 */
final class TermErrorListener implements c.b.a.s.a_2 {

    final TermAndPolicy termAndPolicy;

    TermErrorListener(TermAndPolicy termAndPolicy) {
        this.termAndPolicy = termAndPolicy;
    }

    @Override
    public final void a(c.b.a.x error) {
        g.b.a.a_2.a(this.termAndPolicy, "Exception check yout network");
    }
}
