package com.wellafen.status.view

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley

/**
 * Loads further pages of the tag's posts, only while isLoadEnabled is set.
 */
class PostFromTagScrollListener(private val tagActivity: PostFromTag) : RecyclerView.n() {

    override fun a(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.a(recyclerView, dx, dy)
        if (tagActivity.isLoadEnabled) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // Request the next page once the last item is reached
            if (layoutManager.H() == layoutManager.j()
                    - 1
            ) {
                // Overwrites the page key in the shared paramsJson, so each request carries the
                // current page value.
                tagActivity.paramsJson.put("page", tagActivity.page)
                Log.e("arraylist new json", tagActivity.paramsJson.toString())
                Volley.newRequestQueue(tagActivity)
                    .add(JsonObjectRequest(
                        1,
                        tagActivity.postUrl,
                        tagActivity.paramsJson,
                        PostFromTagResponseListener(
                            this
                        ),
                        NetworkErrorHandler(this)
                    ))
            }
        }
    }
}
