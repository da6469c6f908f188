package com.wellafen.status.adapter;

import org.json.JSONObject;

/**
 * Dismisses the owner adapter's dialog on any success. The response body goes unused.
 */
final class ReportSubmitSuccessListener2<T> implements c.b.a.s.b_2<JSONObject> {
    final ReportSubmitClickListener2 owner;

    ReportSubmitSuccessListener2(ReportSubmitClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public final void a(JSONObject it) {
        this.owner.owner.getDialog().dismiss();
    }
}
