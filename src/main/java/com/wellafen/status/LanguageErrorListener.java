package com.wellafen.status;

final class LanguageErrorListener implements c.b.a.s.a_2 {
    final LanguageSelectListener listener;

    LanguageErrorListener(LanguageSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Every error gets the same text, and e is ignored.
     */
    @Override
    public final void a(c.b.a.x e) {
        g.b.a.a_2.a(this.listener.setting, "Exception check yout network");
    }
}
