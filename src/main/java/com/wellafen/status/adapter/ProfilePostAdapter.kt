/*
 * Binds a profile feed in which every row shows one post from a JSON array, and row 0 also shows
 * the viewed profile's header with its counts and either follow buttons or an edit card.
 * onCreateViewHolder must run first because it sets context. onBindViewHolder must run before the
 * dialog methods because it loads loginPrefs and loginJson. Clicks go to listener objects built
 * with the adapter and the bound position, post or holder. The dialog methods start worker threads
 * whose blocking download methods poll DownloadManager and hand results back through
 * runOnUiThread.
 */
package com.wellafen.status.adapter

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.ivbaranov.mfb.MaterialFavoriteButton
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.wellafen.status.AppApplication
import com.wellafen.status.AppConstants
import com.wellafen.status.R
import com.wellafen.status.view.ShareImageView
import com.luseen.autolinklibrary.AutoLinkTextView
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import me.grantland.widget.AutofitTextView
import me.gujun.android.taggroup.TagGroup
import org.json.JSONArray
import org.json.JSONObject

/**
 * posts holds the posts, response holds the profile header ("data" plus the follower, following and
 * post counts), and profileId is compared with the logged-in user_id to choose owner or visitor
 * controls.
 */
class ProfilePostAdapter(
    var posts: JSONArray,
    private var response: JSONObject,
    var profileId: String
) : RecyclerView.Adapter<ProfilePostAdapter.PostViewHolder>() {
    /**
     * Reassigned from the "Login" preferences on every bind. showReportDialog, showDownloadDialog,
     * showProgressDialog and downloadVideoFile read it, so calling them before any row is bound
     * throws UninitializedPropertyAccessException.
     */
    lateinit var loginPrefs: SharedPreferences
    private var initialized = false
    var openCount = 1
    /**
     * Set in onCreateViewHolder from the parent's context. The casts to Activity in bind and in
     * the download methods need that context to be an Activity.
     */
    lateinit var context: Context
    /**
     * A single interpolator instance is shared by every like animation instead of being allocated
     * per tap.
     */
    private val decelerateInterpolator = DecelerateInterpolator()
    private val accelerateInterpolator = AccelerateInterpolator()
    /**
     * Built once and reused for every ad row, so each loadAd call sends the same request object.
     */
    private val adRequest = AdRequest.Builder().build()

    /**
     * Parsed from the "login" preference string on each bind. It must hold "user_id", because the
     * owner and follow-button checks call getString on it and an empty "{}" default would throw
     * JSONException.
     */
    lateinit var loginJson: JSONObject
    /**
     * Filled by showDownloadDialog or showProgressDialog from the dialog each one creates, so it
     * always refers to the newest progress dialog.
     */
    lateinit var percentView: TextView
    /**
     * Shared by the report, download and progress dialogs; whichever was created last is the one
     * this field points to.
     */
    lateinit var dialog: Dialog
    /**
     * Makes the like overlay invisible rather than gone, so the views keep their layout space
     * between animations. It is reachable from outside through hideViewsOf.
     */
    private fun hideViews(bgView: View, icon: ImageView) {
        bgView.setVisibility(View.INVISIBLE)
        icon.setVisibility(View.INVISIBLE)
    }

    /**
     * Public entry point for callers outside the class, such as the double-tap listener built in
     * bind, which cannot call the private method directly.
     */
    fun playLikeAnimationOf(bgView: View, icon: ImageView, likeButton: MaterialFavoriteButton) = playLikeAnimation(bgView, icon, likeButton)

    /**
     * Runs the like burst over the post image, which is later handed to LikeAnimatorListener
     * together with the same views and the like button.
     */
    private fun playLikeAnimation(bgView: View, icon: ImageView, likeButton: MaterialFavoriteButton) {

        // Scale and alpha are reset before the animators start. A previous run leaves the
        // background at alpha 0 and the icon at scale 0, and without this reset the first frame
        // would show those stale values.
        bgView.setVisibility(View.VISIBLE)
        icon.setVisibility(View.VISIBLE)
        bgView.setScaleY(0.1f)
        bgView.setScaleX((0.1f))
        bgView.setAlpha(1f)
        icon.setScaleY(0.1f)
        icon.setScaleX((0.1f))

        val animatorSet = AnimatorSet()

        val bgScaleYAnim = ObjectAnimator.ofFloat(bgView, "scaleY", 0.1f, 1f)
        bgScaleYAnim.setDuration(300)
        bgScaleYAnim.setInterpolator(decelerateInterpolator)
        val bgScaleXAnim = ObjectAnimator.ofFloat(bgView, "scaleX", 0.1f, 1f)
        bgScaleXAnim.setDuration(300)
        bgScaleXAnim.setInterpolator(decelerateInterpolator)
        // Fades the background from 150 ms to 450 ms, so it starts fading while it is still
        // growing during 0 to 300 ms.
        val bgAlphaAnim = ObjectAnimator.ofFloat(bgView, "alpha", 1f, 0f)
        bgAlphaAnim.setDuration(300)
        bgAlphaAnim.setStartDelay(150)
        bgAlphaAnim.setInterpolator(decelerateInterpolator)

        val imgScaleUpYAnim = ObjectAnimator.ofFloat(icon, "scaleY", 0.1f, 1f)
        imgScaleUpYAnim.setDuration(300)
        imgScaleUpYAnim.setInterpolator(decelerateInterpolator)
        val imgScaleUpXAnim = ObjectAnimator.ofFloat(icon, "scaleX", 0.1f, 1f)
        imgScaleUpXAnim.setDuration(300)
        imgScaleUpXAnim.setInterpolator(decelerateInterpolator)

        // Shrinks the icon back to zero with an accelerating curve, so the icon leaves faster than
        // it arrived.
        val imgScaleDownYAnim = ObjectAnimator.ofFloat(icon, "scaleY", 1f, 0f)
        imgScaleDownYAnim.setDuration(300)
        imgScaleDownYAnim.setInterpolator(accelerateInterpolator)
        val imgScaleDownXAnim = ObjectAnimator.ofFloat(icon, "scaleX", 1f, 0f)
        imgScaleDownXAnim.setDuration(300)
        imgScaleDownXAnim.setInterpolator(accelerateInterpolator)

        // Timeline in milliseconds: background and icon grow from 0 to 300, the background fades
        // from 150 to 450, and the icon shrinks from 300 to 600 because of the after() chain
        // below, for about 600 ms in total.
        animatorSet.playTogether(
            bgScaleYAnim,
            bgScaleXAnim,
            bgAlphaAnim,
            imgScaleUpYAnim,
            imgScaleUpXAnim
        )
        // The icon's shrink is anchored to imgScaleUpYAnim. Both run 300 ms with no delay, so the
        // shrink starts exactly as the icon's growth ends.
        animatorSet.play(imgScaleDownYAnim).with(imgScaleDownXAnim).after(imgScaleUpYAnim)

        // The listener receives the same views and the like button, so it can act on them once the
        // whole set has finished.
        animatorSet.addListener(LikeAnimatorListener(this, bgView, icon, likeButton))

        animatorSet.start()
    }

    override fun getItemCount(): Int {
        // The header is drawn inside row 0 rather than in its own row, so an empty posts array
        // shows no header at all.
        return posts.length()
    }

    override fun onViewRecycled(holder: PostViewHolder) {
        super.onViewRecycled(holder)
        // Cancels any pending Glide load for the post image, so a slow request for an earlier post
        // cannot finish into a row that is now showing a different post.
        Glide.with(context).clear(holder.postImage)
    }

    /**
     * One layout holds the header views, the post views and the ad card, so every row carries them
     * all. Bind decides which ones are visible, and each view is looked up once per holder.
     */
    class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val userImage: CircleImageView = itemView.findViewById(R.id.post_user_image)
        val usernameView: TextView = itemView.findViewById(R.id.post_username)
        val postImage: ShareImageView = itemView.findViewById(R.id.image)
        val likeBgView: View = itemView.findViewById(R.id.vBgLike1)
        val likeIcon: ImageView = itemView.findViewById(R.id.ivLike1)
        val likeButton: MaterialFavoriteButton = itemView.findViewById(R.id.like_button)
        val descriptionView: AutoLinkTextView = itemView.findViewById(R.id.post_desc)
        val textPreview: AutofitTextView = itemView.findViewById(R.id.text_preview)
        val likeCount: TextView = itemView.findViewById(R.id.like_count)
        val commentCount: TextView = itemView.findViewById(R.id.comment_count)
        val imageHolderNew: FrameLayout = itemView.findViewById(R.id.image_holder_new)
        val commentButton: MaterialFavoriteButton = itemView.findViewById(R.id.comment_button)
        val imageHolder: FrameLayout = itemView.findViewById(R.id.image_holder)
        val saveButton: MaterialFavoriteButton = itemView.findViewById(R.id.save_button)
        val playVideo: ImageView = itemView.findViewById(R.id.playvideo)
        val shareCount: TextView = itemView.findViewById(R.id.share_count)
        val shareButton: MaterialFavoriteButton = itemView.findViewById(R.id.share_button)
        val timestampView: TextView = itemView.findViewById(R.id.post_timestamp)
        val reportButton: ImageView = itemView.findViewById(R.id.report_button)
        val downloadButton: ImageView = itemView.findViewById(R.id.download_buttonitem)
        val adsCard: CardView = itemView.findViewById(R.id.adsview)
        val adView: AdView = itemView.findViewById(R.id.adView)
        val followButton: ImageView = itemView.findViewById(R.id.follow_button)
        val tagGroup: TagGroup =
            itemView.findViewById(R.id.tag_group)
        val whatsappButton: MaterialFavoriteButton = itemView.findViewById(R.id.whatsapp_button)
        val trendingLayout: RelativeLayout = itemView.findViewById(R.id.trendionglist)
        val whatsappCount: TextView = itemView.findViewById(R.id.whatsapp_count)
        val profilePic: ImageView = itemView.findViewById(R.id.profile_pic)
        val usernameText: TextView = itemView.findViewById(R.id.username)
        val nameText: TextView = itemView.findViewById(R.id.name)
        val followerCount: TextView = itemView.findViewById(R.id.folowe)
        val followingCount: TextView = itemView.findViewById(R.id.following)
        val totalPostCount: TextView = itemView.findViewById(R.id.totalpost)
        val friendYesButton: Button = itemView.findViewById(R.id.friend_yes)
        val friendNoButton: Button = itemView.findViewById(R.id.friend_no)
        val editCard: CardView = itemView.findViewById(R.id.editnew)
        val followerClickLayout: LinearLayout = itemView.findViewById(R.id.followeclick)
        val followingClickLayout: LinearLayout = itemView.findViewById(R.id.followinclick)

    }


    /**
     * Reads each field with getString or getInt, so a post missing "profile", "fullname", "liked",
     * "saved", "type", "likes", "comments", "shares", "user_bio" or "whatsapp_share" throws
     * JSONException during bind. Optional keys ("tag_string", "followed") are checked with has
     * first.
     */
    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        val post = posts.getJSONObject(position)
        // The preferences are reread on every bind, so a change in the stored login shows up on
        // the next bound row.
        loginPrefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        loginJson = JSONObject(loginPrefs.getString("login", "{}"))
        // The author's avatar URL is AppConstants.secondValue followed by the post's relative
        // "profile" path; the placeholder shows while it loads or when it fails.
        Glide.with(context)
            .setDefaultRequestOptions(
                RequestOptions().placeholder(R.drawable.default_user_art_g_2)
            )
            .load(AppConstants.secondValue + post.getString("profile"))
            .into(holder.userImage)
        holder.usernameView.text = posts.getJSONObject(position).getString("fullname")
        // The first row also carries the profile header
        if (position == 0) {
            // Header data comes from response, not from the post: response.data holds the viewed
            // profile, and the counts sit at the top level of response.
            Glide.with(context)
                .setDefaultRequestOptions(
                    RequestOptions().placeholder(R.drawable.default_user_art_g_2)
                )
                .load(AppConstants.secondValue + response.getJSONObject("data").getString("profile"))
                .into(holder.profilePic)
            holder.usernameText.text =
                response.getJSONObject("data").getString("fullname")
            holder.nameText.text =
                response.getJSONObject("data").getString("username")

            holder.followerCount.text =
                response.getInt("followers").toString()
            holder.followingCount.text =
                response.getInt("following").toString()
            holder.totalPostCount.text =
                response.getInt("totalpost").toString()
            // Visitor versus owner: a logged-in user_id of "7" with profileId "9" takes the
            // visitor branch, and "followed" 1 shows friendYesButton while any other value shows
            // friendNoButton. Equal ids hide both buttons and show the edit card.
            if (loginJson.getString("user_id") != profileId) {
                if (response.getInt("followed") == 1) {

                    holder.friendYesButton.visibility = View.VISIBLE
                    holder.friendNoButton.visibility = View.GONE
                } else {
                    holder.friendYesButton.visibility = View.GONE
                    holder.friendNoButton.visibility = View.VISIBLE
                }
            } else {
                holder.friendYesButton.visibility = View.GONE
                holder.friendNoButton.visibility = View.GONE
                holder.editCard.visibility = View.VISIBLE
            }
            // trendingLayout is visible only on row 0 and gone on every other row, so a recycled
            // holder moved away from position 0 loses it again.
            holder.trendingLayout.visibility = View.VISIBLE
        } else {
            holder.trendingLayout.visibility = View.GONE
        }

        // These header listeners are attached on every row, including rows whose header views are
        // hidden.
        holder.followerClickLayout.setOnClickListener(
            FollowClickListener3(
                this
            )
        )
        holder.followingClickLayout.setOnClickListener(
            UnfollowClickListener(
                this
            )
        )
        // The holder is passed along so the listener can reach the row's follow buttons.
        holder.friendNoButton.setOnClickListener(
            FollowButtonClickListener(
                this,
                holder
            )
        )
        holder.friendYesButton.setOnClickListener(
            UnfollowClickListener2(
                this,
                holder
            )
        )


        // Listeners keep the position captured at bind time. If posts changes without a rebind,
        // that position can point at a different post.
        holder.userImage.setOnClickListener(
            OpenProfileClickListener(
                this,
                position
            )
        )
        val application =
            (context as Activity).application as AppApplication
        // adInterval must be nonzero, or the modulo below throws ArithmeticException.
        var adInterval = application.adInterval

        if (post.has("tag_string")) {
            // Underscores become spaces before splitting, and a trailing empty piece is dropped.
            // For example, "funny_cats,dogs," becomes "funny cats,dogs,", which splits into
            // ["funny cats", "dogs", ""] and ends as ["funny cats", "dogs"]. Empty pieces in the
            // middle are kept.
            val tagList = post.getString("tag_string")
            val tagListHolder = tagList.replace("_", " ")
            val tagNameList = tagListHolder.split(",".toRegex()).dropLastWhile { it.isEmpty() }
            holder.tagGroup.setTags(tagNameList)
            // The listener receives the whole post rather than the tag list.
            holder.tagGroup.setOnTagClickListener(
                TagClickListener(
                    this,
                    post
                )
            )

        } else {
            // A recycled row drops the tags of the post it showed before.
            holder.tagGroup.setTags(emptyList())
        }
        // An ad is shown after every adInterval posts
        if ((position + 1) % adInterval == 0) {
            // With adInterval 5, rows 4 and 9 (the fifth and tenth posts) load the shared request
            // and show the ad card, while other rows hide it. A row is reloaded each time it is
            // bound at a matching position.
            holder.adView.loadAd(adRequest)
            holder.adsCard.visibility = View.VISIBLE
        } else {
            holder.adsCard.visibility = View.GONE

        }
        holder.usernameView.setOnClickListener(
            ProfileClickListener(
                this,
                position
            )
        )
        // The like listener gets the holder as well, so it can update this row's button and count.
        holder.likeButton.setOnClickListener(
            FeedLikeClickListener(
                this,
                position,
                holder
            )
        )

        holder.shareButton.setOnClickListener(
            FeedTypeClickListener(
                this,
                post
            )
        )
        holder.whatsappButton.setOnClickListener(
            ShareClickListener(
                this,
                post,
                position
            )
        )
        // The second argument to setFavorite is false, which sets the state without animating, so
        // binding does not replay a like animation on scroll.
        if (post.getInt("liked") == 1) {
            holder.likeButton.setFavorite(true, false)
        } else {
            holder.likeButton.setFavorite(false, false)

        }
        initialized = true
        if (post.getInt("saved") == 1) {
            holder.saveButton.setFavorite(true, false)
        } else {
            holder.saveButton.setFavorite(false, false)

        }
        if (post.getString("type") == "video") {
            holder.playVideo.visibility = View.VISIBLE
        } else {
            holder.playVideo.visibility = View.GONE

        }
        // The follow button appears only when the post has "followed", its value is not 1, and the
        // post's user_id differs from the logged-in user's. Every other case hides it, including
        // posts with no "followed" key.
        if (post.has("followed")) {
            if (post.getInt("followed") == 1) {
                holder.followButton.visibility = View.GONE

            } else {
                if (loginJson.getString("user_id") != posts.getJSONObject(position)
                        .getString("user_id")
                ) {
                    holder.followButton.visibility = View.VISIBLE
                } else {
                    holder.followButton.visibility = View.GONE

                }
            }
        } else {
            holder.followButton.visibility = View.GONE

        }


        holder.followButton.setOnClickListener(
            FollowClickListener2(
                this,
                position,
                holder
            )
        )
        // A new GestureDetector is created on every bind, tied to this post and position, so taps
        // on a reused row act on the post now shown.
        val gestureDetector =
            GestureDetector(context, DoubleTapLikeListener(this, post, position, holder))
        holder.postImage.setOnTouchListener(GestureTouchListener2(gestureDetector))



        // Counts are shown exactly as the server sends them, as strings. timestampView shows the
        // "user_bio" field, not a time.
        holder.likeCount.text = post.getString("likes")
        holder.commentCount.text = post.getString("comments")
        holder.shareCount.text = post.getString("shares")
        holder.timestampView.text = post.getString("user_bio")
        holder.whatsappCount.text = post.getString("whatsapp_share")
        // The "image", "gif", "video" and "text" branches each set the image, description and
        // preview visibility. A type matching none of them leaves those views as the previous bind
        // set them.
        if (
            post.getString("type") == "image") {
            holder.postImage.visibility = View.VISIBLE
            Glide.with(context)
                .setDefaultRequestOptions(
                    RequestOptions().placeholder(R.drawable.placeholder2)
                )
                .load(AppConstants.secondValue + post.getString("post_content"))
                .into(holder.postImage)
            holder.descriptionView.visibility = View.VISIBLE
            holder.textPreview.visibility = View.GONE
            holder.descriptionView.text = posts.getJSONObject(position).getString("description")
        }
        if (
            post.getString("type") == "gif") {
            holder.postImage.visibility = View.VISIBLE
            // A gif is loaded through the same Glide path as an image.
            Glide.with(context)
                .setDefaultRequestOptions(
                    RequestOptions().placeholder(R.drawable.placeholder2)
                )
                .load(AppConstants.secondValue + post.getString("post_content"))
                .into(holder.postImage)
            holder.descriptionView.visibility = View.VISIBLE
            holder.textPreview.visibility = View.GONE
            holder.descriptionView.text = posts.getJSONObject(position).getString("description")

        }
        if (
            post.getString("type") == "video") {
            holder.postImage.visibility = View.VISIBLE
            // Videos show a still from the "thumbnail" field under the "upload/thumb/" path; the
            // play icon set earlier marks the row as a video.
            Glide.with(context)
                .setDefaultRequestOptions(RequestOptions().placeholder(R.drawable.placeholder2))
                .load(AppConstants.secondValue + "upload/thumb/" + post.getString("thumbnail"))
                .into(holder.postImage)

            holder.descriptionView.visibility = View.VISIBLE
            holder.textPreview.visibility = View.GONE
            holder.descriptionView.text = posts.getJSONObject(position).getString("description")
        }
        holder.reportButton.setOnClickListener(
            PostOpenClickListener2(
                this,
                position
            )
        )
        // The comment button reacts when its favorite animation ends, not on click.
        holder.commentButton.setOnFavoriteAnimationEndListener(
            FavoriteCommentListener(
                this,
                position
            )
        )
        // The download icon's listener receives the whole post, so it can pass the post's type and
        // data on to the dialogs below.
        holder.downloadButton.setOnClickListener(
            ShareViaWhatsAppListener(
                this,
                post
            )
        )
        holder.imageHolder.setOnClickListener(
            PostClickListener3(
                this,
                position
            )
        )
        holder.saveButton.setOnClickListener(
            LikeFavoriteClickListener(
                this,
                holder,
                position
            )
        )

        // Text posts hide the image and show "post_content" in the autofit preview, on a gradient
        // picked by the "color" field.
        if (post.getString("type") == "text") {
            holder.postImage.visibility = View.GONE
            holder.textPreview.visibility = View.VISIBLE
            holder.textPreview.text = post.getString("post_content")
            holder.descriptionView.visibility = View.GONE
            val gradientList = intArrayOf(
                R.drawable.gradient_1,
                R.drawable.gradient_2,
                R.drawable.gradient_3,
                R.drawable.gradient_4,
                R.drawable.gradient_5,
                R.drawable.gradient_6,
                R.drawable.gradient_7,
                R.drawable.gradient_8,
                R.drawable.gradient_9,
                R.drawable.gradient_10,
                R.drawable.gradient_11,
                R.drawable.gradient_12,
                R.drawable.gradient_13,
                R.drawable.gradient_14,
                R.drawable.gradient_15,
                R.drawable.gradient_16,
                R.drawable.gradient_17,
                R.drawable.gradient_18
            )
            // "color" must parse as an integer, or parseInt throws NumberFormatException.
            val number = Integer.parseInt(
                post.getString("color")
            )
            // Values 1 to 18 map to the array with a one-based offset, so "3" picks index 2,
            // gradient_3. The value 19 picks gradient_19, and any other number leaves the
            // background as it was.
            if (number in 1..18) {
                holder.imageHolderNew.background =
                    context.resources.getDrawable(gradientList.get(number - 1))
            }
            if (number == 19) {
                holder.imageHolderNew.background =
                    context.resources.getDrawable(R.drawable.gradient_19)
            }

        }
    }

    /**
     * Each call replaces the dialog field, so only the latest dialog stays reachable through it.
     */
    fun showReportDialog(postid: String) {
        // Create custom dialog object
        dialog = Dialog(context)
        // The report layout's option labels come from the "arraylang" preference JSON. Each key
        // read below must exist, or getString throws JSONException before the dialog is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.report)

        val langArray =
            loginPrefs.getString("arraylang", "{}")
        val langArrayJson = JSONObject(langArray)
        (dialog.findViewById(R.id.report_wrong_tag) as RadioButton).text =
            langArrayJson.getString("report_wrong_tag")
        (dialog.findViewById(R.id.report_spam) as RadioButton).text =
            langArrayJson.getString("report_spam")
        (dialog.findViewById(R.id.report_adult) as RadioButton).text =
            langArrayJson.getString("report_adult")
        (dialog.findViewById(R.id.report_violence) as RadioButton).text =
            langArrayJson.getString("report_violence")
        (dialog.findViewById(R.id.report_wrong_message) as RadioButton).text =
            langArrayJson.getString("report_wrong_message")
        (dialog.findViewById(R.id.report_personal_message) as RadioButton).text =
            langArrayJson.getString("report_personal_message")
        (dialog.findViewById(R.id.report_i_dont_agree_with_you) as RadioButton).text =
            langArrayJson.getString("report_i_dont_agree_with_you")
        (dialog.findViewById(R.id.report_other) as RadioButton).text =
            langArrayJson.getString("report_other")
        // The submit listener receives the group and the post id, so it can read whichever option
        // is checked at click time.
        val radiogroup: RadioGroup = dialog.findViewById<View>(R.id.radioSex) as RadioGroup


        val btnDisplay: Button = dialog.findViewById(R.id.btnDisplay) as Button
        btnDisplay.setOnClickListener(
            ReportSubmitClickListener2(
                this,
                btnDisplay,
                radiogroup,
                postid
            )
        )
        dialog.show()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_post_profile, parent, false)
        // Every later use of context depends on this assignment; the casts elsewhere require it
        // to be an Activity.
        context = parent.context
        return PostViewHolder(view)
    }

    /**
     * Blocks the calling thread until the download reaches SUCCESSFUL or FAILED, and posts every
     * UI change through runOnUiThread, so it is meant to run off the main thread. It requires
     * context to be an Activity.
     */
    private fun downloadAndShare(
        url: String,
        title: String,
        outputName: String,
        postData: JSONObject,
        isWhatsapp: Boolean
    ): Boolean {
        val fileUrl = url
        var downloading = true

        val downloadUri = Uri.parse(fileUrl)
        val request = DownloadManager.Request(downloadUri)

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        request.setVisibleInDownloadsUi(false)

        // Files go to a dot-prefixed (hidden) folder under external storage. The folder is created
        // first because the destination, the file path and the FileProvider lookup all assume it
        // exists.
        val myDir =
            File(Environment.getExternalStorageDirectory(), ".HeyStatus")
        if (!myDir.exists()) {
            myDir.mkdirs()
        }
        // filePath must name the same file as the request destination, because it is the file
        // later shared through FileProvider.
        val filePath: File =
            File(Environment.getExternalStorageDirectory(), ".HeyStatus/" + outputName)
        request.setDestinationInExternalPublicDir(".HeyStatus", outputName)

        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The download is enqueued with its notification hidden and kept out of the Downloads UI,
        // so progress is visible only through this method's UI callbacks.
        val downloadId = manager.enqueue(request)
        try {
            var progress = 0

            // Poll the download manager until the download succeeds or fails
            while (downloading) {

                val q = DownloadManager.Query()
                q.setFilterById(downloadId)
                // The status mask covers every DownloadManager state, so the query returns the row
                // whatever state it is in. If moveToFirst fails, the loop just polls again.
                q.setFilterByStatus(DownloadManager.STATUS_PAUSED or DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_SUCCESSFUL or DownloadManager.STATUS_FAILED)
                val cursor: Cursor = manager.query(q)
                if (cursor.moveToFirst()) {
                    var bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    var bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    // Percent uses integer math. For example, 2,500,000 of 10,000,000 bytes gives
                    // 2,500,000 × 100 / 10,000,000 = 25.
                    progress = (bytesDownloaded * 100 / bytesTotal);
                    (context as Activity).runOnUiThread(
                        ProgressTextRunnable(
                            this,
                            progress
                        )
                    )
                    // Only SUCCESSFUL and FAILED end the loop; paused, pending and running states
                    // keep it polling.
                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                        downloading = false;
                        cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                        val shareIntent: Intent = Intent(Intent.ACTION_SEND)
                        shareIntent.setType("video/*")
                        // The authority is the package name plus a fixed suffix. It must match a
                        // FileProvider declared in the manifest whose paths include this folder,
                        // or getUriForFile throws IllegalArgumentException and the first catch
                        // runs.
                        val authority: String =
                            context.getApplicationContext().getPackageName() + ".my.package.name.provider"
                        val contentUri =
                            FileProvider.getUriForFile(context, authority, filePath)
                        val postId: String? = postData.getString("post_id")
                        val description: String? = postData.getString("description")
                        // A fullname "Ana" and username "ana1" give the title "Ana (ana1)". The
                        // shared text is that title, the link built from post_id, and the
                        // description, separated by blank lines.
                        val titleName: String =
                            postData.getString("fullname") + " (" + postData.getString("username") + ")"

                        val downloadLink: String? =
                            "https://www.sample.example?id=sharechat" + postId

                        // The read-grant flag lets the receiving app open the content URI without
                        // storage permission.
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                        shareIntent.putExtra(
                            Intent.EXTRA_TEXT,
                            "" + titleName + "\n\n" + downloadLink + "\n\n" + description
                        )
                        if (isWhatsapp) {
                            shareIntent.setPackage("com.whatsapp")
                        }
                        // The chooser is started from the worker thread, and dismissing the dialog
                        // is posted to the UI thread afterwards.
                        context.startActivity(Intent.createChooser(shareIntent, "share:"))
                        (context as Activity).runOnUiThread(
                            DismissDialogRunnable2(
                                this
                            )
                        )
                    }

                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                        downloading = false;
                        (context as Activity).runOnUiThread(
                            DownloadFailRunnable(
                                this
                            )
                        )
                    }
                }
                // The cursor is closed on every loop pass, because a new query runs on each pass.
                cursor.close()
            }
        } catch (e: IllegalArgumentException) {
            (context as Activity).runOnUiThread(
                DownloadRetryRunnable(
                    this
                )
            )
            Log.e("IllegalArgument", e.toString())
        } catch (e: java.lang.NullPointerException) {
            (context as Activity).runOnUiThread(
                DownloadRetryRunnableAlt(
                    this
                )
            )
            Log.e("NullPointerException", e.toString())
        } catch (e: Exception) {
            (context as Activity).runOnUiThread(
                DownloadRetryRunnableB(
                    this
                )
            )
            Log.e("Exception", e.toString())
        }

        return true
    }

    /**
     * Shows a non-cancelable progress dialog set to the localized "loading" text, then starts a
     * worker thread. Image and text posts go to ProfileShareImageChooserTask, videos to
     * ProfileSaveThemeMp4Task with the full file URL, and other types start no thread.
     */
    fun showDownloadDialog(type: String, postData: JSONObject) {

        // Create custom dialog object
        dialog = Dialog(context)
        // Include dialog.xml file
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog)

        percentView = dialog.findViewById(R.id.percent) as TextView
        dialog.show()
        val langArray =
            loginPrefs.getString("arraylang", "{}")
        val langArrayJson = JSONObject(langArray)
        percentView.setText(langArrayJson.getString("loading"))
        if (type == "image" || type == "text") {
            // The work runs on a new thread because the download methods block while polling.
            val thread = Thread(ProfileShareImageChooserTask(this, postData))
            thread.start()
        }
        if (type == "video") {
            val fileUrl =
                AppConstants.secondValue + postData.getString("post_content")
            val thread = Thread(ProfileSaveThemeMp4Task(this, fileUrl, postData))
            thread.start()

        }

    }

    /**
     * activeNetworkInfo is null when there is no default network, which returns false. A network
     * that is still connecting counts as available.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    /**
     * Same dialog setup as showDownloadDialog, but image and text posts go to
     * ProfileShareWhatsAppTask and videos to ProfileSaveThemeMp4ShareTask.
     */
    fun showProgressDialog(type: String, postData: JSONObject) {

        // Create custom dialog object
        dialog = Dialog(context)
        // Include dialog.xml file
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog)

        percentView = dialog.findViewById(R.id.percent) as TextView
        dialog.show()
        val langArray =
            loginPrefs.getString("arraylang", "{}")
        val langArrayJson = JSONObject(langArray)
        percentView.setText(langArrayJson.getString("loading"))
        if (type == "image" || type == "text") {
            val thread = Thread(ProfileShareWhatsAppTask(this, postData))
            thread.start()
        }
        if (type == "video") {
            val fileUrl =
                AppConstants.secondValue + postData.getString("post_content")
            val thread = Thread(ProfileSaveThemeMp4ShareTask(this, fileUrl, postData))
            thread.start()

        }

    }

    /**
     * Follows the same enqueue-and-poll steps as downloadAndShare, but saves into a folder without
     * the leading dot, and on success it posts DownloadSuccessRunnable instead of building a share
     * intent.
     */
    private fun downloadVideoFile(
        url: String,
        title: String,
        outputName: String,
        postData: JSONObject,
        isWhatsapp: Boolean
    ): Boolean {
        val fileUrl = url
        var downloading = true

        val downloadUri = Uri.parse(fileUrl)
        val request = DownloadManager.Request(downloadUri)

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        request.setVisibleInDownloadsUi(false)

        val myDir =
            File(Environment.getExternalStorageDirectory(), "HeyStatus")
        if (!myDir.exists()) {
            myDir.mkdirs()
        }
        val filePath: File =
            File(Environment.getExternalStorageDirectory(), "HeyStatus/" + outputName)
        request.setDestinationInExternalPublicDir("HeyStatus", outputName)

        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val downloadId = manager.enqueue(request)
        // Parsing happens before the try block, so malformed "arraylang" JSON throws JSONException
        // to the calling thread instead of reaching the catch branches.
        val langArray =
            loginPrefs.getString("arraylang", "{}")
        JSONObject(langArray)
        try {
            // Poll the download manager until the download succeeds or fails
            while (downloading) {

                val q = DownloadManager.Query()
                q.setFilterById(downloadId)
                q.setFilterByStatus(DownloadManager.STATUS_PAUSED or DownloadManager.STATUS_PENDING or DownloadManager.STATUS_RUNNING or DownloadManager.STATUS_SUCCESSFUL or DownloadManager.STATUS_FAILED)
                val cursor: Cursor = manager.query(q)
                if (cursor.moveToFirst()) {
                    var bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                    var bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    // The same integer percent as in downloadAndShare, posted through
                    // ProgressTextUpdaterB.
                    val progress = (bytesDownloaded * 100 / bytesTotal);
                    (context as Activity).runOnUiThread(
                        ProgressTextUpdaterB(
                            this,
                            progress
                        )
                    )
                    // The status is read after the progress post, so the final progress value
                    // reaches the UI before the success or failure runnable does.
                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                        downloading = false;
                        cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                        (context as Activity).runOnUiThread(
                            DownloadSuccessRunnable(
                                this
                            )
                        )
                    }

                    if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                        downloading = false;
                        (context as Activity).runOnUiThread(
                            DownloadFailRunnableB(
                                this
                            )
                        )
                    }
                }
                cursor.close()
            }
        } catch (e: IllegalArgumentException) {
            (context as Activity).runOnUiThread(
                ProfilePostDownloadErrorToast(
                    this
                )
            )
            Log.e("IllegalArgument", e.toString())
        } catch (e: java.lang.NullPointerException) {
            (context as Activity).runOnUiThread(
                ProfilePostDownloadErrorToastB(
                    this
                )
            )
            Log.e("NullPointerException", e.toString())
        } catch (e: Exception) {
            (context as Activity).runOnUiThread(
                ProfilePostDownloadErrorToastC(
                    this
                )
            )
            Log.e("Exception", e.toString())
        }
        return true
    }


    /**
     * Uses the context argument rather than the field, so it works before any view holder exists.
     * getApplicationInfo throws NameNotFoundException for a missing package, which becomes false.
     */
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        return try {
            context.packageManager.getApplicationInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Static wrappers let classes outside the adapter, such as the worker tasks and animator
     * listener, call the private helpers by passing the adapter instance explicitly.
     */
    companion object {
        @JvmStatic fun hideViewsOf(adapter: ProfilePostAdapter, bgView: View, icon: ImageView) = adapter.hideViews(bgView, icon)
        @JvmStatic fun downloadAndShareOf(adapter: ProfilePostAdapter, url: String, title: String, outputName: String, postData: JSONObject, isWhatsapp: Boolean) = adapter.downloadAndShare(url, title, outputName, postData, isWhatsapp)
        @JvmStatic fun downloadVideoFileOf(adapter: ProfilePostAdapter, url: String, title: String, outputName: String, postData: JSONObject, isWhatsapp: Boolean) = adapter.downloadVideoFile(url, title, outputName, postData, isWhatsapp)
    }
}
