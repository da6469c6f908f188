/*
 * Loads the next page of tag results when the list reaches its last item. It checks fragment.ready
 * and writes the page number and type "tag" into the reused jsonHolder. It then advances
 * fragment.page and POSTs to fragment.typeUrl, with replies going to TagsPageListener or
 * TagsPageErrorListener.
 */
package com.wellafen.status.feed

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.wellafen.status.AppApplication
import org.json.JSONObject

class TagScrollListener(@JvmField val fragment: SearchFragment, private val jsonHolder: JSONObject) :
        RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // ready gates paging: it is cleared before each request and set again by its reply.
        if (fragment.ready) {
            val lm = recyclerView.layoutManager as LinearLayoutManager
            // Request the next page once the last item is visible
            if (lm.findLastVisibleItemPosition() == lm.itemCount - 1) {
                fragment.ready = false
                // The current page is sent and then advanced. For example, page 2 requests 2 and
                // leaves 3.
                jsonHolder.put("page", fragment.page)
                fragment.page = fragment.page + 1

                jsonHolder.put("type", "tag")
                Log.e("arraylist new json", jsonHolder.toString())
                val requestQueue = AppApplication.getRequestQueue(fragment.root.context)
                val request = JsonObjectRequest(Request.Method.POST, fragment.typeUrl, jsonHolder, TagsPageListener<JSONObject>(this), TagsPageErrorListener(this))
                requestQueue.add(request)
            }
        }
    }
}
