/*
 * Sends the text typed on the Comment screen as a new comment: it builds a JSON body from the
 * login data, the post id and the text, and posts it with Volley. CommentPostListener handles the
 * reply and CommentErrorListener a failure.
 */
package com.wellafen.status.view;

import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.ViewIds;

import org.json.JSONObject;

final class CommentSubmitListener implements View.OnClickListener {
    final Comment owner;

    CommentSubmitListener(Comment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        try {
            EditText editText = (EditText) owner.findCachedView(ViewIds.textcommwent);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(editText, "textcommwent");
            // Empty text sends nothing; a text of only spaces has a length above zero and is sent.
            if (editText.getText().toString().length() > 0) {
                JSONObject json = new JSONObject();
                // user_id and token come from the main JSON; if either key is missing, getString
                // throws and the click fails with that exception.
                json.put("id", owner.getMainJson().getString("user_id"));
                json.put("token", owner.getMainJson().getString("token"));
                json.put("post_id", owner.getPostId());
                EditText editText2 = (EditText) owner.findCachedView(ViewIds.textcommwent);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(editText2, "textcommwent");
                json.put("comment", editText2.getText());
                // A new request queue is created on each click.
                com.android.volley.toolbox.Volley.newRequestQueue(owner).add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.COMMENT_ON_POST_URL, json, new CommentPostListener(this), new CommentErrorListener(this)));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
