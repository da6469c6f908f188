/*
 * Sends a follow request for the author of the shown video post. The body carries the signed-in
 * user's id and token plus the post owner's user_id, and it is posted through a Volley queue.
 * FollowResponseListener handles the reply.
 */
package com.wellafen.status.view;

import android.view.View;
import android.widget.ImageView;

import com.android.volley.Request;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.ViewIds;

import org.json.JSONObject;

final class FollowClickListener implements View.OnClickListener {
   final VideoViewPost post;

   FollowClickListener(VideoViewPost post) {
      this.post = post;
   }

   @Override
   public final void onClick(View clicked) {
      try {
         JSONObject body = new JSONObject();
         // The id and token identify the requester; the user_id put below is the account being
         // followed, taken from the post JSON.
         body.put("id", this.post.getLoginJson().getString("user_id"));
         body.put("token", this.post.getLoginJson().getString("token"));
         body.put("user_id", this.post.getPostJson().getString("user_id"));
         ImageView followImage = (ImageView)this.post.findViewCached(ViewIds.follow_imageview);
         // The icon is hidden before any response arrives. Errors go to VideoFollowErrorListener,
         // which shows it again.
         followImage.setVisibility(View.GONE);
         com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.FOLLOW_USER_URL, body, new FollowResponseListener<>(this), new VideoFollowErrorListener(this));
         // A new request queue is created on every click, with the post activity as its context.
         com.android.volley.toolbox.Volley.newRequestQueue(this.post).add(request);
      } catch (Throwable throwable) {
         // A missing key in either JSON throws here before the icon is hidden or any request is
         // sent.
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows any throwable unchanged without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
