/*
 * Runs on the worker thread started by ShareAdPostViaWhatsAppListener and downloads one post's
 * media for sharing. Each branch names the file with a random UUID plus a suffix chosen by the
 * post's type (share.mp4 for video, share.gif for gif, share.png otherwise) and calls the
 * fragment's static downloadVideoFileOf with the string theme, that name, the post JSON and true.
 * The URL ref is shared with the listener that created it, and the post is read through that
 * listener's own ref.
 */
package com.wellafen.status.adapter;

import java.util.UUID;

import com.wellafen.status.AppConstants;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.json.JSONException;
import org.json.JSONObject;

final class ShareMediaJob implements Runnable {
    final ShareAdPostViaWhatsAppListener host;
    final Ref.ObjectRef holder;

    ShareMediaJob(ShareAdPostViaWhatsAppListener listener, Ref.ObjectRef urlRef) {
        this.host = listener;
        this.holder = urlRef;
    }

    @Override
    public final void run() {
        try {
            // For "video" and "gif", the share_url-based URL in the ref is replaced with
            // secondValue + post_content. Any other type keeps the URL the listener built.
            if (Intrinsics.areEqual(((JSONObject) this.host.holder.element).getString("type"), "video")) {
                this.holder.element = AppConstants.secondValue + ((JSONObject) this.host.holder.element).getString("post_content");
                AdPostListFragment adPostListFragment = this.host.host;
                String url = (String) this.holder.element;
                StringBuilder stringBuilder = new StringBuilder();
                // Example: a UUID of 123e4567-e89b-12d3-a456-426614174000 gives
                // 123e4567-e89b-12d3-a456-426614174000share.mp4, with no separator before the
                // suffix.
                stringBuilder.append(UUID.randomUUID().toString());
                stringBuilder.append("share.mp4");
                String fileName = stringBuilder.toString();
                JSONObject jsonObject = (JSONObject) this.host.holder.element;
                AdPostListFragment.downloadVideoFileOf(adPostListFragment, url, "theme", fileName, jsonObject, true);
            } else if (Intrinsics.areEqual(((JSONObject) this.host.holder.element).getString("type"), "gif")) {
                // A gif post without post_content throws here, after the type was read but before
                // any download.
                this.holder.element = AppConstants.secondValue + ((JSONObject) this.host.holder.element).getString("post_content");
                AdPostListFragment adPostListFragment = this.host.host;
                String url = (String) this.holder.element;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(UUID.randomUUID().toString());
                stringBuilder.append("share.gif");
                String fileName = stringBuilder.toString();
                JSONObject jsonObject = (JSONObject) this.host.holder.element;
                AdPostListFragment.downloadVideoFileOf(adPostListFragment, url, "theme", fileName, jsonObject, true);
            } else {
                AdPostListFragment adPostListFragment = this.host.host;
                String url = (String) this.holder.element;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(UUID.randomUUID().toString());
                stringBuilder.append("share.png");
                String fileName = stringBuilder.toString();
                JSONObject jsonObject = (JSONObject) this.host.holder.element;
                // A type other than video or gif still goes through the same download method, only
                // with the png-suffixed name and the unchanged URL.
                AdPostListFragment.downloadVideoFileOf(adPostListFragment, url, "theme", fileName, jsonObject, true);
            }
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
