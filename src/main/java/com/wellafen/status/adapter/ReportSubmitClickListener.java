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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the checked report reason for postId. buttonHolder.element and radioGroupHolder.element must hold the
 * Button and RadioGroup from owner's dialog.
 */
final class ReportSubmitClickListener implements View.OnClickListener {
    final PostListAdapter owner;
    final kotlin.jvm.internal.Ref.ObjectRef buttonHolder;
    final kotlin.jvm.internal.Ref.ObjectRef radioGroupHolder;
    final String postId;

    ReportSubmitClickListener(PostListAdapter owner, kotlin.jvm.internal.Ref.ObjectRef buttonHolder, kotlin.jvm.internal.Ref.ObjectRef radioGroupHolder, String postId) {
        this.owner = owner;
        this.buttonHolder = buttonHolder;
        this.radioGroupHolder = radioGroupHolder;
        this.postId = postId;
    }

    ReportSubmitClickListener(PostListAdapter owner, Button button, RadioGroup radioGroup, String postId) {
        this(owner, new kotlin.jvm.internal.Ref.ObjectRef(), new kotlin.jvm.internal.Ref.ObjectRef(), postId);
        this.buttonHolder.element = button;
        this.radioGroupHolder.element = radioGroup;
    }

    @Override
    public final void onClick(View v) {
        try {
            // When logged out, the button stays visible and nothing is sent.
            if (this.owner.getLoginJson().has("user_id")) {
                // With no reason checked nothing is sent either, and the button stays for another
                // try.
                if (((RadioGroup) this.radioGroupHolder.element).getCheckedRadioButtonId() == -1) {
                    return;
                }
                Button buttonDisplay = (Button) this.buttonHolder.element;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(buttonDisplay, "btnDisplay");
                // The button is hidden and the progress bar shown. Both listeners close the dialog
                // instead of restoring these, and a JSONException later on leaves them as set.
                buttonDisplay.setVisibility(View.GONE);
                View findViewById = this.owner.getDialog().findViewById(R.id.progress);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(findViewById, "dilog.findViewById<ProgressBar>(R.id.progress)");
                ((ProgressBar) findViewById).setVisibility(View.VISIBLE);

                RadioGroup radioGroup = (RadioGroup) this.radioGroupHolder.element;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(radioGroup, "radioGroup");
                // A reason is checked (see above), so the dialog finds its RadioButton.
                int radioid = radioGroup.getCheckedRadioButtonId();

                JSONObject params = new JSONObject();
                View findViewById2 = this.owner.getDialog().findViewById(radioid);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(findViewById2, "dilog.findViewById<RadioButton>(radioid)");
                CharSequence selectedText = ((RadioButton) findViewById2).getText();
                params.put("id", this.owner.getLoginJson().getString("user_id"));
                params.put("token", this.owner.getLoginJson().getString("token"));
                params.put("post_id", this.postId);
                // The checked button's label fills both reason_choice and reason_text.
                params.put("reason_choice", selectedText);
                params.put("reason_text", selectedText);
                // The token is left out of the log; the copy leaves the body that is sent untouched.
                JSONObject logged = new JSONObject(params.toString());
                logged.remove("token");
                Log.e("reportarry", logged.toString());
                // Success and failure both close the dialog, but only failure also calls
                // ToastsKt.toast with a network message.
                com.android.volley.toolbox.Volley.newRequestQueue(this.owner.getContext()).add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.REPORT_POST_URL, params, new ReportSuccessDismissListener(this), new NetworkErrorDismissListener(this)));
            } else {
                org.jetbrains.anko.ToastsKt.toast(this.owner.getContext(), "First Login");
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
