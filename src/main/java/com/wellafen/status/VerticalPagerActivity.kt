/*
 * Shows posts, passed in the intent as a JSON array string, as full-screen vertical pages, playing
 * one page's video at a time and putting a single native ad into ad pages. onCreate reads the
 * saved ad settings, parses the array and the start page, works out adInterval, builds the pager,
 * and starts loading an ad when a native unit is set. playCurrentVideo fills the page that
 * currentPosition names: entries with a "thumbnail" key get a looping player, and the others get
 * nativeAdView. The companion functions give other classes reach into private state.
 */
package com.wellafen.status

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.wellafen.status.adapter.VideoAdapter
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager
import de.hdodenhof.circleimageview.CircleImageView
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class VerticalPagerActivity : Activity(), Player.EventListener {

    lateinit var recyclerView: RecyclerViewPager

    /**
     * The adapter is built from this array, and playCurrentVideo reads entries by page position,
     * so both assume that index i here is page i.
     */
    lateinit var array: JSONArray

    lateinit var loginShared: SharedPreferences

    /**
     * Parsed from the "ad_setting" string in the "Login" preferences; this class reads only its
     * "native" key.
     */
    lateinit var adSettings: JSONObject

    private var position: Int = 0

    lateinit var bitmapJson: JSONObject
    /**
     * Holds the player made by the latest video-page call to playCurrentVideo; onStop, onDestroy
     * and back press act only on this one.
     */
    var player: com.google.android.exoplayer2.SimpleExoPlayer? = null
        private set

    lateinit var adapter: VideoAdapter

    /**
     * Never assigned in this class; a view has only one parent at a time, so playCurrentVideo
     * moves it into each ad page it shows.
     */
    var nativeAdView: UnifiedNativeAdView? = null

    private val stringList = ArrayList<String>()

    private var autoPlay = true

    private var adInterval = 1

    /**
     * Starts at -1, where getJSONObject would throw, so it must name a laid-out page before
     * playCurrentVideo runs.
     */
    var currentPosition = -1

    /**
     * Other classes that are given the activity use these to read or change private fields and to
     * fill ad views.
     */
    companion object {
        fun isAutoPlay(activity: VerticalPagerActivity) = activity.autoPlay

        fun setAutoPlay(activity: VerticalPagerActivity, value: Boolean) {
            activity.autoPlay = value
        }

        fun setAdInterval(activity: VerticalPagerActivity, value: Int) {
            activity.adInterval = value
        }

        fun getAdInterval(activity: VerticalPagerActivity): Int {
            return activity.adInterval
        }

        fun bindNativeAd(
            activity: VerticalPagerActivity,
            nativeAd: UnifiedNativeAd,
            view: UnifiedNativeAdView
        ) {
            activity.populateAdView(nativeAd, view)
        }
    }

    /**
     * Registers each asset view with the ad view so the ads SDK knows which child shows which
     * asset, then fills them; optional assets that are absent are made INVISIBLE, which keeps
     * their layout space.
     */
    private fun populateAdView(nativeAd: UnifiedNativeAd, view: UnifiedNativeAdView) {
        view.mediaView = view.findViewById(R.id.ad_media)

        view.mediaView = view.findViewById<View>(R.id.ad_media) as MediaView
        view.headlineView = view.findViewById(R.id.ad_headline)
        view.bodyView = view.findViewById(R.id.ad_body)
        view.callToActionView = view.findViewById(R.id.ad_call_to_action)
        view.iconView = view.findViewById(R.id.ad_icon)
        view.priceView = view.findViewById(R.id.ad_price)
        view.starRatingView = view.findViewById(R.id.ad_stars)
        view.storeView = view.findViewById(R.id.ad_store)
        view.advertiserView = view.findViewById(R.id.ad_advertiser)

        // Some assets are guaranteed to be in every UnifiedNativeAd.
        (view.headlineView as TextView).text = nativeAd.headline
        (view.bodyView as TextView).text = nativeAd.body
        (view.callToActionView as Button).text = nativeAd.callToAction

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        val icon = nativeAd.icon
        if (icon == null) {
            view.iconView.visibility = View.INVISIBLE
        } else {
            (view.iconView as ImageView).setImageDrawable(icon.drawable)
            view.iconView.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            view.priceView.visibility = View.INVISIBLE
        } else {
            view.priceView.visibility = View.VISIBLE
            (view.priceView as TextView).text = nativeAd.price
        }
        if (nativeAd.store == null) {
            view.storeView.visibility = View.INVISIBLE
        } else {
            view.storeView.visibility = View.VISIBLE
            (view.storeView as TextView).text = nativeAd.store
        }
        if (nativeAd.starRating == null) {
            view.starRatingView.visibility = View.INVISIBLE
        } else {
            (view.starRatingView as RatingBar).rating = nativeAd.starRating.toFloat()
            view.starRatingView.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            view.advertiserView.visibility = View.INVISIBLE
        } else {
            (view.advertiserView as TextView).text = nativeAd.advertiser
            view.advertiserView.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad. The SDK will populate the adView's MediaView
        // with the media content from this native ad.

        view.nativeAd = nativeAd


    }

    /**
     * Changes the array in place and returns it. The length is read again on each pass, so
     * inserted entries are counted too and ads land at result indices 4, 9, 14 and so on: for 10
     * posts, one goes in at 4 (length 11), then one at 9 (length 12).
     */
    fun insertAds(items: JSONArray): JSONArray {

        var loopIterator = 0
        while (loopIterator < items.length()) {
            val next = loopIterator + 1
            if (next % 5 == 0) {

                // Has no "thumbnail" key, so playCurrentVideo treats this page as an ad page.
                val obj = JSONObject()
                obj.put("name", "yes")
                obj.put("photo", "yes")
                obj.put("video", "yes")
                insertObject(loopIterator, obj, items)
            }
            loopIterator = next
        }
        return items
    }

    /**
     * The first pass writes past the end and grows the array: for [a, b, c] and index 1 it becomes
     * [a, b, c, c], then [a, b, b, c], then [a, jsonObj, b, c]. When index equals the length,
     * nothing shifts and jsonObj is appended.
     */
    fun insertObject(index: Int, jsonObj: JSONObject, jsonArr: JSONArray) {

        for (i in jsonArr.length() downTo index + 1) {
            jsonArr.put(i, jsonArr[i - 1])
        }

        jsonArr.put(index, jsonObj)

    }


    override fun onSeekProcessed() {
    }

    /**
     * findViewByPosition returns null for a page that is not laid out, and the !! then throws.
     */
    fun playCurrentVideo() {
        val json = array.getJSONObject(currentPosition)
        Log.e("Videojson Sklider",json.toString())
        if (json.has("thumbnail")) {

            Log.e("current_vidro", currentPosition.toString())
            val layoutManager = recyclerView.layoutManager!!
            val itemView = layoutManager.findViewByPosition(currentPosition)!!

            val playerView = itemView.findViewById<PlayerView>(R.id.playerview)
            val layout = itemView.findViewById<RelativeLayout>(R.id.videolayout)
            val fl_adplaceholder = itemView.findViewById<FrameLayout>(R.id.fl_adplaceholder)


            val userName = itemView.findViewById<TextView>(R.id.post_user_name)
            userName.text = json.getString("fullname")

            val userView = itemView.findViewById<LinearLayout>(R.id.user_view)
            val userImage = itemView.findViewById<CircleImageView>(R.id.post_user_image)

            val requestManager: com.bumptech.glide.RequestManager = com.bumptech.glide.Glide.with(this)
            requestManager.applyDefaultRequestOptions(
                com.bumptech.glide.request.RequestOptions().placeholder(
                    R.drawable.default_user_art_g_2
                )
            )
            // Profile pictures and videos are both fetched from AppConstants.secondValue joined
            // with the post's relative path.
            requestManager.load(AppConstants.secondValue + json.getString("profile"))
                .into(userImage)
            userView.setOnClickListener(ProfileClickListener(this, json)
            )

            // The RecyclerView reuses page views, so a page may still hold an ad from earlier use;
            // the placeholder is emptied and hidden before the video layout shows.
            fl_adplaceholder.visibility = View.GONE
            fl_adplaceholder.removeAllViews()

            layout.visibility = View.VISIBLE

            val exoPlayer = ExoPlayerFactory.newSimpleInstance(this, com.google.android.exoplayer2.trackselection.DefaultTrackSelector())
            val factory = com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(this, com.google.android.exoplayer2.util.Util.getUserAgent(this, "TikTok"))
            val mediaSource =
                com.google.android.exoplayer2.source.ExtractorMediaSource.Factory(factory).createMediaSource(Uri.parse(AppConstants.secondValue + json.getString("post_content")))
            exoPlayer.prepare(mediaSource)
            exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL)
            // Routes buffering and ready states to onPlayerStateChanged, which toggles the shared
            // progress bar.
            exoPlayer.addListener(this)
            playerView.player = exoPlayer
            exoPlayer.setPlayWhenReady(true)
            player = exoPlayer
        } else {
            val layoutManager = recyclerView.layoutManager!!
            val itemView = layoutManager.findViewByPosition(currentPosition)!!

            val layout = itemView.findViewById<RelativeLayout>(R.id.videolayout)
            val fl_adplaceholder = itemView.findViewById<FrameLayout>(R.id.fl_adplaceholder)

            Log.e("current_error", currentPosition.toString())
            Log.e("current_json", json.toString())

            if (nativeAdView != null) {
                // removeView clears the ad if it already sits here. addView throws when the view
                // still has another parent, such as an earlier ad page's placeholder, and the
                // catch detaches it from that parent and adds it again.
                try {
                    fl_adplaceholder.removeView(nativeAdView)
                    fl_adplaceholder.removeAllViews()
                    fl_adplaceholder.addView(nativeAdView)
                } catch (e: Exception) {
                    val parent = nativeAdView!!.parent as ViewGroup
                    parent.removeView(nativeAdView)
                    fl_adplaceholder.addView(nativeAdView)
                }
            }
            fl_adplaceholder.visibility = View.VISIBLE
            // Ad pages have no player that would report ready, so the progress bar is hidden here.
            findViewById<ProgressBar>(ViewIds.p_bar).visibility = View.GONE
            layout.visibility = View.GONE
        }
    }

    /**
     * Releases the player first; the activity is finished only if the video view manager does not
     * consume the press.
     */
    override fun onBackPressed() {
        player?.release()
        if (!com.dueeeke.videoplayer.player.VideoViewManager.instance().onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.demo_vertical_viewpager)
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        loginShared = getSharedPreferences("Login", Context.MODE_PRIVATE)
        // The "{}" default keeps the parse from failing when nothing is stored; without a "native"
        // ad unit no native ad is asked for, and the ad pages keep their empty placeholder.
        adSettings = JSONObject(loginShared.getString("ad_setting", "{}"))

        val jsonarray = intent.getStringExtra("JsonArray")
        val bitmapJsonText = intent.getStringExtra("bitmapjson")

        bitmapJson = JSONObject(bitmapJsonText)

        try {
            array = JSONArray(jsonarray)

            val origSize = array.length()
            // Both expressions equal length minus length/5. For 25 entries this gives 20, so
            // adInterval is 2; for 12 entries it gives 10, which is the special case, so
            // adInterval is 0; for 13 entries it gives 11, so adInterval is 1.
            val outpotSize = origSize - array.length() / 5
            if (outpotSize == 10) {
                adInterval = 0
            } else {
                val ans = array.length() - array.length() / 5

                adInterval = ans / 10

            }
            Log.e("duffrent", (array.length() - array.length() / 5).toString())
            Log.e("staste", adInterval.toString())
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }
        position = getIntent().getIntExtra("position", 0)

        // Has to follow the parse, because the adapter is built from array.
        setupRecyclerView()
        Log.e("AD STATE", adSettings.optString("native"))
        if (adSettings.has("native")) com.google.android.gms.ads.AdLoader.Builder(this, adSettings.getString("native"))
            .forUnifiedNativeAd(UnifiedNativeAdLoader(this))
            .withAdListener(NativeAdLoadListener(this))
            .build().
                loadAd(com.google.android.gms.ads.AdRequest.Builder().build())

    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

    /**
     * Releases only the video view manager's player; the ExoPlayer in player is paused in onStop.
     */
    override fun onPause() {
        super.onPause()
        com.dueeeke.videoplayer.player.VideoViewManager.instance().releaseVideoPlayer()
    }

    override fun onStop() {
        super.onStop()
        // Undoes the setPlayWhenReady(true) call made in playCurrentVideo.
        player?.setPlayWhenReady(false)
    }

    /**
     * The PagerSnapHelper and single-page fling make each scroll settle on exactly one full page.
     */
    protected fun setupRecyclerView() {
        recyclerView = findViewById<View>(R.id.viewpager) as RecyclerViewPager

        val mLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        recyclerView.setTriggerOffset(0.15f)
        recyclerView.setFlingFactor(0.25f)
        recyclerView.setLayoutManager(mLayoutManager)
        val snapHelper: androidx.recyclerview.widget.SnapHelper = androidx.recyclerview.widget.PagerSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
        com.google.android.exoplayer2.trackselection.DefaultTrackSelector()
        adapter = VideoAdapter(this, array)
        adapter.setHasStableIds(true)
        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        recyclerView.setSinglePageFling(true)
        recyclerView.setLongClickable(true)
        recyclerView.scrollToPosition(position)

        // These listeners get the activity, whose currentPosition and playCurrentVideo are public.
        recyclerView.addOnAttachStateChangeListener(PlayerAttachListener())
        recyclerView.addOnScrollListener(VerticalPagerScrollListener(this))

        recyclerView.addOnLayoutChangeListener(ScaleOnLayoutChangeListener(this))

    }


    /**
     *
     *  EventListener Callbacks
     */
    override fun onLoadingChanged(isLoading: Boolean) {

    }

    override fun onPositionDiscontinuity(state: Int) {

    }

    override fun onRepeatModeChanged(reason: Int) {

    }


    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {

    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters?) {

    }

    override fun onPlayerError(error: com.google.android.exoplayer2.ExoPlaybackException?) {

    }

    override fun onTracksChanged(trackGroups: com.google.android.exoplayer2.source.TrackGroupArray?, trackSelections: com.google.android.exoplayer2.trackselection.TrackSelectionArray?) {

    }

    override fun onTimelineChanged(timeline: com.google.android.exoplayer2.Timeline?, manifest: Any?, reason: Int) {

    }

    /**
     * Only buffering and ready change the progress bar; the other states leave it as it is.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                findViewById<ProgressBar>(ViewIds.p_bar).visibility = View.VISIBLE
            }
            Player.STATE_READY -> {
                findViewById<ProgressBar>(ViewIds.p_bar).visibility = View.GONE
            }

        }
    }

}
