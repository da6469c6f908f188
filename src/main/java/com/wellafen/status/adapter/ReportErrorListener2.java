package com.wellafen.status.adapter;

final class ReportErrorListener2 implements c.b.a.s.a_2 {
    final ReportClickListener this$0;

    ReportErrorListener2(ReportClickListener reportClickListener) {
        this.this$0 = reportClickListener;
    }

    /**
     * On a failed report request, passes a network message and dismisses the fragment's dialog.
     */
    @Override
    public final void a(c.b.a.x error) {
        g.b.a.a_2.a(this.this$0.this$0.getActivityContext(), "Exception check yout network");
        this.this$0.this$0.getDialog().dismiss();
    }
}
