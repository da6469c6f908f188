/*
 * Binds each comment JSON object to an item_comment row showing avatar, "fullname (username)",
 * text and timestamp. The adapter passes itself and the row position to CommentProfileOpenListener
 * and DeleteCommentClickListener2, which read what they need back through this adapter. Context is
 * set when rows are created and is then used while binding.
 */
package com.wellafen.status.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.wellafen.status.AppConstants
import com.wellafen.status.R
import de.hdodenhof.circleimageview.CircleImageView
import org.json.JSONArray
import org.json.JSONObject

/**
 * Comment list with a delete button on userId's own comments. Name taps use CommentProfileOpenListener
 * and deletes use DeleteCommentClickListener2.
 */
class CommentAdapter(val comments: JSONArray, private val userId: String) : RecyclerView.Adapter<CommentAdapter.CommentViewHolder>() {
    /**
     * Set in onCreateViewHolder from the parent view, so it is always assigned before the first
     * bind reads it.
     */
    lateinit var context: Context

    private val decelerateInterpolator: DecelerateInterpolator =
        DecelerateInterpolator()

    lateinit var loginPrefs: SharedPreferences
    private val accelerateInterpolator: AccelerateInterpolator =
        AccelerateInterpolator()
    lateinit var mainJson: JSONObject

    override fun getItemCount(): Int {
        return comments.length()
    }

    class CommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val userImage: CircleImageView = itemView.findViewById(R.id.comment_user_image)
        val username: TextView = itemView.findViewById(R.id.comment_username)
        val commentText: TextView = itemView.findViewById(R.id.comment_text)
        val timestamp: TextView = itemView.findViewById(R.id.comment_timestamp)
        val deleteButton: ImageView = itemView.findViewById(R.id.delete)
    }

    override fun onBindViewHolder(holder: CommentViewHolder, @SuppressLint("RecyclerView") position: Int) {
        loginPrefs =
            context.getSharedPreferences("Login", Context.MODE_PRIVATE)

        // Re-read on every bind; if nothing is stored, the default "{}" parses to an empty object
        // in mainJson.
        var userJason = loginPrefs.getString("login", "{}")
        mainJson = JSONObject(userJason)
        val commentObj = comments.getJSONObject(position)

        Glide.with(context).apply {
            applyDefaultRequestOptions(RequestOptions().placeholder(R.drawable.default_user_art_g_2))
            // The image URL is AppConstants.secondValue with the comment's "profile" value
            // appended, and the placeholder shows until the load finishes.
            load(AppConstants.secondValue + commentObj.getString("profile")).into(holder.userImage)
        }

        // getString throws JSONException for a missing key, and nothing in this method catches it.
        holder.username.text = commentObj.getString("fullname") + " (" + commentObj.getString("username") + ")"
        holder.commentText.text = commentObj.getString("comment")
        holder.timestamp.text = commentObj.getString("timestamps")

        // Only the author of a comment may delete it
        if (userId == commentObj.getString("user_id")) {
            holder.deleteButton.visibility = View.VISIBLE
        } else {
            holder.deleteButton.visibility = View.GONE
        }




        // Both listeners keep the position as it was at bind time, not a live adapter position.
        holder.username.setOnClickListener(CommentProfileOpenListener(this,position))

        holder.deleteButton.setOnClickListener(DeleteCommentClickListener2(this,position))

    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_comment, parent, false)
        // Kept here so onBindViewHolder can reach shared preferences and Glide.
        context = parent.context
        return CommentViewHolder(v)
    }




}
