package com.wellafen.status.view;

/**
 * A shared stateless instance that only dismisses the dialog it is given.
 */
final class DismissDialogClickListener implements c.a.a.l.j {
    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    @Override
    public final void a(c.a.a.l dialog, c.a.a.c_2 which) {
        dialog.dismiss();
    }
}
