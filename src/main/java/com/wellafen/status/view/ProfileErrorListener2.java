package com.wellafen.status.view;

final class ProfileErrorListener2 implements c.b.a.s.a_2 {
    final ProfileView profileView;

    ProfileErrorListener2(ProfileView profileView) {
        this.profileView = profileView;
    }

    @Override
    public final void a(c.b.a.x error) {
        g.b.a.a_2.a(this.profileView, "Exception check yout network");
    }
}
