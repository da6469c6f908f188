package com.wellafen.status.view;

final class DismissDialogListener implements c.a.a.l.j {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void a(c.a.a.l dialog, c.a.a.c_2 which) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(dialog, "dialog");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(which, "which");
        dialog.dismiss();
    }
}
