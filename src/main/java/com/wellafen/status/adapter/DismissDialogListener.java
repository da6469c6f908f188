/*
 * Stateless button callback that dismisses whatever dialog it is attached to; the one shared
 * INSTANCE serves as the delete dialog's No action.
 */
package com.wellafen.status.adapter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class DismissDialogListener implements MaterialDialog.SingleButtonCallback {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

}
