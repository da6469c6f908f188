/*
 * Handles the server reply to a new comment: on success it adds the returned addjson object to the
 * comment array of the Comment screen, shows it in the list and clears the input field.
 */
package com.wellafen.status.view;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.wellafen.status.ViewIds;
import com.wellafen.status.adapter.DeletableCommentAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

final class CommentPostListener<T> implements com.android.volley.Response.Listener<JSONObject> {
    final CommentSubmitListener owner;

    CommentPostListener(CommentSubmitListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            if (response.getInt("success") == 1) {
                // If the list already has items, the existing adapter is notified through getAdapter().
                if (this.owner.owner.getCommentArray().length() != 0) {
                    this.owner.owner.getCommentArray().put(response.getJSONObject("addjson"));
                    this.owner.owner.getAdapter().notifyDataSetChanged();
                } else {
                    // The item is added before the adapter is built, so the new adapter starts
                    // with one comment.
                    this.owner.owner.getCommentArray().put(response.getJSONObject("addjson"));
                    Comment comment = this.owner.owner;
                    JSONArray commentArray = this.owner.owner.getCommentArray();
                    String loginId = this.owner.owner.getMainJson().getString("user_id");
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(loginId, "Mainjsopn.getString(\"user_id\")");
                    comment.setAdapter(new DeletableCommentAdapter(commentArray, loginId, comment));
                    RecyclerView recyclerView = (RecyclerView) this.owner.owner.findCachedView(ViewIds.recyclerView);
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
                    recyclerView.setAdapter(this.owner.owner.getAdapter());
                }
                // The field is cleared only on success; a reply whose success is not 1 leaves the
                // typed text in place.
                EditText editText = (EditText) this.owner.owner.findCachedView(ViewIds.textcommwent);
                editText.setText("");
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
