/*
 * Stateless button callback shared through one instance: whatever dialog and button it is attached
 * to, a click simply closes that dialog.
 */
package com.wellafen.status.view;

final class DismissDialogListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(which, "which");
        dialog.dismiss();
    }
}
