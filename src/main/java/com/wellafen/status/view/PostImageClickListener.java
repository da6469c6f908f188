/*
 * Handles the PostImage post button by checking the description and tags, then uploading the
 * picture as a Base64 PNG together with the post fields. With a description and at least one tag,
 * the bitmap is reloaded from the chosen URI, compressed, encoded and sent in one POST. The reply
 * goes to ImageResponseListener and a failure goes to PostImageErrorListener2. Without tags the
 * tag dialog opens instead, and without a description a localized toast asks for one. The post
 * button and the progress bar swap places while work is pending.
 */
package com.wellafen.status.view;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.ViewIds;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONObject;

final class PostImageClickListener implements View.OnClickListener {
    final PostImage image;

    PostImageClickListener(PostImage postImage) {
        this.image = postImage;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Hides the post button and shows progress before validation; the empty-description,
            // unreadable-picture and tag-dialog paths restore both.
            TextView textView = (TextView) this.image.findCachedView(ViewIds.postimage);
            textView.setVisibility(View.GONE);
            ProgressBar progressBar = (ProgressBar) this.image.findCachedView(ViewIds.progress);
            progressBar.setVisibility(View.VISIBLE);
            PostImage postImage;
            // Only emptiness is tested, so a description of a single space counts as filled.
            if (((EditText) this.image.findCachedView(ViewIds.descriptiontext)).getText().toString().length() > 0) {
                if (!this.image.getTags().isEmpty()) {
                    textView = (TextView) this.image.findCachedView(ViewIds.postimage);
                    textView.setVisibility(View.GONE);
                    progressBar = (ProgressBar) this.image.findCachedView(ViewIds.progress);
                    progressBar.setVisibility(View.VISIBLE);
                    try {
                        postImage = this.image;
                        // Re-reads the bitmap from the chosen URI; on IOException nothing is sent
                        // and the post button comes back.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.image.getContentResolver(), this.image.getImageUri());
                        postImage.setBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                        org.jetbrains.anko.ToastsKt.toast(this.image, "Fail");
                        textView.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        return;
                    }

                    OutputStream outputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument 100 has no effect; the encoded size
                    // follows the picture's pixel dimensions, and a full-size photo gives a large
                    // request body.
                    this.image.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    // Base64.DEFAULT wraps lines every 76 characters.
                    String encodedImage = Base64.encodeToString(((ByteArrayOutputStream) outputStream).toByteArray(), Base64.DEFAULT);
                    JSONObject params = new JSONObject();
                    EditText editText = (EditText) this.image.findCachedView(ViewIds.descriptiontext);
                    params.put("description", editText.getText().toString());
                    params.put("id", this.image.getUserJson().getString("user_id"));
                    params.put("token", this.image.getUserJson().getString("token"));
                    params.put("tags", this.image.buildTagParams());
                    // Keys are read exactly as stored: "langvage" and "app_id" each default to 1
                    // when absent from the login preferences.
                    params.put("language_id", this.image.getLoginPrefs().getInt("langvage", 1));
                    params.put("type", "image");
                    params.put("app_id", this.image.getLoginPrefs().getInt("app_id", 1));
                    params.put("image", encodedImage);
                    RequestQueue requestQueue = Volley.newRequestQueue(this.image);
                    Request<JSONObject> request = new JsonObjectRequest(Request.Method.POST, ApiUrls.ADD_POST_URL, params,
                            new ImageResponseListener<>(this),
                            new PostImageErrorListener2(this));
                    // The arguments are an initial timeout of 0 ms, 1 retry and a backoff
                    // multiplier of 1.0, so the retry's timeout stays 0 + 0 × 1.0 = 0. Volley's
                    // URL-connection stack passes that 0 to the connection, which Java reads as no
                    // timeout.
                    request.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1.0f));
                    requestQueue.add(request);
                } else {
                    // The dialog takes over; the post button is back if it is closed without a tag.
                    textView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    this.image.getTagDialog().show();
                    // uploadPost() runs straight after show(), because Dialog.show() returns
                    // without waiting for the user.
                    this.image.uploadPost();
                }
            } else {
                postImage = this.image;
                // The toast text comes from the language JSON; a missing "add_description_first"
                // key throws JSONException, which sneakyThrow passes on.
                String message = postImage.getLangvageJson().getString("add_description_first");
                org.jetbrains.anko.ToastsKt.toast(postImage, message);
                TextView textView2 = (TextView) this.image.findCachedView(ViewIds.postimage);
                textView2.setVisibility(View.VISIBLE);
                ProgressBar progressBar2 = (ProgressBar) this.image.findCachedView(ViewIds.progress);
                progressBar2.setVisibility(View.GONE);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Lets checked exceptions such as JSONException pass through unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is erased at run time, so the Throwable leaves as it is; the
        // RuntimeException return type exists only so callers can write throw sneakyThrow(...).
        throw (T) throwable;
    }
}
