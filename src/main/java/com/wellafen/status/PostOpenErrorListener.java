package com.wellafen.status;

import android.app.Dialog;

final class PostOpenErrorListener implements c.b.a.s.a_2 {
    final d.c.b.j dialogRef;
    final PostOpenHolder holder;

    PostOpenErrorListener(PostOpenHolder holder, d.c.b.j dialogRef) {
        this.holder = holder;
        this.dialogRef = dialogRef;
    }

    @Override
    public final void a(c.b.a.x error) {
        // Order: report the error, start the interstitial load, then dismiss the dialog.
        g.b.a.a_2.a(this.holder.parent.activity, "Exception check yout network");
        Spalsh.startInterstitialLoad(this.holder.parent.activity);
        ((Dialog) this.dialogRef.a).dismiss();
    }
}
