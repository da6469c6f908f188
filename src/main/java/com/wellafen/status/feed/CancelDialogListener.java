package com.wellafen.status.feed;

/**
 * Stateless, so one INSTANCE serves every dialog. It only dismisses.
 */
final class CancelDialogListener implements c.a.a.l.j {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void a(c.a.a.l dialog, c.a.a.c_2 which) {
        dialog.dismiss();
    }
}
