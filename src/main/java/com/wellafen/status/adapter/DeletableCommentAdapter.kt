/*
 * Turns a JSONArray of comments into item_comment rows and shows a delete icon only where a
 * comment's user_id equals userId. Each row's name and delete taps go to ProfileOpenListener2 and
 * DeleteCommentClickListener, built from this adapter and the row position, so those listeners
 * depend on the public fields here.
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
import com.wellafen.status.view.Comment
import de.hdodenhof.circleimageview.CircleImageView
import org.json.JSONArray
import org.json.JSONObject

/**
 * comments and comment are public so holders of this adapter, including the listeners created in
 * onBindViewHolder, can read them.
 */
class DeletableCommentAdapter(val comments: JSONArray, private val userId: String, val comment: Comment) : RecyclerView.Adapter<DeletableCommentAdapter.CommentViewHolder>() {
    /**
     * Assigned in onCreateViewHolder, which runs before any bind, so the lateinit read in
     * onBindViewHolder is always set.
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

        // Login JSON is read from the "Login" preferences each bind; a missing entry falls back to
        // "{}", giving an empty mainJson.
        var userJason = loginPrefs.getString("login", "{}")
        mainJson = JSONObject(userJason)
        val commentObj = comments.getJSONObject(position)

        Glide.with(context).apply {
            applyDefaultRequestOptions(RequestOptions().placeholder(R.drawable.default_user_art_g_2))
            // Avatar URL is AppConstants.secondValue followed by the "profile" field; the
            // placeholder shows until the load completes.
            load(AppConstants.secondValue + commentObj.getString("profile")).into(holder.userImage)
        }

        // Missing keys make getString throw, and this method has no handler for it.
        holder.username.text = commentObj.getString("fullname") + " (" + commentObj.getString("username") + ")"
        holder.commentText.text = commentObj.getString("comment")
        holder.timestamp.text = commentObj.getString("timestamps")

        // Only the author of a comment may delete it
        if (userId == commentObj.getString("user_id")) {
            holder.deleteButton.visibility = View.VISIBLE
        } else {
            holder.deleteButton.visibility = View.GONE
        }




        holder.username.setOnClickListener(ProfileOpenListener2(this,position))

        // The position is fixed at bind time, so the listener acts on that index of comments.
        holder.deleteButton.setOnClickListener(DeleteCommentClickListener(this,position))

    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_comment, parent, false)
        context = parent.context
        return CommentViewHolder(v)
    }




}
