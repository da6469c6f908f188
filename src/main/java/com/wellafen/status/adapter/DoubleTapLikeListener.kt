package com.wellafen.status.adapter

import android.app.Activity
import android.content.Intent
import android.view.GestureDetector
import android.view.MotionEvent
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.wellafen.status.ApiUrls
import com.wellafen.status.AppApplication
import com.wellafen.status.view.PostView
import com.wellafen.status.view.VideoViewPost
import org.json.JSONObject

/**
 * Gesture handler for a profile post. A single tap opens the post, and a double tap likes it and
 * plays the like animation.
 */
internal class DoubleTapLikeListener(adapter: ProfilePostAdapter, post: JSONObject, position: Int, holder: ProfilePostAdapter.PostViewHolder) : GestureDetector.SimpleOnGestureListener() {
    @JvmField val adapter: ProfilePostAdapter = adapter
    @JvmField val holder:ProfilePostAdapter.PostViewHolder = holder
    private var post: JSONObject = post
    @JvmField var position = position

    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    // Runs only once the detector is sure no second tap follows, so a double tap (a like) does
    // not also open the post.
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {

        val intent: Intent
        if (post.getString("type") != "video") {
            intent = Intent(adapter.context, PostView::class.java)
        } else {
            intent = Intent(adapter.context, VideoViewPost::class.java)
            // Ads are only offered on every second opened post
            if (adapter.openCount % 2 == 0) {

                    intent.putExtra("ads",true)

            } else {
                intent.putExtra("ads",false)
            }

        }
        intent.putExtra("postjason", adapter.posts.getJSONObject(position).toString())

        adapter.context.startActivity(intent)


            // This runs for every post type and checks parity before the increment. Counts 0, 2
            // and 4 trigger an interstitial.
            if (adapter.openCount % 2 == 0) {
                    val application: AppApplication = (adapter.context as Activity).application as AppApplication
                    application.showInterstitialAd();

            }




        adapter.openCount = adapter.openCount + 1

        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // Without network, or for a logged-out user, a double tap does nothing, not even the
        // animation.
        if (adapter.isNetworkAvailable() && adapter.loginJson.has("user_id")) {
            // Only send the like request when the post is not liked yet
            if (!holder.likeButton.isFavorite) {
                val params = JSONObject()
                params.put("id", adapter.loginJson.getString("user_id"))
                params.put("token", adapter.loginJson.getString("token"))
                params.put("post_id", post.getString("post_id"))

                // The body holds user id, token and post_id. Both response listeners receive this
                // handler.
                val request = JsonObjectRequest(Request.Method.POST, ApiUrls.USER_LIKE_POST_URL, params, LikeSuccessListener<JSONObject>(this), DoubleTapLikeErrorListener(this))
                // Each like builds a new request queue from the adapter's context.
                Volley.newRequestQueue(adapter.context).add(request)
            }
            adapter.playLikeAnimationOf(holder.likeBgView, holder.likeIcon, holder.likeButton)
        }


        return true
    }

    override fun onLongPress(e: MotionEvent) {
        super.onLongPress(e)

    }

}
