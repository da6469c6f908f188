/*
 * Opens the tapped ProfilePostAdapter post in PostView, passing its JSON in the "postjason" extra.
 * When the adapter's openCount is even before this tap, it asks the application for an
 * interstitial ad; unlike AdPostClickListener, it does not check showAds first.
 */
package com.wellafen.status.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import com.wellafen.status.AppApplication
import com.wellafen.status.view.PostView

internal class PostClickListener3(
    private val adapter: ProfilePostAdapter,
    private val position: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(adapter.context, PostView::class.java)
        intent.putExtra("postjason", adapter.posts.getJSONObject(position).toString())
        adapter.context.startActivity(intent)
        // Every second opened post shows an interstitial ad
        if(adapter.openCount % 2 == 0) {
            (((adapter.context as Activity).application) as AppApplication).showInterstitialAd()
        }
        adapter.openCount += 1
    }

}
