package com.wellafen.status.adapter;

/**
 * Stateless, so one INSTANCE serves every dialog. It only dismisses.
 */
final class DismissDialogListener2 implements c.a.a.l.j {
    public static final DismissDialogListener2 INSTANCE = new DismissDialogListener2();

    @Override
    public final void a(c.a.a.l dialog, c.a.a.c_2 which) {
        dialog.dismiss();
    }
}
