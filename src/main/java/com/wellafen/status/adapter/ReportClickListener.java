/*
 * Sends a post report from AdPostListFragment's report dialog. Without "user_id" in the login
 * JSON, it only toasts "First Login"; with no reason checked, it does nothing. Otherwise it swaps
 * the submit button for the dialog's progress bar. The checked RadioButton's text goes as both
 * "reason_choice" and "reason_text", with id, token and post_id. ReportClickSuccessListener
 * handles the reply, and ReportErrorListener2 toasts and dismisses the dialog on failure.
 */
package com.wellafen.status.adapter;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.Request;

import com.wellafen.status.ApiUrls;
import com.wellafen.status.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

final class ReportClickListener implements View.OnClickListener {
    final AdPostListFragment owner;
    /**
     * Holders for the dialog's submit button and its reason RadioGroup, read on every tap.
     */
    final Ref.ObjectRef buttonHolder;
    final Ref.ObjectRef radioGroupHolder;
    final String postId;

    /**
     * The caller's holders are kept as they are, so the caller can still change what they point
     * to.
     */
    ReportClickListener(AdPostListFragment adPostListFragment, Ref.ObjectRef buttonHolder, Ref.ObjectRef radioGroupHolder, String postId) {
        this.owner = adPostListFragment;
        this.buttonHolder = buttonHolder;
        this.radioGroupHolder = radioGroupHolder;
        this.postId = postId;
    }

    /**
     * Wraps the given button and group in new holders owned by this listener.
     */
    ReportClickListener(AdPostListFragment adPostListFragment, Button btnDisplay, RadioGroup radioGroup, String postId) {
        this(adPostListFragment, new Ref.ObjectRef(), new Ref.ObjectRef(), postId);
        this.buttonHolder.element = btnDisplay;
        this.radioGroupHolder.element = radioGroup;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The login check runs first, so a logged-out tap never touches the dialog views.
            if (this.owner.getLoginJson().has("user_id")) {
                // With no reason checked nothing is sent, and the button stays for another try.
                if (((RadioGroup)this.radioGroupHolder.element).getCheckedRadioButtonId() == -1) {
                    return;
                }
                Button button = (Button)this.buttonHolder.element;
                Intrinsics.checkExpressionValueIsNotNull(button, "btnDisplay");
                // The submit button is hidden while the request runs.
                button.setVisibility(View.GONE);
                // The progress bar takes the button's place.
                Object object = this.owner.getDialog().findViewById(R.id.progress);
                Intrinsics.checkExpressionValueIsNotNull(object, "dilog.findViewById<ProgressBar>(R.id.progress)");
                ((ProgressBar)object).setVisibility(View.VISIBLE);
                object = (RadioGroup)this.radioGroupHolder.element;
                Intrinsics.checkExpressionValueIsNotNull(object, "radioGroup");
                // A reason is checked (see above), so the lookup finds its RadioButton.
                int selectedId = ((RadioGroup)object).getCheckedRadioButtonId();
                object = new JSONObject();
                // The checked id is resolved through the dialog's views, so the group must sit
                // inside that dialog.
                View checkedButton = this.owner.getDialog().findViewById(selectedId);
                Intrinsics.checkExpressionValueIsNotNull(checkedButton, "dilog.findViewById<RadioButton>(radioid)");
                // The visible label is the reason, so renaming a button changes what the server
                // receives.
                CharSequence reason = ((RadioButton)checkedButton).getText();
                ((JSONObject)object).put("id", this.owner.getLoginJson().getString("user_id"));
                ((JSONObject)object).put("token", this.owner.getLoginJson().getString("token"));
                ((JSONObject)object).put("post_id", this.postId);
                ((JSONObject)object).put("reason_choice", reason);
                ((JSONObject)object).put("reason_text", reason);
                // The token is left out of the log; the copy leaves the body that is sent untouched.
                JSONObject logged = new JSONObject(object.toString());
                logged.remove("token");
                Log.e("reportarry", logged.toString());
                // After this the button stays hidden; the error path closes the whole dialog
                // rather than restoring it.
                com.android.volley.toolbox.Volley.newRequestQueue(this.owner.getContext()).add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.REPORT_POST_URL, (JSONObject)object, new ReportClickSuccessListener(this), new ReportErrorListener2(this)));
                // Returning here skips the login toast below.
                return;
            }
            org.jetbrains.anko.ToastsKt.toast(this.owner.getContext(), "First Login");
        } catch (Throwable e) {
            // A login JSON with "user_id" but no "token" throws a JSONException here, after the
            // button is hidden and before anything is queued.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
