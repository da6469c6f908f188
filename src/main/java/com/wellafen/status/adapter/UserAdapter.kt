/*
 * Lists users from a JSON array, and each row shows a profile picture, a full name and a bio.
 * Binding loads the picture through Glide and refreshes the adapter's loginPrefs and loginJson
 * from the "Login" shared preferences. It also attaches two listeners, one on the image card and
 * one on the button, both built from the adapter and the row position. The context comes from
 * onCreateViewHolder, which RecyclerView runs before binding any holder it creates.
 */
package com.wellafen.status.adapter

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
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

internal class UserAdapter(var users: JSONArray) : RecyclerView.Adapter<UserAdapter.UserHolder>() {

    private val decelerator = DecelerateInterpolator()
    private val accelerator = AccelerateInterpolator()
    lateinit var context: Context
    lateinit var loginPrefs: SharedPreferences
    lateinit var loginJson: JSONObject

    override fun getItemCount(): Int {
        return users.length()
    }

    override fun onBindViewHolder(holder: UserHolder, position: Int) {
        val user = users.getJSONObject(position)

        loginPrefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        // A stored "{}" is used when no login is saved, so loginJson is then an empty object.
        loginJson = JSONObject(loginPrefs.getString("login", "{}"))

        val requestManager = Glide.with(context)
        // The placeholder shows while the image loads. The picture URL is AppConstants.secondValue
        // with the user's profile value appended.
        requestManager.applyDefaultRequestOptions(RequestOptions().placeholder(R.drawable.default_user_art_g_2))
        requestManager.load(AppConstants.secondValue + user.getString("profile")).into(holder.userImage)
        holder.username.text = users.getJSONObject(position).getString("fullname")
        // The timestamp view shows the user's bio, not a time.
        holder.timestamp.text = user.getString("user_bio")
        // Both listeners get the adapter and the row position rather than the user object.
        holder.cardImage.setOnClickListener(ProfileOpenListener(this, position))
        holder.button.setOnClickListener(ProfileClickListener2(this, position))




    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.item_user, parent, false)
        context = parent.context
        return UserHolder(inflatedView)

    }


    internal class UserHolder(v: View) : RecyclerView.ViewHolder(v) {
        var userImage = v.findViewById<View>(R.id.post_user_image) as CircleImageView
        var username = v.findViewById<View>(R.id.post_username) as TextView
        var timestamp = v.findViewById<View>(R.id.post_timestamp) as TextView
        var cardImage = v.findViewById<View>(R.id.card_image) as CardView
        var button = v.findViewById<View>(R.id.button) as Button


    }
}
