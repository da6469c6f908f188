/*
 * Handles the server's reply to a post-list request for a TypedPostsFragment. On success it stores
 * the "data" array in fragment.posts and fills the post RecyclerView, as a one-column list or, for
 * type 4, as a two-column grid with ads added. It then advances fragment.page and sets
 * fragment.hasMore, which the scroll listeners check before asking for another page. Any other
 * "success" value clears the stored login and sends the user back to MainActivity.
 */
package com.wellafen.status.feed

import org.jetbrains.anko.toast

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.android.volley.Response
import com.wellafen.status.MainActivity
import com.wellafen.status.ViewIds
import com.wellafen.status.adapter.PostListAdapter
import com.wellafen.status.adapter.ShareAdapter
import org.json.JSONObject

class PostsResponseListener<T>(private val fragment: TypedPostsFragment) : Response.Listener<JSONObject> {


    override fun onResponse(response: JSONObject) {

        if (response.getInt("success") == 1) {

            fragment.posts = response.getJSONArray("data")
            System.out.println(fragment.posts!!.toString(2))

            if (fragment.type != 4) {

                fragment.mView
                        .findViewById<RecyclerView>(ViewIds.posts_recyclerview)
                        .layoutManager = LinearLayoutManager(fragment.mView.context)

                fragment.mView
                        .findViewById<RecyclerView>(ViewIds.posts_recyclerview)
                        .adapter = PostListAdapter(fragment.posts)
            } else {
                // Ads go into fragment.posts before the ShareAdapter is built, so the adapter gets
                // the array with the ads already in it.
                fragment.insertAds(fragment.posts)

                // This two-column vertical grid is what PostsScrollListener detects when its
                // LinearLayoutManager cast fails.
                fragment.mView
                        .findViewById<RecyclerView>(ViewIds.posts_recyclerview)
                        .layoutManager = StaggeredGridLayoutManager(
                        2,
                        StaggeredGridLayoutManager.VERTICAL
                )

                fragment.mView
                        .findViewById<RecyclerView>(ViewIds.posts_recyclerview)
                        .adapter = ShareAdapter(
                        fragment.mView.context,
                        fragment.posts,
                        fragment.requestParams
                )
            }

            // After this reply, page names the next page to ask for. For example, it goes from 1
            // to 2, and PostsScrollListener then sends 2 and moves it to 3.
            fragment.page = fragment.page + 1
            // A page with fewer than 10 rows is taken as the last one. With 7 rows, hasMore is
            // false and scrolling asks for nothing more; with exactly 10 rows, paging stays on.
            if (response.getJSONArray("data").length() < 10) {
                fragment.hasMore = false
            } else {
                fragment.hasMore = true
            }

            // The following hint shows only for type 0 with an empty page and a stored "user_id".
            // Every other case hides it.
            if (fragment.type == 0 && response.getJSONArray("data").length() == 0 && fragment.loginJson.has(
                            "user_id"
                    )
            ) {
                fragment.mView
                        .findViewById<TextView>(ViewIds.followingtext)
                        .visibility = View.VISIBLE
            } else {
                fragment.mView
                        .findViewById<TextView>(ViewIds.followingtext)
                        .visibility = View.GONE
            }

            Log.e("json", response.toString())
        } else {
            fragment.mView.context.toast(response.getString("message"))
            // The "login" entry becomes "{}", so later reads of "user_id" or "token" from it find
            // nothing.
            val editor = fragment.loginPrefs.edit()
            editor.putString("login", "{}")
            editor.apply()
            editor.commit()
            val intent = Intent(fragment.mView.context, MainActivity::class.java)
            // The current Activity is finished once MainActivity is started, so it is not left
            // behind it.
            fragment.startActivity(intent)
            (fragment.mView.context as Activity).finish()
        }

        // This runs after both branches, so the spinner stops both on success and on a rejected
        // reply.
        fragment.mView.findViewById<ProgressBar>(ViewIds.progress).visibility = View.GONE
    }
}
