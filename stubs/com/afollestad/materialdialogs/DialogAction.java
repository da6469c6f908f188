// Stand-in for Material Dialogs 0.9.x (served build needs the old support library): DialogAction.
package com.afollestad.materialdialogs;

/** The three buttons of a dialog. */
public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
