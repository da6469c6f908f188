/*
 * Background task that downloads the shared post through PostView.downloadToDevice, passing
 * "theme" and true, and chooses the source URL and file extension by the post's type. Videos and
 * gifs download from the base value plus post_content. Every other type keeps the share_url-based
 * URL set by ShareClickListener. Each file name is a fresh random UUID with the extension
 * appended.
 */
package com.wellafen.status.view;

import com.wellafen.status.AppConstants;

import java.util.UUID;

import org.json.JSONException;

final class ShareRunnable implements Runnable {
    final ShareClickListener shareClick;
    final kotlin.jvm.internal.Ref.ObjectRef url;

    ShareRunnable(ShareClickListener shareClick, kotlin.jvm.internal.Ref.ObjectRef url) {
        super();
        this.shareClick = shareClick;
        this.url = url;
    }

    public final void run() {
        try {
            String type = this.shareClick.view.getJsonObject().getString("type");
            // Only an exact lowercase "video" matches; a type of "Video" falls through to the gif
            // check and then to the png branch.
            if ("video".equals(type)) {
                this.url.element = AppConstants.secondValue + this.shareClick.view.getJsonObject().getString("post_content");
                PostView postView = this.shareClick.view;
                String fileUrl = (String)this.url.element;
                // No separator is added, so the name is the 36-character UUID followed directly by
                // share.mp4.
                StringBuilder fileName = (new StringBuilder()).append(UUID.randomUUID().toString());
                String extension = "share.mp4";
                PostView.downloadToDevice(postView, fileUrl, "theme", fileName.append(extension).toString(), shareClick.view.getJsonObject(), true);
            } else {
                String otherType = this.shareClick.view.getJsonObject().getString("type");
                if ("gif".equals(otherType)) {
                    this.url.element = AppConstants.secondValue + this.shareClick.view.getJsonObject().getString("post_content");
                    PostView postView = this.shareClick.view;
                    String fileUrl = (String)this.url.element;
                    StringBuilder fileName = (new StringBuilder()).append(UUID.randomUUID().toString());
                    String extension = "share.gif";
                    PostView.downloadToDevice(postView, fileUrl, "theme", fileName.append(extension).toString(), shareClick.view.getJsonObject(), true);
                } else {
                    // Any other type keeps the URL from the click and is named with share.png.
                    PostView postView = this.shareClick.view;
                    String fileUrl = (String)this.url.element;
                    StringBuilder fileName = (new StringBuilder()).append(UUID.randomUUID().toString());
                    String extension = "share.png";
                    PostView.downloadToDevice(postView, fileUrl, "theme", fileName.append(extension).toString(), this.shareClick.view.getJsonObject(), true);
                }
            }
        } catch (JSONException e) {
            // This runs on a worker thread, so a missing "type" or "post_content" key ends that
            // thread with an uncaught exception.
            throw new RuntimeException(e);
        }

    }
}
