package com.wellafen.status.adapter;

import java.util.UUID;

import com.wellafen.status.AppConstants;

import org.json.JSONObject;

/**
 * Started on its own thread by ShareButtonClickListener; picks a URL and file name by post type
 * and passes them to downloadVideoFileOf.
 */
final class ShareDownloadTask implements Runnable {
    final kotlin.jvm.internal.Ref.ObjectRef jsonHolder;
    final ShareButtonClickListener owner;

    ShareDownloadTask(ShareButtonClickListener shareButtonClickListener, kotlin.jvm.internal.Ref.ObjectRef jVar) {
        this.owner = shareButtonClickListener;
        this.jsonHolder = jVar;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            String str;
            // owner.jsonHolder.element holds the post JSON, while this.jsonHolder.element holds the URL to
            // fetch.
            if (kotlin.jvm.internal.Intrinsics.areEqual((Object) ((JSONObject) this.owner.jsonHolder.element).getString("type"), (Object) "video")) {
                // For video and gif, the URL becomes AppConstants.secondValue plus "post_content",
                // replacing the one built from "share_url".
                this.jsonHolder.element = String.valueOf(AppConstants.secondValue) + ((JSONObject) this.owner.jsonHolder.element).getString("post_content");
                PostListAdapter postListAdapter = this.owner.owner;
                String str2 = (String) this.jsonHolder.element;
                StringBuilder sb = new StringBuilder();
                // A random UUID with the suffix appended directly, as "<uuid>share.mp4", so
                // repeated shares get distinct names.
                sb.append(UUID.randomUUID().toString());
                sb.append("share.mp4");
                str = sb.toString();
                JSONObject jsonObject = (JSONObject) this.owner.jsonHolder.element;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(jsonObject, "jsonObject");
                // "theme" and true are the same for every type; only the URL and the file name
                // differ.
                PostListAdapter.downloadVideoFileOf(postListAdapter, str2, "theme", str, jsonObject, true);
            } else if (kotlin.jvm.internal.Intrinsics.areEqual((Object) ((JSONObject) this.owner.jsonHolder.element).getString("type"), (Object) "gif")) {
                this.jsonHolder.element = String.valueOf(AppConstants.secondValue) + ((JSONObject) this.owner.jsonHolder.element).getString("post_content");
                PostListAdapter postListAdapter2 = this.owner.owner;
                String str3 = (String) this.jsonHolder.element;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(UUID.randomUUID().toString());
                sb2.append("share.gif");
                str = sb2.toString();
                JSONObject jsonObject2 = (JSONObject) this.owner.jsonHolder.element;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(jsonObject2, "jsonObject");
                PostListAdapter.downloadVideoFileOf(postListAdapter2, str3, "theme", str, jsonObject2, true);
            } else {
                PostListAdapter postListAdapter3 = this.owner.owner;
                String str4 = (String) this.jsonHolder.element;
                StringBuilder sb3 = new StringBuilder();
                sb3.append(UUID.randomUUID().toString());
                sb3.append("share.png");
                str = sb3.toString();
                JSONObject jsonObject3 = (JSONObject) this.owner.jsonHolder.element;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(jsonObject3, "jsonObject");
                PostListAdapter.downloadVideoFileOf(postListAdapter3, str4, "theme", str, jsonObject3, true);
            }
        } catch (Throwable thrown) {
            // A missing "type" or "post_content" propagates out of run and ends this thread.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
