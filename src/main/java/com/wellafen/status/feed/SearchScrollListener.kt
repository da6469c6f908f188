/*
 * Pages a TrendingFragment's list as the user scrolls it. While fragment.hasMore is true, it shows
 * or hides the up icon based on the first visible row. When the last row is visible, it posts
 * fragment.requestJson with the current page to fragment.endpoint. Replies go to
 * PostsResponseListener2 and errors to PostsErrorListener2, and each is given this listener.
 */
package com.wellafen.status.feed

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.wellafen.status.AppApplication
import com.wellafen.status.ViewIds
import org.json.JSONObject

class SearchScrollListener(@JvmField val fragment: TrendingFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (fragment.hasMore) {
            // Expects a LinearLayoutManager; with any other layout manager, this cast throws.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            Log.e("main", layoutManager.findFirstVisibleItemPosition().toString())
            Log.e("compare", (layoutManager.getItemCount() - 1).toString())
            // The icon shows once the first visible row is past index 3, for example with row 4 at
            // the top, and hides at index 3 or below.
            if (layoutManager.findFirstVisibleItemPosition() > 3) {
                if (fragment.mView.findViewById<ImageView>(ViewIds.upicon).visibility == View.GONE) {
                    fragment.mView.findViewById<ImageView>(ViewIds.upicon).visibility = View.VISIBLE
                }
            } else {
                if (fragment.mView.findViewById<ImageView>(ViewIds.upicon).visibility == View.VISIBLE) {
                    fragment.mView.findViewById<ImageView>(ViewIds.upicon).visibility = View.GONE
                }
            }
            // Fires when the last row is visible. hasMore is cleared first so scrolling during
            // the request sends nothing more.
            if (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                fragment.hasMore = false
                // Sends the current page, then advances it. For example, page 5 is sent and page
                // becomes 6.
                fragment.requestJson.put("page", fragment.page)
                fragment.page = fragment.page + 1
                Log.e("arraylist new json", fragment.requestJson.toString())
                fragment.mView.findViewById<ProgressBar>(ViewIds.loader).visibility = View.VISIBLE
                // The shared AppApplication queue carries this request, unlike SearchFragment,
                // which creates a new Volley queue for each request.
                AppApplication.getRequestQueue(fragment.mView.context)
                        .add(JsonObjectRequest(Request.Method.POST, fragment.endpoint, fragment.requestJson, PostsResponseListener2<JSONObject>(this), PostsErrorListener2(this)))
            }
        }
    }
}
