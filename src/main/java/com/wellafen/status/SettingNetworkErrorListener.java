package com.wellafen.status;

final class SettingNetworkErrorListener implements c.b.a.s.a_2 {
    final Setting setting;

    SettingNetworkErrorListener(Setting setting) {
        this.setting = setting;
    }

    @Override
    public final void a(c.b.a.x e) {
        // Every error gets the same text, and e is ignored.
        g.b.a.a_2.a(this.setting, "Exception check yout network");
    }
}
