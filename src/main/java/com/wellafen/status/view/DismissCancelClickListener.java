package com.wellafen.status.view;

/**
 * A shared stateless instance that only dismisses the dialog it is given.
 */
final class DismissCancelClickListener implements c.a.a.l.j {
    public static final DismissCancelClickListener INSTANCE = new DismissCancelClickListener();

    @Override
    public final void a(c.a.a.l dialog, c.a.a.c_2 which) {
        dialog.dismiss();
    }
}
