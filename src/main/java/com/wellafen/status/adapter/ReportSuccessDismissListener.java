package com.wellafen.status.adapter;

import org.json.JSONObject;

/**
 * Closes the owner's dialog on any success. The response body is ignored.
 */
final class ReportSuccessDismissListener<T> implements c.b.a.s.b_2<JSONObject> {
    final ReportSubmitClickListener owner;

    ReportSuccessDismissListener(ReportSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void a(JSONObject response) {
        this.owner.owner.getDialog().dismiss();
    }
}
