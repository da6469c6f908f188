/*
 * Dialog button callback in the feed package that only dismisses its dialog; one shared stateless
 * instance serves all callers.
 */
package com.wellafen.status.feed;

final class CancelDialogListener implements com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        dialog.dismiss();
    }
}
