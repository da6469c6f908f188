package com.wellafen.status.view;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellafen.status.ViewIds;

import org.json.JSONObject;

final class UnfollowSuccessListener<T> implements c.b.a.s.b_2<JSONObject> {
    final UnfollowConfirmListener dialogListener;

    UnfollowSuccessListener(UnfollowConfirmListener unfollowConfirmListener) {
        this.dialogListener = unfollowConfirmListener;
    }

    @Override
    public final void a(JSONObject response) {
        try {
            Log.e("foolowno", response.toString());
            if (response.getInt("success") == 1) {
                Button buttonView = (Button) this.dialogListener.clickListener.profileView.findCachedView(ViewIds.friend_yes);
                d.c.b.f_2.a((Object) buttonView, "friend_yes");
                buttonView.setVisibility(8);
                buttonView = (Button) this.dialogListener.clickListener.profileView.findCachedView(ViewIds.friend_no);
                d.c.b.f_2.a((Object) buttonView, "friend_no");
                buttonView.setVisibility(0);
                ProfileView profileView = this.dialogListener.clickListener.profileView;
                StringBuilder append = new StringBuilder().append(" UnFollowing ");
                View findCachedView = (TextView) this.dialogListener.clickListener.profileView.findCachedView(ViewIds.username);
                d.c.b.f_2.a(findCachedView, "username");
                g.b.a.a_2.a(profileView, append.append(((TextView) findCachedView).getText()).toString());
                return;
            }
            g.b.a.a_2.a(this.dialogListener.clickListener.profileView, "error in follow");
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
