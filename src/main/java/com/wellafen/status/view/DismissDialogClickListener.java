/*
 * A stateless dialog-button callback that only dismisses the dialog it was pressed in; its shared
 * INSTANCE serves the post view delete prompt's No button.
 */
package com.wellafen.status.view;

final class DismissDialogClickListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        dialog.dismiss();
    }
}
