/*
 * Autocomplete callback that ignores popup visibility changes and keeps no state.
 */
package com.wellafen.status.view;

public final class NoOpBooleanCallback implements com.otaliastudios.autocomplete.AutocompleteCallback<Object> {

    NoOpBooleanCallback() {
    }

    @Override
    public void onPopupVisibilityChanged(boolean set) {
    }
}
