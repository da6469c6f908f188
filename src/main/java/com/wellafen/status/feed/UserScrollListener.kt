/*
 * Loads the next page of user results once the last list item is visible. It checks
 * fragment.hasMore and sends fragment.type as the page number with type "user" in the reused
 * jsonHolder. It then POSTs to fragment.typeUrl, with replies going to UsersPageListener or
 * UsersPageErrorListener.
 */
package com.wellafen.status.feed

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import org.json.JSONObject

class UserScrollListener(@JvmField val fragment: SearchFragment, private val jsonHolder: JSONObject) :
        RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // hasMore gates paging: it is cleared before each request and set again by its reply.
        if (fragment.hasMore) {
            val lm = recyclerView.layoutManager as LinearLayoutManager
            // Request the next page once the last item is visible
            if (lm.findLastVisibleItemPosition() == lm.itemCount - 1) {
                // fragment.type is the page counter here. A value of 2 requests page 2 and leaves
                // 3.
                jsonHolder.put("page", fragment.type)
                fragment.type = fragment.type + 1
                fragment.hasMore=false

                jsonHolder.put("type", "user")
                Log.e("arraylist new json", jsonHolder.toString())
                // Volley.newRequestQueue builds and starts a new queue on each page request.
                val requestQueue = Volley.newRequestQueue(fragment.root.context)
                val request = JsonObjectRequest(Request.Method.POST, fragment.typeUrl, jsonHolder, UsersPageListener<JSONObject>(this), UsersPageErrorListener(this))
                requestQueue.add(request)
            }
        }
    }
}
