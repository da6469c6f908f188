package com.wellafen.status.adapter;

/**
 * On failure the dialog is also closed, so the report is dropped rather than kept open for another
 * try.
 */
final class NetworkErrorDismissListener implements c.b.a.s.a_2 {
    final ReportSubmitClickListener owner;

    NetworkErrorDismissListener(ReportSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void a(c.b.a.x error) {
        g.b.a.a_2.a(this.owner.owner.getContext(), "Exception check yout network");
        this.owner.owner.getDialog().dismiss();
    }
}
