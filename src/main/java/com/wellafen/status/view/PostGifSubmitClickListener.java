/*
 * Handles the GIF post button. With an empty description it shows the translated
 * add_description_first text. With no tags chosen it opens the tag dialog and calls submitPost on
 * the activity. Otherwise it builds the post JSON, starts ForeGroundServiceGif and closes the
 * screen. The post button and spinner visibility are set on each path.
 */
package com.wellafen.status.view;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellafen.status.Foreground.ForeGroundServiceGif;
import com.wellafen.status.ViewIds;

import org.json.JSONObject;

final class PostGifSubmitClickListener implements View.OnClickListener {
    final PostGif gif;

    PostGifSubmitClickListener(PostGif gif) {
        this.gif = gif;
    }

    @Override
    public final void onClick(View clicked) {
        try {
            // The post button is hidden and the spinner shown up front. The empty-description and
            // tag-dialog branches restore them.
            TextView postImage = (TextView) this.gif.findCachedView(ViewIds.postimage);
            postImage.setVisibility(View.GONE);
            ProgressBar progress = (ProgressBar) this.gif.findCachedView(ViewIds.progress);
            progress.setVisibility(View.VISIBLE);

            EditText description = (EditText) this.gif.findCachedView(ViewIds.descriptiontext);
            CharSequence descriptionText = description.getText();
            // Only the length is checked, so a description made only of spaces counts as present.
            if (descriptionText.length() > 0) {
                // The tag array must be non-null; whether it is empty decides if the tag dialog
                // opens before anything is sent.
                if (this.gif.getTagArray().isEmpty()) {
                    // The post button is back if the dialog is closed without a tag.
                    postImage.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                    this.gif.getDialog().show();
                    this.gif.submitPost();
                } else {
                    postImage = (TextView) this.gif.findCachedView(ViewIds.postimage);
                    postImage.setVisibility(View.GONE);
                    progress = (ProgressBar) this.gif.findCachedView(ViewIds.progress);
                    progress.setVisibility(View.VISIBLE);

                    postImage = (TextView) this.gif.findCachedView(ViewIds.postimage);
                    postImage.setVisibility(View.GONE);
                    progress = (ProgressBar) this.gif.findCachedView(ViewIds.progress);
                    progress.setVisibility(View.VISIBLE);
                    JSONObject post = new JSONObject();
                    description = (EditText) this.gif.findCachedView(ViewIds.descriptiontext);
                    post.put("description", description.getText().toString());
                    // getString throws if user_id or token is absent. That ends the click before
                    // the service starts, with the post button still hidden and the spinner still
                    // shown.
                    post.put("id", this.gif.getMainJson().getString("user_id"));
                    post.put("token", this.gif.getMainJson().getString("token"));
                    post.put("tags", this.gif.getTagJson());
                    // The language and app ids are read from the login preferences; when either
                    // key is missing, 1 is sent.
                    post.put("language_id", this.gif.getLoginShared().getInt("langvage", 1));
                    post.put("type", "gif");
                    post.put("app_id", this.gif.getLoginShared().getInt("app_id", 1));

                    // If the filePath extra is absent, getStringExtra returns null and that null
                    // is passed on.
                    String filePath = this.gif.getIntent().getStringExtra("filePath");
                    new ForeGroundServiceGif(filePath, post);
                    Intent serviceIntent = new Intent(this.gif, ForeGroundServiceGif.class);
                    serviceIntent.setAction("ACTION_START_FOREGROUND_SERVICE");
                    this.gif.startService(serviceIntent);
                    org.jetbrains.anko.ToastsKt.toast(this.gif, "Uploading gif in background");
                    // The activity finishes right after the service is started, so the upload does
                    // not depend on this screen staying open.
                    this.gif.finish();
                    // The logged copy is parsed from the post's string form, so removing its token
                    // leaves the post given to the service unchanged.
                    JSONObject loggedPost = new JSONObject(post.toString());
                    loggedPost.remove("token");
                    Log.e("Array", loggedPost.toString());
                }
            } else {
                // getString throws if the language JSON lacks add_description_first; the post
                // button then stays hidden and the spinner shown.
                org.jetbrains.anko.ToastsKt.toast(this.gif, this.gif.getLangvageJson().getString("add_description_first"));
                postImage = (TextView) this.gif.findCachedView(ViewIds.postimage);
                postImage.setVisibility(View.VISIBLE);
                progress = (ProgressBar) this.gif.findCachedView(ViewIds.progress);
                progress.setVisibility(View.GONE);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
