/*
 * Autocomplete callback for PostVideo whose popup visibility changes need no reaction, so the
 * handler does nothing.
 */
package com.wellafen.status.view;

public final class PostVideoToggleListener implements com.otaliastudios.autocomplete.AutocompleteCallback<Object> {
    final PostVideo postVideo;

    PostVideoToggleListener(PostVideo postVideo) {
        this.postVideo = postVideo;
    }

    @Override
    public void onPopupVisibilityChanged(boolean shown) {
        // Intentionally empty.
    }
}
