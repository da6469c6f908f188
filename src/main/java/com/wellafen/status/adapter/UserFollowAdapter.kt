/*
 * Shows a list of users from a JSON array, one card each, with name, bio, profile image and a
 * follow button. The view context is captured when a row is created. Each bind reads the stored
 * login JSON to decide whether the follow button shows. It then attaches click listeners that
 * receive this adapter and the row position. onCreateViewHolder must therefore run before
 * onBindViewHolder, which it does under RecyclerView's normal flow.
 */
package com.wellafen.status.adapter

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.wellafen.status.AppConstants
import com.wellafen.status.R
import de.hdodenhof.circleimageview.CircleImageView
import org.json.JSONArray
import org.json.JSONObject

class UserFollowAdapter(val users: JSONArray) : RecyclerView.Adapter<UserFollowAdapter.ViewHolder>() {
        /**
         * Set in onCreateViewHolder. Reading it before any row has been created throws because it
         * is lateinit.
         */
        lateinit var context: Context
        /**
         * Reloaded from the "Login" preferences on every bind, so it reflects the current stored
         * login.
         */
        lateinit var mainJson: JSONObject
        lateinit var loginPrefs: SharedPreferences

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            internal var profileImage: CircleImageView

            internal var username: TextView
            internal var timestamp: TextView
            var followButton:ImageView

            internal var cardImage: CardView

            init {
                profileImage = itemView.findViewById<View>(R.id.post_user_image) as CircleImageView
                username = itemView.findViewById<View>(R.id.post_username) as TextView
                timestamp = itemView.findViewById<View>(R.id.post_timestamp) as TextView
                followButton = itemView.findViewById<View>(R.id.follow_button) as ImageView
                cardImage = itemView.findViewById<View>(R.id.card_image) as CardView
            }
        }

        override fun getItemCount(): Int {
            return users.length()
        }

        /**
         * Each user object must hold fullname, user_bio, profile, followed and id, or the getters
         * throw JSONException.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val user = users.getJSONObject(position)
            loginPrefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
            // With no stored login the default "{}" gives an empty object, so has("user_id") is
            // false and the button is shown.
            mainJson = JSONObject(loginPrefs.getString("login", "{}"))
            holder.username.setText(user.getString("fullname"))
            holder.timestamp.setText(user.getString("user_bio"))

            // The placeholder drawable is shown while the profile image loads.
            val requestManager = Glide.with(context)
            requestManager.setDefaultRequestOptions(RequestOptions().placeholder(R.drawable.default_user_art_g_2))
            requestManager
                .load(

                    AppConstants.secondValue + (user.getString("profile")
                )
            )
                    .into(holder.profileImage)


            // The follow button is hidden for users already followed and for the logged-in user
            if(user.getInt("followed")==0) {

                // Case table: followed 1 means hidden. Followed 0 with no login means shown.
                // Followed 0 with the user's own id means hidden, and any other id means shown.
                if (mainJson.has("user_id")) {
                        val userId = users.getJSONObject(position).getString("id")
    if(userId==mainJson.getString("user_id")){
        holder.followButton.visibility = View.GONE

    }else{
        holder.followButton.visibility = View.VISIBLE

    }
                } else {
                    holder.followButton.visibility = View.VISIBLE

                }
        }else{
                holder.followButton.visibility = View.GONE

            }
            // Listeners are reattached on every bind, so a recycled row always points at its
            // current position.
            holder.cardImage.setOnClickListener(OpenProfileClickListener2(this, position))
            holder.username.setOnClickListener(OpenUserProfileClickListener(this, position))
            // The holder is passed along so the follow action can change this row's views.
            holder.followButton.setOnClickListener(FollowActionListener(this, position,holder))


        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

            val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.folowe, parent, false)
            // Overwritten on each row creation. All rows share one parent, so this value stays the
            // same.
            context = parent.context
            return ViewHolder(itemView)
        }
    }
