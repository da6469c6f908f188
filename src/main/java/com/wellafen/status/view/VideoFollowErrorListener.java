/*
 * Volley error handler for a follow request started from the video screen. It reaches the screen
 * through the click listener's post field, makes the cached follow icon visible again and shows a
 * network toast.
 */
package com.wellafen.status.view;

import android.view.View;
import com.wellafen.status.ViewIds;

/**
 * A follow from the video screen that failed: the follow icon, hidden when the request went out,
 * shows again, with the fixed network message.
 */
final class VideoFollowErrorListener implements com.android.volley.Response.ErrorListener {
   final FollowClickListener owner;

   VideoFollowErrorListener(FollowClickListener owner) {
      this.owner = owner;
   }

   @Override
   public final void onErrorResponse(com.android.volley.VolleyError error) {
      // The icon is found through the post's view cache, so the post screen must still hold that
      // view when the error arrives.
      this.owner.post.findViewCached(ViewIds.follow_imageview).setVisibility(View.VISIBLE);
      org.jetbrains.anko.ToastsKt.toast(this.owner.post, "Exception check yout network");
   }
}
