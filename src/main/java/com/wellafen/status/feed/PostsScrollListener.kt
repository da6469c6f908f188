/*
 * Pages a TypedPostsFragment's post list as the user scrolls it. Only while fragment.hasMore is
 * true, it first handles the list as a linear list: it toggles the up icon and, at the last row,
 * posts fragment.requestParams with the current page to fragment.url. If the list uses the
 * staggered grid, the cast fails and the catch block runs the same end-of-list check across the
 * grid's spans. hasMore, page and requestParams belong to the fragment, and PostsResponseListener
 * sets them from the first reply.
 */
package com.wellafen.status.feed

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.wellafen.status.AppApplication
import com.wellafen.status.ViewIds
import org.json.JSONObject
import kotlin.math.max

class PostsScrollListener(
        @JvmField val fragment: TypedPostsFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // While hasMore is false, nothing in this method runs, not even the up-icon toggle.
        if (fragment.hasMore) {
            try {
                // This cast throws a ClassCastException when the staggered grid set for type 4 is
                // in use, which sends control to the catch block.
                val layoutManager = fragment.mView.findViewById<RecyclerView>(ViewIds.posts_recyclerview).layoutManager as LinearLayoutManager

                // The up icon shows once the first visible row is past index 3, for example at
                // index 4, and hides again at index 3 or below. Visibility is written only when it
                // changes.
                if (layoutManager.findFirstVisibleItemPosition()> 3) {
                    if (fragment.mView.findViewById<ImageView>(ViewIds.upicon).visibility == View.GONE) {
                        fragment.mView.findViewById<ImageView>(ViewIds.upicon).visibility = View.VISIBLE
                    }
                } else {
                    if (fragment.mView.findViewById<ImageView>(ViewIds.upicon).visibility == View.VISIBLE) {
                        fragment.mView.findViewById<ImageView>(ViewIds.upicon).visibility = View.GONE
                    }
                }
                // Triggers once the last row is visible. hasMore goes false before the request to
                // stop duplicates.
                if (layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
                    fragment.hasMore = false
                    // The page sent is the value before the increment. For example, page 2 is sent
                    // and page becomes 3.
                    fragment.requestParams.put("page", fragment.page)
                    fragment.page = fragment.page + 1
                    Log.e("arraylist new json", fragment.requestParams.toString())

                    fragment.mView.findViewById<ProgressBar>(ViewIds.loader).visibility = View.VISIBLE
                    // In the list case, replies go to PostsRefreshListener and errors to
                    // PostsRefreshErrorListener, and each is given this listener.
                    AppApplication.getRequestQueue(fragment.mView.context)
                            .add(JsonObjectRequest(Request.Method.POST, fragment.url, fragment.requestParams,  PostsRefreshListener<JSONObject>(this), PostsRefreshErrorListener(this)))
                }

            } catch (e:Exception  ) {
                // The post list may use a two-column staggered grid instead of a linear list
                val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
                // The array holds one last-visible position per span.
                val lastVisibleItemPositions = IntArray(layoutManager.spanCount)
                layoutManager.findLastVisibleItemPositions(lastVisibleItemPositions)

                // The end check uses the larger last-visible position of the first two spans. With
                // 18 and 19 visible and 20 items, 19 equals 20 - 1, so the next page is requested.
                val lastVisibleItemPosition = max(lastVisibleItemPositions[0],
                        lastVisibleItemPositions[1])
                Log.e("main", lastVisibleItemPosition.toString())
                Log.e("compare", (layoutManager.itemCount - fragment.page - 1).toString())
                Log.e("page", fragment.page.toString())
                // hasMore goes false before the request, as in the list branch, to stop duplicates.
                if (lastVisibleItemPosition == layoutManager.itemCount - 1) {
                    fragment.hasMore = false
                    fragment.requestParams.put("page", fragment.page)
                    fragment.page = fragment.page + 1
                    Log.e("arraylist new json", fragment.requestParams.toString())

                    fragment.mView.findViewById<ProgressBar>(ViewIds.loader).visibility = View.VISIBLE
                    // In the grid case, replies go to PostsLoadListener and errors to
                    // PageLoadErrorListener instead.
                    AppApplication.getRequestQueue(fragment.mView.context)
                            .add(JsonObjectRequest(Request.Method.POST, fragment.url, fragment.requestParams,  PostsLoadListener<JSONObject>(this), PageLoadErrorListener(this)))
                }
            }

        }
    }
}
