/*
 * Shows each entry of a JSON array of posts as a RecyclerView row inflated from itempost, choosing
 * what to draw from the entry's "type" string. onCreateViewHolder stores the parent's context in a
 * shared field, which onBindViewHolder then needs for Glide and for resources, so a holder must be
 * created before any bind. Image and gif posts load post_content from AppConstants.secondValue,
 * video posts load a thumbnail and show a play icon, and every other type shows its text over a
 * gradient. Tapping the image passes the item, wrapped in a Ref.ObjectRef, and its position to
 * PostOpenClickListener.
 */
package com.wellafen.status.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.wellafen.status.AppConstants
import com.wellafen.status.R
import me.grantland.widget.AutofitTextView
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

class PostAdapter(val posts: JSONArray) : RecyclerView.Adapter<PostAdapter.PostViewHolder>() {

    private val decelerateInterpolator = DecelerateInterpolator()
    private val accelerateInterpolator = AccelerateInterpolator()
    /**
     * Set by onCreateViewHolder; reading it before any holder has been created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context:Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.itempost, parent, false)
        this.context = parent.context
        return PostViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return posts.length()
    }

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        // getJSONObject throws JSONException if the entry is not an object, and each getString
        // below throws if its key is missing, so every post needs at least "type".
        val item = posts.getJSONObject(position)

        // A new listener is set on every bind, replacing the one from the holder's previous item,
        // so a recycled row opens the post it now shows.
        holder.categoryimage.setOnClickListener(PostOpenClickListener(this, Ref.ObjectRef<JSONObject>().apply { element = item }, position))

        // Only "text" makes the preview visible, while the final else sets the text for any
        // unmatched type; a type such as "quote" gets its text set but stays hidden.
        if (item.getString("type") == "text") {
            holder.textPreview.visibility = View.VISIBLE
        } else {
            holder.textPreview.visibility = View.GONE
        }
        if (item.getString("type") == "image") {
            // The URL is plain concatenation with no separator added, so post_content must carry
            // whatever path follows secondValue; the placeholder shows while loading.
            Glide.with(context).setDefaultRequestOptions(RequestOptions().placeholder(R.drawable.default_user_art_g_2)).load(AppConstants.secondValue +item.getString("post_content")) .into(holder.categoryimage)
        }
else if (item.getString("type") == "video") {
            // Video rows load the "thumbnail" file from the upload/thumb/ folder under secondValue
            // rather than the post content itself.
            Glide.with(context).setDefaultRequestOptions(RequestOptions().placeholder(R.drawable.default_user_art_g_2)).load(AppConstants.secondValue +"upload/thumb/"+item.getString("thumbnail")) .into(holder.categoryimage)
        }
        else if (item.getString("type") == "gif") {
            Glide.with(context).setDefaultRequestOptions(RequestOptions().placeholder(R.drawable.default_user_art_g_2)).load(AppConstants.secondValue +item.getString("post_content")) .into(holder.categoryimage)

        }
        else {

            // Any type other than image, video or gif ends up here, not just "text". The "color"
            // string must parse as an integer, or toInt throws NumberFormatException. Values
            // outside 1 to 19 leave the image empty. A recycled holder's earlier image load is
            // cancelled first, so it can't replace the gradient.
            Glide.with(context).clear(holder.categoryimage)
            holder.textPreview.text = item.getString("post_content")

            // Text posts show a gradient background picked by the "color" index
            when (item.getString("color").toInt()) {
                1 -> holder.categoryimage.setImageDrawable(context.resources.getDrawable( R.drawable.gradient_1))
                2 -> holder.categoryimage.setImageDrawable(context.resources.getDrawable( R.drawable.gradient_2))
                3 -> holder.categoryimage.setImageDrawable(context.resources.getDrawable( R.drawable.gradient_3))
                4 -> holder.categoryimage.setImageDrawable(context.resources.getDrawable( R.drawable.gradient_4))
                5 -> holder.categoryimage.setImageDrawable(context.resources.getDrawable( R.drawable.gradient_5))
                6 -> holder.categoryimage.setImageDrawable(context.resources.getDrawable( R.drawable.gradient_6))
                7 -> holder.categoryimage.setImageDrawable(context.resources.getDrawable( R.drawable.gradient_7))
                8 -> holder.categoryimage.setImageDrawable(context.resources.getDrawable( R.drawable.gradient_8))
                9 -> holder.categoryimage.setImageDrawable(context.resources.getDrawable( R.drawable.gradient_9))
                10 -> holder.categoryimage.setImageDrawable(context.resources.getDrawable( R.drawable.gradient_10))
                11 -> holder.categoryimage.setImageDrawable(context.resources.getDrawable( R.drawable.gradient_11))
                12 -> holder.categoryimage.setImageDrawable(context.resources.getDrawable( R.drawable.gradient_12))
                13 -> holder.categoryimage.setImageDrawable(context.resources.getDrawable( R.drawable.gradient_13))
                14 -> holder.categoryimage.setImageDrawable(context.resources.getDrawable( R.drawable.gradient_14))
                15 -> holder.categoryimage.setImageDrawable(context.resources.getDrawable( R.drawable.gradient_15))
                16 -> holder.categoryimage.setImageDrawable(context.resources.getDrawable( R.drawable.gradient_16))
                17 -> holder.categoryimage.setImageDrawable(context.resources.getDrawable( R.drawable.gradient_17))
                18 -> holder.categoryimage.setImageDrawable(context.resources.getDrawable( R.drawable.gradient_18))
                19 -> holder.categoryimage.setImageDrawable(context.resources.getDrawable( R.drawable.gradient_19))
                else -> holder.categoryimage.setImageDrawable(null)

            }}



        // Both branches set visibility, so a row recycled from a video post doesn't keep its play
        // icon.
        if (item.getString("type") == "video") {
            holder.playVideo.visibility = View.VISIBLE
        } else {
            holder.playVideo.visibility = View.GONE
        }


    }

    /**
     * Views are looked up once per holder; if the layout lacks one of these ids, the null result
     * fails the non-null property type when the holder is constructed.
     */
    class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryimage: ImageView = itemView.findViewById(R.id.categoryimage)
        val textPreview: AutofitTextView = itemView.findViewById(R.id.text_preview)
        val playVideo: ImageView = itemView.findViewById(R.id.playvideo)

    }
}
