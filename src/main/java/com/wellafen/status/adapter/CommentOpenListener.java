/*
 * Opens the comment screen for one post when clicked, but only if the adapter's main JSON holds a
 * user_id; otherwise it shows a login toast. The post is read through a shared Ref.ObjectRef at
 * click time, so whatever object the ref holds then is the one whose post_id is sent.
 */
package com.wellafen.status.adapter;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.view.Comment;

import kotlin.jvm.internal.Ref;

import org.json.JSONException;
import org.json.JSONObject;

final class CommentOpenListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final Ref.ObjectRef postRef;

    CommentOpenListener(VideoAdapter adapter, Ref.ObjectRef postRef) {
        this.adapter = adapter;
        this.postRef = postRef;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Having the key at all counts as logged in; its value is never read.
            if (this.adapter.getMainJson().has("user_id")) {
                Intent intent = new Intent(VideoAdapter.getContext(this.adapter), Comment.class);
                intent.putExtra("post_id", ((JSONObject) this.postRef.element).getString("post_id"));
                VideoAdapter.getContext(this.adapter).startActivity(intent);
                return;
            }
            org.jetbrains.anko.ToastsKt.toast(VideoAdapter.getContext(this.adapter), "lOGIN FIRST");
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
