package com.wellafen.status.feed

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.wellafen.status.ViewIds
import org.json.JSONObject

class PostScrollListener(@JvmField val fragment: SearchFragment, private val jsonHolder: JSONObject) :
        RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // canLoadPosts gates paging: a new page is requested only while it is true.
        if (fragment.canLoadPosts) {
            val postList = fragment.root.findViewById<RecyclerView>(ViewIds.postList)
            val lm = postList.layoutManager as LinearLayoutManager
            // These values are only logged and do not affect paging.
            val main = lm.findLastVisibleItemPosition().toString()
            val compare = (lm.itemCount - 2).toString()
            Log.e("main", main)
            Log.e("compare", compare)
            // Request the next page once the last item is visible
            if (lm.findLastVisibleItemPosition() == lm.itemCount - 1) {
                // fragment.postPage is the post page counter. The current value is sent, then
                // advanced; for example, postPage 3 requests page 3 and leaves 4. jsonHolder is
                // reused, so "page" and "type" overwrite earlier values.
                jsonHolder.put("page", fragment.postPage)
                fragment.postPage = fragment.postPage + 1
                // Cleared before sending, so further scroll events send nothing until canLoadPosts is
                // set true again.
                fragment.canLoadPosts = false

                jsonHolder.put("type", "post")
                Log.e("arraylist new json", jsonHolder.toString())
                val requestQueue = Volley.newRequestQueue(fragment.root.context)
                val request = JsonObjectRequest(Request.Method.POST, fragment.typeUrl, jsonHolder, PostsPageListener<JSONObject>(this), PostsPageErrorListener(this))
                requestQueue.add(request)
            }
        }
    }
}
