/*
 * Opens the post at a fixed list position in PostView, passing that post's JSON as text in the
 * "postjason" extra. The fragment's openCount is shared by every listener built for that fragment,
 * so ads alternate across all posts opened from it rather than per row.
 */
package com.wellafen.status.adapter

import android.app.Activity
import android.content.Intent
import android.view.View
import com.wellafen.status.AppApplication
import com.wellafen.status.view.PostView

internal class AdPostClickListener(
    private val fragment: AdPostListFragment,
    private val position: Int
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(fragment.context, PostView::class.java)
        intent.putExtra("postjason", fragment.posts.getJSONObject(position).toString())
        fragment.context.startActivity(intent)
        // Every second opened post shows an interstitial ad, if ads are enabled
        if(fragment.openCount % 2 == 0) {
            if ((((fragment.context as Activity).application) as AppApplication).showAds == true) {
                (((fragment.context as Activity).application) as AppApplication).showInterstitialAd()
            }
        }
        // Raised after the parity check, so whether an ad shows depends on the count as it was
        // before this tap.
        fragment.openCount += 1
    }

}
