/*
 * Dialog button callback that only dismisses the dialog it is attached to; one shared stateless
 * instance serves every caller.
 */
package com.wellafen.status.adapter;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

final class DismissDialogListener2 implements MaterialDialog.SingleButtonCallback {
    public static final DismissDialogListener2 INSTANCE = new DismissDialogListener2();

    @Override
    public final void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
