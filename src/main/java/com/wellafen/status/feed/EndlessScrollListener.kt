/*
 * Loads the next page of a posts list when scrolling reaches its end. It locks further loads,
 * advances the fragment's page counter, writes that page into the fragment's shared request
 * payload and posts it, passing this listener to the page response and error listeners.
 */
package com.wellafen.status.feed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.wellafen.status.ApiUrls

class EndlessScrollListener(@JvmField val fragment: PostsFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        if (fragment.isCanLoad()) {
            val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager

            // End of list reached — load next page if possible
            if (linearLayoutManager.findLastVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
                // Locking first means the repeated onScrolled calls at the bottom see isCanLoad
                // false and do not send the same page twice.
                fragment.setCanLoad(false)
                fragment.setPage(fragment.getPage() + 1)
                fragment.getUserDetails().put("page", fragment.getPage())

                com.android.volley.toolbox.Volley.newRequestQueue(fragment.getMView().context).add(
                    com.android.volley.toolbox.JsonObjectRequest(
                        Request.Method.POST,
                        ApiUrls.USER_POSTS_TYPE_URL,
                        fragment.getUserDetails(),
                        PageResponseListener<Any>(this),
                        PageErrorListener(this))
                )
            }
        }
    }
}
