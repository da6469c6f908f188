package com.wellafen.status.view;

import android.util.Log;

import org.json.JSONObject;

final class ImageResponseListener<T> implements c.b.a.s.b_2<JSONObject> {
    final PostImageClickListener owner;

    ImageResponseListener(PostImageClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void a(JSONObject response) {
        try {
            // On success the message is passed on and the screen closes.
            if (response.getInt("success") == 1) {
                Log.e("error", response.toString());
                PostImage postImage = this.owner.owner;
                String string = response.getString("message");
                d.c.b.f_2.a(string, "response.getString(\"message\")");
                g.b.a.a_2.a(postImage, string);
                // PostImage finishes only on success.
                this.owner.owner.finish();

                return;
            }
            PostImage postImage = this.owner.owner;
            // On failure the text is read from "data", not "message". If that key is missing, this
            // throws.
            String string = response.getString("data");
            d.c.b.f_2.a(string, "response.getString(\"data\")");
            g.b.a.a_2.a(postImage, string);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
