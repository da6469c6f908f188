package com.wellafen.status.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import com.wellafen.status.AppApplication
import com.wellafen.status.view.PostView

class  PostClickListener2(private val adapter: PostListAdapter, private val position:Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent(adapter.context, PostView::class.java)
        intent.putExtra("postjason", adapter.posts.getJSONObject(position).toString())
        adapter.context.startActivity(intent)
        // every other opened post shows an interstitial, if one is ready
        if (adapter.openCount%2==0) {
            if (((adapter.context as Activity).application as AppApplication).isInterstitialLoaded()) {
                ((adapter.context as Activity).application as AppApplication).showInterstitialAd()
            }
        }
        // openCount is shared by every row of the adapter.
        adapter.apply { openCount++}

    }
}
