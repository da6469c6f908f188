/*
 * Submits the video post form. A non-empty description is required; with no tags the activity's
 * own submitPost runs behind its dialog, and with tags a JSON payload of description, user id,
 * token, tags, language, type and app id is built and the upload is handed to
 * MyForeGroundServiceKotlin through a start intent, after which the screen closes. The token and
 * user id come from PostVideo's main JSON, and the file path and size from the intent that opened
 * the screen.
 */
package com.wellafen.status.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellafen.status.Foreground.MyForeGroundServiceKotlin;
import com.wellafen.status.ViewIds;

import org.json.JSONObject;

final class PostClickListener2 implements View.OnClickListener {
    final PostVideo postVideo;

    PostClickListener2(PostVideo postVideo) {
        this.postVideo = postVideo;
    }

    @Override
    public final void onClick(View view) {
        try{
            View findCachedView = (EditText) this.postVideo.findCachedView(ViewIds.descriptiontext);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(findCachedView, "descriptiontext");
            CharSequence description = ((EditText) findCachedView).getText();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(description, "descriptiontext.text");
            // Length is checked on the raw text, so a description of only spaces still counts as
            // present.
            if (description.length() > 0) {
                // An empty tag array takes the in-activity path; the dialog is shown first so it
                // is visible before submitPost starts its work.
                if (this.postVideo.getTagArray().isEmpty()) {
                    this.postVideo.getDialog().show();
                    this.postVideo.submitPost();
                } else {
                    // The post button text is hidden and a spinner shown in its place while the
                    // service is started.
                    findCachedView = (TextView) this.postVideo.findCachedView(ViewIds.postimage);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(findCachedView, "postimage");
                    findCachedView.setVisibility(View.GONE);
                    findCachedView = (ProgressBar) this.postVideo.findCachedView(ViewIds.progress);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(findCachedView, "progress");
                    findCachedView.setVisibility(View.VISIBLE);
                    JSONObject jsonObject = new JSONObject();
                    findCachedView = (EditText) this.postVideo.findCachedView(ViewIds.descriptiontext);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(findCachedView, "descriptiontext");
                    jsonObject.put("description", ((EditText) findCachedView).getText().toString());
                    // getString throws if user_id or token is absent from the main JSON, and the
                    // exception is rethrown unchecked.
                    jsonObject.put("id", this.postVideo.getMainJson().getString("user_id"));
                    jsonObject.put("token", this.postVideo.getMainJson().getString("token"));
                    jsonObject.put("tags", this.postVideo.buildTagJson());
                    // Both preference lookups fall back to 1 when unset; the language key is
                    // spelled langvage.
                    jsonObject.put("language_id", this.postVideo.getLoginPrefs().getInt("langvage", 1));
                    jsonObject.put("type", "video");
                    jsonObject.put("app_id", this.postVideo.getLoginPrefs().getInt("app_id", 1));
                    // The path must be present in the starting intent, otherwise the not-null
                    // check throws; height and width fall back to 0.
                    String filePath = this.postVideo.getIntent().getStringExtra("filePath");
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(filePath, "intent.getStringExtra(\"filePath\")");
                    int videoHeight = this.postVideo.getIntent().getIntExtra("videoHeight", 0);
                    int videoWidth = this.postVideo.getIntent().getIntExtra("videoWidth", 0);
                    new MyForeGroundServiceKotlin(filePath, jsonObject, videoHeight, videoWidth);
                    Intent intent = new Intent(this.postVideo, MyForeGroundServiceKotlin.class);
                    // The service is started with this action string and the activity finishes
                    // right after, so the user does not wait on this screen.
                    intent.setAction("ACTION_START_FOREGROUND_SERVICE");
                    this.postVideo.startService(intent);
                    org.jetbrains.anko.ToastsKt.toast(this.postVideo, "Uploading video in background");
                    this.postVideo.finish();
                }
            } else {
                // Empty description: the toast text is looked up in the language JSON under
                // add_description_first, and a missing key throws.
                CharSequence message = this.postVideo.getLangJson().getString("add_description_first");
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(message, "LangvageJson.getString(\"add_description_first\")");
                org.jetbrains.anko.ToastsKt.toast(this.postVideo, message);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
