package com.wellafen.status.adapter

import android.app.Activity
import android.content.Intent
import android.view.GestureDetector
import android.view.MotionEvent
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.wellafen.status.ApiUrls
import com.wellafen.status.AppApplication
import com.wellafen.status.view.PostView
import com.wellafen.status.view.VideoViewPost
import org.json.JSONObject

class PostGestureListener(
  @JvmField val adapter: PostListAdapter,
  private val post: JSONObject,
  @JvmField val position: Int,
  @JvmField val holder: PostListAdapter.FeedViewHolder

) : GestureDetector.SimpleOnGestureListener() {

  /**
   * Returning true claims the gesture, so GestureDetector goes on to report single and double taps
   * for it.
   */
  override fun onDown(e: MotionEvent): Boolean {
    return true
  }

  override fun onLongPress(e: MotionEvent) {
    super.onLongPress(e)
  }

  /**
   * Runs only once the detector is sure no second tap follows, so a double tap (a like) does not
   * also open the post.
   */
  override fun onSingleTapConfirmed(event: MotionEvent?): Boolean {

    val intent: Intent

    if (post.getString("type") != "video") {
      intent = Intent(adapter.context, PostView::class.java)
    } else {

      intent = Intent(adapter.context, VideoViewPost::class.java)

      // The "ads" extra is true only when openCount is even and showAds is set. The inner check repeats
      // the outer one.
      if (adapter.openCount.rem(2) == 0) {
        if (adapter.openCount.rem(2) == 0) {
          if (((adapter.context as Activity).application as AppApplication).showAds) {
            intent.putExtra("ads", true)
          } else {
            intent.putExtra("ads", false)
          }
        } else {
          intent.putExtra("ads", false)
        }

      } else {
        intent.putExtra("ads", false)
      }


    }



    // The receiving activity must read this exact key.
    intent.putExtra(
      "postjason",
      adapter.posts.getJSONObject(position).toString()
    )
    adapter.context.startActivity(intent)


    // openCount is shared by all rows and counted after each tap. Taps at openCount 0, 2, 4 can show an
    // interstitial; taps at 1 and 3 cannot.
    if (adapter.openCount.rem(2) == 0) {
      if (((adapter.context as Activity).application as AppApplication).showAds) {
        ((adapter.context as Activity).application as AppApplication).showInterstitialAd()
      }
    }
    adapter.openCount++



    return true
  }

  override fun onDoubleTap(e: MotionEvent): Boolean {


    if(((adapter.context as Activity).application as AppApplication).loggedIn == true){

      if(adapter.loginJson.has("user_id")){


        // The like request is sent only if the button is not already a favourite. The animation
        // below plays on every double tap by a logged-in user with a user_id.
        if(!holder.likeButton.isFavorite) {

          val json = JSONObject()
          json.put("id", adapter.loginJson.getString("user_id"))
          json.put("token", adapter.loginJson.getString("token"))
          json.put("post_id", post.getString("post_id"))

          val request = JsonObjectRequest(
            Request.Method.POST,
            ApiUrls.USER_LIKE_POST_URL,
            json,
            LikeCountResponseListener<JSONObject>(this),
            ReportErrorListener(this)
          )

          AppApplication.getRequestQueue(adapter.context).add(request)


        }

        adapter.playLikeAnimation(holder.likeBgView,holder.likeImage,holder.likeButton);


      }


    }



    return true
  }





}
