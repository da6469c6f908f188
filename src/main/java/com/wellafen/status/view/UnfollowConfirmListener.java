package com.wellafen.status.view;

import android.widget.Button;

import com.wellafen.status.ApiUrls;
import com.wellafen.status.ViewIds;

import org.json.JSONObject;

final class UnfollowConfirmListener implements c.a.a.l.j {
    final UnfollowClickListener clickListener;

    UnfollowConfirmListener(UnfollowClickListener unfollowClickListener) {
        this.clickListener = unfollowClickListener;
    }

    @Override
    public final void a(c.a.a.l dialog, c.a.a.c_2 which) {
        try {
            d.c.b.f_2.b(dialog, "dialog");
            d.c.b.f_2.b(which, "which");
            Button buttonView = (Button) this.clickListener.profileView.findCachedView(ViewIds.friend_yes);
            d.c.b.f_2.a((Object) buttonView, "friend_yes");
            buttonView.setVisibility(8);
            buttonView = (Button) this.clickListener.profileView.findCachedView(ViewIds.friend_no);
            d.c.b.f_2.a((Object) buttonView, "friend_no");
            buttonView.setVisibility(0);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", this.clickListener.profileView.getMainJson().getString("user_id"));
            jsonObject.put("token", this.clickListener.profileView.getMainJson().getString("token"));
            jsonObject.put("app_id", this.clickListener.profileView.getLoginPrefs().getInt("app_id", 0));
            jsonObject.put("user_id", this.clickListener.profileView.getProfileId());
            c.b.a.a.o.a(this.clickListener.profileView).a(new c.b.a.a.l(1, ApiUrls.FOLLOW_USER_URL, jsonObject, new UnfollowSuccessListener<>(this), new UnfollowErrorListener(this)));
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
