/*
 * Submits a text post from the PostText screen when clicked. An empty description only shows a
 * localized prompt. A description with no tag names shows the dialog and hands off to submitPost.
 * With tags, it renders the image_holder frame into a bitmap, PNG-encodes and Base64-encodes it,
 * and posts the image with the description, credentials, tags, language, gradient and app id to
 * ADD_POST_URL. PostResponseListener and PostErrorListener2 handle the reply.
 */
package com.wellafen.status.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.ViewIds;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

final class PostClickListener implements View.OnClickListener {
    final PostText postText;

    PostClickListener(PostText postText) {
        this.postText = postText;
    }

    @Override
    public final void onClick(View it) {
        try {
            EditText description = (EditText) this.postText.getCachedView(ViewIds.descriptiontext);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(description, "descriptiontext");
            // Any character counts, so a description of only spaces passes this check.
            if (description.getText().length() > 0) {
                // The tag list alone chooses between submitPost and the snapshot upload below.
                if (this.postText.getTagNames().isEmpty()) {
                    this.postText.getDialog().show();
                    this.postText.submitPost();
                } else {
                    TextView postImage = (TextView) this.postText.getCachedView(ViewIds.postimage);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(postImage, "postimage");
                    // The post button is hidden and the progress bar shown before the slow render
                    // and encode begin.
                    postImage.setVisibility(View.GONE);
                    ProgressBar progress = (ProgressBar) this.postText.getCachedView(ViewIds.progress);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(progress, "progress");
                    progress.setVisibility(View.VISIBLE);
                    String encoded = "";

                    try {
                        // The bitmap takes the frame's current size, and createBitmap throws if
                        // the width or height is 0, for example before layout. The catch below
                        // then sends the post with an empty image string.
                        Bitmap snapshot = Bitmap.createBitmap(((FrameLayout) this.postText.getCachedView(ViewIds.image_holder)).getWidth(), ((FrameLayout) this.postText.getCachedView(ViewIds.image_holder)).getHeight(), Bitmap.Config.ARGB_8888);
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(snapshot, "Bitmap.createBitmap(imag\u2026 Bitmap.Config.ARGB_8888)");
                        // The snapshot is stored on the screen, and drawing and compression go
                        // through getBitmap, so the screen keeps the last rendered image.
                        this.postText.setBitmap(snapshot);
                        Canvas canvas = new Canvas(this.postText.getBitmap());
                        ((FrameLayout) this.postText.getCachedView(ViewIds.image_holder)).draw(canvas);
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument of 100 does not affect the
                        // output.
                        this.postText.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
                        byte[] b = out.toByteArray();
                        // Base64.DEFAULT wraps lines every 76 characters, so the encoded string
                        // contains newlines.
                        encoded = Base64.encodeToString(b, Base64.DEFAULT);
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(encoded, "Base64.encodeToString(b, Base64.DEFAULT)");
                    } catch (Exception e) {
                        // Any failure while rendering or encoding is swallowed, and the request
                        // still goes out with image set to "".
                        encoded = "";
                    }

                    JSONObject data = new JSONObject();
                    data.put("image", encoded);
                    EditText descriptionText = (EditText) this.postText.getCachedView(ViewIds.descriptiontext);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(descriptionText, "descriptiontext");
                    data.put("description", descriptionText.getText().toString());
                    data.put("id", this.postText.getMainJson().getString("user_id"));
                    data.put("token", this.postText.getMainJson().getString("token"));
                    data.put("tags", this.postText.buildTagsJson());
                    // Missing preferences default to 1 for both language and app_id here, while
                    // FollowClickListener2 defaults app_id to 0.
                    data.put("language_id", this.postText.getLoginPrefs().getInt("langvage", 1));
                    data.put("color", this.postText.getGradientId());
                    data.put("type", "text");
                    data.put("app_id", this.postText.getLoginPrefs().getInt("app_id", 1));
                    // A new request queue is created for each click.
                    com.android.volley.toolbox.Volley.newRequestQueue(this.postText).add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.ADD_POST_URL, data, new PostResponseListener<>(this), new PostErrorListener2(this)));
                    // The copy is made after queuing and drops only the token, so the log still
                    // holds the full Base64 image.
                    JSONObject logged = new JSONObject(data.toString());
                    logged.remove("token");
                    Log.e("Array", logged.toString());
                }
            } else {
                // getString throws if the language JSON lacks add_description_first, so no toast
                // appears in that case.
                String message = this.postText.getLanguageJson().getString("add_description_first");
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(message, "LangvageJson.getString(\"add_description_first\")");
                org.jetbrains.anko.ToastsKt.toast(this.postText, message);
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }

    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
