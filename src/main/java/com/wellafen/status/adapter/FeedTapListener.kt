package com.wellafen.status.adapter

import android.app.Activity
import android.content.Intent
import android.view.GestureDetector
import android.view.MotionEvent
import com.wellafen.status.AppApplication
import com.wellafen.status.view.PostView
import com.wellafen.status.view.VideoViewPost
import org.json.JSONObject

/**
 * Tap handler for one feed post. It opens the post viewer and counts each open in feed.openCount,
 * whose parity decides ads.
 */
internal class FeedTapListener(feed: AdPostListFragment, post: JSONObject, position: Int) : GestureDetector.SimpleOnGestureListener() {
    private val feed: AdPostListFragment = feed
    private var post: JSONObject = post
    private var position = position

    /**
     * Returning true claims the touch sequence, so the rest of the gesture reaches this listener.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {

        val intent: Intent
        if (post.getString("type") != "video") {
            intent = Intent(feed.context, PostView::class.java)
        } else {
            intent = Intent(feed.context, VideoViewPost::class.java)
            // Ads are only offered on every second opened post
            if (feed.openCount % 2 == 0) {

                val application: AppApplication = (feed.context as Activity).application as AppApplication

                if (application.showAds) {
                    intent.putExtra("ads",true)
                }else {
                    intent.putExtra("ads",false)
                }
            }else {
                intent.putExtra("ads",false)
            }

        }
        // The extra comes from feed.posts at position, not from post, so both must describe the
        // same item.
        intent.putExtra("postjason", feed.posts.getJSONObject(position).toString())

        feed.context.startActivity(intent)
            // This reads openCount before the increment below, so it uses the same parity as the
            // "ads" extra. Opens 0, 2 and 4 show an interstitial when showAds is set, for any post
            // type.
            if (feed.openCount % 2 == 0) {
                val application: AppApplication = (feed.context as Activity).application as AppApplication
                if (application.showAds) {
                    application.showInterstitialAd();
                }

            }
        // Every open counts, video or not, so ads alternate per opened post.
        feed.openCount = feed.openCount + 1

        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {

        return true
    }

    override fun onLongPress(e: MotionEvent) {
        super.onLongPress(e)

    }

}
