/*
 * Handles the first feed reply for the trending fragment. On success it turns each trending entry
 * into a label, caches the labels and the raw array on the application object, binds the posts to
 * a new adapter, advances the page and decides whether more pages exist. On failure it shows the
 * server message, resets the stored login to an empty object and opens the main activity. The
 * progress bar is hidden on both paths.
 */
package com.wellafen.status.feed

import org.jetbrains.anko.toast

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.wellafen.status.AppApplication
import com.wellafen.status.MainActivity
import com.wellafen.status.ViewIds
import com.wellafen.status.adapter.AdPostListFragment
import org.json.JSONObject

class FeedResponseListener(private val fragment: TrendingFragment) : com.android.volley.Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {
        val status = response.getInt("success")
        if (status == 1) {
            // Bind trending strip
            fragment.setTrending(response.getJSONArray("trending"))
            var i = 0
            // Labels are appended without clearing the list first; icon "A" with sub_category
            // "top_songs" becomes "A top songs".
            while (i < fragment.getTrending().length()) {
                fragment.getTrendingList().add(
                    fragment.getTrending().getJSONObject(i).getString("image_icon") + " " +
                        fragment.getTrending().getJSONObject(i).getString("sub_category").replace("_", " ")
                )
                i += 1
            }
            val appInstance = (fragment.getMView().context as Activity).application as AppApplication
            appInstance.setTrendingData(fragment.getTrendingList(), fragment.getTrending())

            // Bind initial feed posts
            fragment.setPosts(response.getJSONArray("data"))
            fragment.getMView().findViewById<RecyclerView>(ViewIds.posts_recyclerview).adapter =
                AdPostListFragment(fragment.getPosts())

            fragment.setPage(fragment.getPage() + 1)
            // A page under 10 posts is taken as the last one: 7 posts sets hasMore false, while
            // exactly 10 sets it true even if no further page exists.
            if (response.getJSONArray("data").length() < 10) {
                fragment.setHasMore(false)
            } else {
                fragment.setHasMore(true)
            }
            Log.e("json", response.toString())
        } else {
            val msg = response.getString("message")
            (fragment.getMView().context).toast(msg)

            // Clear cached login and return to the main screen
            val loginEditor = fragment.getLoginPrefs().edit()
            loginEditor.putString("login", "{}")
            loginEditor.apply()
            loginEditor.commit()
            fragment.startActivity(Intent(fragment.getMView().context, MainActivity::class.java))
            (fragment.getMView().context as Activity).finish()
        }
        val mProgressBar = fragment.getMView().findViewById<ProgressBar>(ViewIds.progress)
        mProgressBar.visibility = View.GONE
    }
}
