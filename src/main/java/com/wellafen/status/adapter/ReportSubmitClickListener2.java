package com.wellafen.status.adapter;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wellafen.status.ApiUrls;
import com.wellafen.status.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

/**
 * Submits a post report from the adapter's dialog. Like ReportClickListener, it only sends the
 * "First Login" message when the login JSON has no "user_id".
 */
final class ReportSubmitClickListener2 implements View.OnClickListener {
    final ProfilePostAdapter this$0;
    final Ref.ObjectRef $btnDisplay;
    final Ref.ObjectRef $radioGroup;
    final String $postId;

    ReportSubmitClickListener2(ProfilePostAdapter profilePostAdapter, Ref.ObjectRef objectRef, Ref.ObjectRef objectRef2, String string) {
        this.this$0 = profilePostAdapter;
        this.$btnDisplay = objectRef;
        this.$radioGroup = objectRef2;
        this.$postId = string;
    }

    ReportSubmitClickListener2(ProfilePostAdapter profilePostAdapter, Button btnDisplay, RadioGroup radioGroup, String string) {
        this(profilePostAdapter, new Ref.ObjectRef(), new Ref.ObjectRef(), string);
        this.$btnDisplay.element = btnDisplay;
        this.$radioGroup.element = radioGroup;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (!this.this$0.getLoginJson().has("user_id")) {
                org.jetbrains.anko.ToastsKt.toast(this.this$0.getContext(), "First Login");
                return;
            }
            // With no reason checked nothing is sent, and the button stays for another try.
            if (((RadioGroup)this.$radioGroup.element).getCheckedRadioButtonId() == -1) {
                return;
            }
            Button button = (Button)this.$btnDisplay.element;
            Intrinsics.checkExpressionValueIsNotNull(button, "btnDisplay");
            // 8 is View.GONE. The submit button is hidden while the request runs.
            button.setVisibility(8);
            // The progress bar takes the button's place (0 is View.VISIBLE).
            Object object = this.this$0.getDialog().findViewById(R.id.progress);
            Intrinsics.checkExpressionValueIsNotNull(object, "dilog.findViewById<ProgressBar>(R.id.progress)");
            ((ProgressBar)object).setVisibility(0);
            object = (RadioGroup)this.$radioGroup.element;
            Intrinsics.checkExpressionValueIsNotNull(object, "radioGroup");
            // A reason is checked (see above), so the lookup finds its RadioButton.
            int selectedId = ((RadioGroup)object).getCheckedRadioButtonId();
            object = new JSONObject();
            View view2 = this.this$0.getDialog().findViewById(selectedId);
            Intrinsics.checkExpressionValueIsNotNull(view2, "dilog.findViewById<RadioButton>(radioid)");
            // The checked button's label is sent as both reason_choice and reason_text.
            CharSequence reason = ((RadioButton)view2).getText();
            ((JSONObject)object).put("id", this.this$0.getLoginJson().getString("user_id"));
            ((JSONObject)object).put("token", this.this$0.getLoginJson().getString("token"));
            ((JSONObject)object).put("post_id", this.$postId);
            ((JSONObject)object).put("reason_choice", reason);
            ((JSONObject)object).put("reason_text", reason);
            // The token is left out of the log; the copy leaves the body that is sent untouched.
            JSONObject logged = new JSONObject(object.toString());
            logged.remove("token");
            Log.e("reportarry", logged.toString());
            // A login JSON with "user_id" but without "token" throws above, before this request
            // is built.
            com.android.volley.toolbox.Volley.newRequestQueue(this.this$0.getContext()).add(new com.android.volley.toolbox.JsonObjectRequest(1, ApiUrls.REPORT_POST_URL, (JSONObject)object, new ReportSubmitSuccessListener2<>(this), new ReportErrorDismissListener(this)));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
