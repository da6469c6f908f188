/*
 * Handles a page of comments for a PostView: on success it replaces the stored array, sets up the
 * RecyclerView with a vertical list layout and a new CommentAdapter, and updates the paging state.
 */
package com.wellafen.status.view;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellafen.status.ViewIds;
import com.wellafen.status.adapter.CommentAdapter;

import org.json.JSONObject;

final class PostFeedListener implements com.android.volley.Response.Listener<JSONObject> {
    final PostView owner;

    PostFeedListener(PostView owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(JSONObject response) {
        try {
            if (response.getInt("success") == 1) {
                // The array is replaced, not appended, so any earlier items are dropped.
                owner.setCommentArray(response.getJSONArray("data"));
                RecyclerView view = (RecyclerView) owner.findCachedView(ViewIds.recyclerView);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "recyclerView");
                view.setLayoutManager(new LinearLayoutManager(owner));
                // The adapter also gets the user_id from the main JSON; if that key is missing,
                // getString throws before any adapter is set.
                owner.setAdapter(new CommentAdapter(owner.getCommentArray(), owner.getMainJson().getString("user_id")));
                RecyclerView view1 = (RecyclerView) owner.findCachedView(ViewIds.recyclerView);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view1, "recyclerView");
                view1.setAdapter(owner.getAdapter());
                // Fewer than 20 items ends paging; 20 or more moves the page on by one, for
                // example from 1 to 2.
                if (owner.getCommentArray().length() < 20) {
                    owner.setCanPaginate(false);
                } else
                    owner.setPage(owner.getPage() + 1);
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
