/*
 * Opens a post from PostAdapter. The captured JSON's "type" selects VideoViewPost for "video" and
 * PostView for anything else. The post at the stored position in getPosts() is passed as the
 * "postjason" string extra.
 */
package com.wellafen.status.adapter;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.view.PostView;
import com.wellafen.status.view.VideoViewPost;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

final class PostOpenClickListener implements View.OnClickListener {
    final PostAdapter owner;
    final Ref.ObjectRef jsonRef;
    final int position;

    PostOpenClickListener(PostAdapter postAdapter, Ref.ObjectRef jsonRef, int position) {
        this.owner = postAdapter;
        this.jsonRef = jsonRef;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent;
            Object object = (JSONObject)this.jsonRef.element;
            Intrinsics.checkExpressionValueIsNotNull(object, "jsonObject");
            // Only an exact "video" matches, so a type of "Video" opens PostView.
            if (!Intrinsics.areEqual(((JSONObject)object).getString("type"), "video")) {
                intent = new Intent(this.owner.getContext(), PostView.class);
            } else {
                intent = new Intent(this.owner.getContext(), VideoViewPost.class);
            }
            // The extra is taken from the adapter's list, not from the captured JSON used for the
            // type check, so both must describe the same post. A bad position throws a
            // JSONException.
            object = this.owner.getPosts().getJSONObject(this.position).toString();
            intent.putExtra("postjason", (String)object);
            this.owner.getContext().startActivity(intent);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
