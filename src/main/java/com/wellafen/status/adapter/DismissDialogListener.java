package com.wellafen.status.adapter;

/**
 * A shared stateless instance that only closes the dialog it is called with.
 */
final class DismissDialogListener implements c.a.a.l.j {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void a(c.a.a.l dialog, c.a.a.c_2 which) {
        dialog.dismiss();
    }

}
