package com.wellafen.status.view

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley

/**
 * Loads further pages of the tag's posts, only while loadEnabled is set. It is cleared while a page
 * is on its way, and set again by a full page or a failed request.
 */
class PostFromTagScrollListener(@JvmField val activity: PostFromTag) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (activity.loadEnabled) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // Request the next page once the last item is reached
            if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount
                    - 1
            ) {
                // Overwrites the page key in the shared paramsJson, so each request carries the
                // current page value.
                activity.paramsJson.put("page", activity.page)
                activity.loadEnabled = false
                Log.e("arraylist new json", activity.paramsJson.toString())
                Volley.newRequestQueue(activity)
                    .add(JsonObjectRequest(
                        Request.Method.POST,
                        activity.postUrl,
                        activity.paramsJson,
                        PostFromTagResponseListener<Any>(
                            this
                        ),
                        NetworkErrorHandler(this)
                    ))
            }
        }
    }
}
