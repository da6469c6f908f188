/*
 * A stateless dialog-button callback that only dismisses the dialog it was pressed in; its shared
 * INSTANCE serves the video post delete prompt's No button.
 */
package com.wellafen.status.view;

final class DismissCancelClickListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    public static final DismissCancelClickListener INSTANCE = new DismissCancelClickListener();

    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        dialog.dismiss();
    }
}
