/*
 * Background download job started by ShareButtonClickListener on its own thread. It reads the
 * post's type from owner.postHolder: for "video" and "gif" it rebuilds the URL from
 * AppConstants.secondValue plus post_content, and for any other type it keeps the share_url-based
 * URL already in urlHolder. Each branch names the file with a random UUID followed by share.mp4,
 * share.gif or share.png and calls PostListAdapter.downloadVideoFileOf with "theme" and true.
 */
package com.wellafen.status.adapter;

import java.util.UUID;

import com.wellafen.status.AppConstants;

import org.json.JSONObject;

final class ShareDownloadTask implements Runnable {
    final kotlin.jvm.internal.Ref.ObjectRef urlHolder;
    final ShareButtonClickListener owner;

    ShareDownloadTask(ShareButtonClickListener shareButtonClickListener, kotlin.jvm.internal.Ref.ObjectRef urlHolder) {
        this.owner = shareButtonClickListener;
        this.urlHolder = urlHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            String fileName;
            // owner.postHolder.element holds the post JSON, while this.urlHolder.element holds the URL to
            // fetch.
            if (kotlin.jvm.internal.Intrinsics.areEqual(((JSONObject) this.owner.postHolder.element).getString("type"), "video")) {
                // Overwrites the shared holder, replacing the share_url value set before the
                // thread started.
                this.urlHolder.element = String.valueOf(AppConstants.secondValue) + ((JSONObject) this.owner.postHolder.element).getString("post_content");
                PostListAdapter postListAdapter = this.owner.owner;
                String url = (String) this.urlHolder.element;
                StringBuilder nameBuilder = new StringBuilder();
                // No separator is added: a UUID such as 123e4567-e89b-12d3-a456-426614174000 gives
                // 123e4567-e89b-12d3-a456-426614174000share.mp4, a 45-character name.
                nameBuilder.append(UUID.randomUUID().toString());
                nameBuilder.append("share.mp4");
                fileName = nameBuilder.toString();
                JSONObject jsonObject = (JSONObject) this.owner.postHolder.element;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(jsonObject, "jsonObject");
                PostListAdapter.downloadVideoFileOf(postListAdapter, url, "theme", fileName, jsonObject, true);
            } else if (kotlin.jvm.internal.Intrinsics.areEqual(((JSONObject) this.owner.postHolder.element).getString("type"), "gif")) {
                this.urlHolder.element = String.valueOf(AppConstants.secondValue) + ((JSONObject) this.owner.postHolder.element).getString("post_content");
                PostListAdapter postListAdapter = this.owner.owner;
                String url = (String) this.urlHolder.element;
                StringBuilder nameBuilder = new StringBuilder();
                nameBuilder.append(UUID.randomUUID().toString());
                nameBuilder.append("share.gif");
                fileName = nameBuilder.toString();
                JSONObject jsonObject = (JSONObject) this.owner.postHolder.element;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(jsonObject, "jsonObject");
                PostListAdapter.downloadVideoFileOf(postListAdapter, url, "theme", fileName, jsonObject, true);
            } else {
                // Other types keep the URL from ShareButtonClickListener, built from share_url
                // rather than post_content.
                PostListAdapter postListAdapter = this.owner.owner;
                String url = (String) this.urlHolder.element;
                StringBuilder nameBuilder = new StringBuilder();
                nameBuilder.append(UUID.randomUUID().toString());
                nameBuilder.append("share.png");
                fileName = nameBuilder.toString();
                JSONObject jsonObject = (JSONObject) this.owner.postHolder.element;
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(jsonObject, "jsonObject");
                PostListAdapter.downloadVideoFileOf(postListAdapter, url, "theme", fileName, jsonObject, true);
            }
        } catch (Throwable thrown) {
            // The exception leaves run on the worker thread, where the catch in
            // ShareButtonClickListener's onClick cannot reach it.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
