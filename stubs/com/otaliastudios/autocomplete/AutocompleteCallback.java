// Stand-in for Autocomplete 1.1.x (com.otaliastudios:autocomplete, not served): AutocompleteCallback.
package com.otaliastudios.autocomplete;

import android.text.Editable;

public interface AutocompleteCallback<T> {
    /**
     * An item of the popup was clicked; return true to close the popup. Stand-in default (the
     * app's callbacks don't implement it): replaces the query found by CharPolicy with the item's
     * text.
     */
    default boolean onPopupItemClicked(Editable editable, T item) {
        int[] range = CharPolicy.getQueryRange(editable);
        if (range == null) {
            return false;
        }
        editable.replace(range[0], range[1], String.valueOf(item));
        return true;
    }

    /** The popup was shown (true) or hidden (false). */
    void onPopupVisibilityChanged(boolean shown);
}
