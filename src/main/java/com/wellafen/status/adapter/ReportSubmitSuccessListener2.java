/*
 * Volley success callback for ReportSubmitClickListener2's request. It ignores the response and
 * dismisses the dialog reached through owner.owner.
 */
package com.wellafen.status.adapter;

import org.json.JSONObject;

final class ReportSubmitSuccessListener2 implements com.android.volley.Response.Listener<JSONObject> {
    final ReportSubmitClickListener2 owner;

    ReportSubmitSuccessListener2(ReportSubmitClickListener2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject it) {
        this.owner.owner.getDialog().dismiss();
    }
}
