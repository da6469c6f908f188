/*
 * Receives autocomplete popup visibility changes for a PostImage screen and takes no action on
 * them.
 */
package com.wellafen.status.view;

public final class PostImageCallback implements com.otaliastudios.autocomplete.AutocompleteCallback<Object> {
    final PostImage image;

    PostImageCallback(PostImage image) {
        this.image = image;
    }

    // The result is not used.
    @Override
    public void onPopupVisibilityChanged(boolean result) {
    }

}
