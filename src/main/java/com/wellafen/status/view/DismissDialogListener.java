package com.wellafen.status.view;

final class DismissDialogListener implements c.a.a.l.j {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void a(c.a.a.l dialog, c.a.a.c_2 which) {
        d.c.b.f_2.b(dialog, "dialog");
        d.c.b.f_2.b(which, "which");
        dialog.dismiss();
    }
}
