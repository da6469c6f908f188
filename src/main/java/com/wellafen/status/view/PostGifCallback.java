/*
 * Autocomplete callback for PostGif that does nothing when the popup shows or hides.
 */
package com.wellafen.status.view;

public final class PostGifCallback implements com.otaliastudios.autocomplete.AutocompleteCallback<Object> {
    final PostGif owner;

    PostGifCallback(PostGif owner) {
        this.owner = owner;
    }

    @Override
    public void onPopupVisibilityChanged(boolean result) {
    }
}
