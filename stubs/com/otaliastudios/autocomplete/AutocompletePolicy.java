// Stand-in for Autocomplete 1.1.x (com.otaliastudios:autocomplete, not served): AutocompletePolicy.
package com.otaliastudios.autocomplete;

import android.text.Spannable;

/** Decides when the popup opens and closes, and what the query is. */
public interface AutocompletePolicy {
    /** Called while the popup is hidden: true to open it for the text at the cursor. */
    boolean shouldShowPopup(Spannable text, int cursorPos);

    /** Called while the popup is showing: true to close it. */
    boolean shouldDismissPopup(Spannable text, int cursorPos);

    /** The query for the presenter, read while the popup is showing. */
    CharSequence getQuery(Spannable text);

    /** The popup was closed. */
    void onDismiss(Spannable text);
}
