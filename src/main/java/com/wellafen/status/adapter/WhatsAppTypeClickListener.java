/*
 * Click handler for a post's WhatsApp share control. It reads the post's type and, when the
 * com.whatsapp package is installed, calls the fragment's shareToWhatsApp. Otherwise it falls back
 * to downloadPost with the same arguments.
 */
package com.wellafen.status.adapter;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

final class WhatsAppTypeClickListener implements View.OnClickListener {
    final kotlin.jvm.internal.Ref.ObjectRef json;

    final AdPostListFragment owner;

    WhatsAppTypeClickListener(AdPostListFragment parent, kotlin.jvm.internal.Ref.ObjectRef json) {
        owner = parent;
        this.json = json;
    }

    /**
     * Wraps a plain post in a fresh ObjectRef, so onClick reads json.element the same way
     * whichever constructor was used.
     */
    WhatsAppTypeClickListener(AdPostListFragment parent, JSONObject json) {
        this(parent, new kotlin.jvm.internal.Ref.ObjectRef());
        this.json.element = json;
    }

    @Override
    public final void onClick(View it) {
        try {
            // Shares straight to WhatsApp when it is installed.
            if (owner.isAppInstalled(owner.getContext(), "com.whatsapp")) {
                String type = ((JSONObject) json.element).getString("type");
                JSONObject post = (JSONObject) json.element;
                owner.shareToWhatsApp(type, post);
                return;
            }
            // Reached when the package is not installed. On either path a post without type throws
            // before any action is taken.
            String type = ((JSONObject) json.element).getString("type");
            JSONObject fallbackPost = (JSONObject) json.element;
            owner.downloadPost(type, fallbackPost);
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
