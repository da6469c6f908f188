package com.wellafen.status;

final class RegisterErrorListener2 implements c.b.a.s.a_2 {
    final Register register;

    RegisterErrorListener2(Register register) {
        this.register = register;
    }

    /**
     * Every error gets the same text, and e is ignored.
     */
    @Override
    public final void a(c.b.a.x e) {
        g.b.a.a_2.a(this.register, "Exception check yout network");
    }
}
