/*
 * Shows each user in a JSON array as a row from item_user_list with profile image, full name and
 * bio. onCreateViewHolder stores the parent context, which onBindViewHolder uses for Glide and for
 * the "Login" shared preferences. Each bind re-reads and parses the stored login and arraylang
 * JSON into public fields. The card and button get click listeners holding the adapter and the row
 * position.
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

class UserAdapter2(val users: JSONArray) : RecyclerView.Adapter<UserAdapter2.UserViewHolder>() {
    /**
     * These three fields are reassigned on every bind; before the first bind they are unset and
     * reading them throws.
     */
    lateinit var langJson : JSONObject
    lateinit var loginJson : JSONObject
    lateinit var LoginShared : SharedPreferences
    private val decelerateInterpolator = DecelerateInterpolator()
    private val accelerateInterpolator = AccelerateInterpolator()
    lateinit var context:Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_user_list, parent, false)
        this.context = parent.context
        return UserViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return users.length()
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val item = users.getJSONObject(position)

        LoginShared = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        // A missing key falls back to "{}", giving an empty object, but a stored string that isn't
        // valid JSON makes JSONObject throw.
        loginJson = JSONObject(LoginShared.getString("login","{}"))
        langJson = JSONObject(LoginShared.getString("arraylang","{}"))

        Glide.with(context).setDefaultRequestOptions(RequestOptions().placeholder(R.drawable.default_user_art_g_2)).load(AppConstants.secondValue +item.getString("profile")) .into(holder.postUserImage)
        holder.postUsername.text = users.getJSONObject(position).getString("fullname")
        // The view named postTimestamp holds the user's bio.
        holder.postTimestamp.text = item.getString("user_bio")

       holder.cardImage.setOnClickListener(ProfileClickListenerB(this,position))
        holder.button.setOnClickListener(ProfileOpenClickListener(this,position))
    }



    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val postUserImage: CircleImageView = itemView.findViewById(R.id.post_user_image)
        val postUsername: TextView = itemView.findViewById(R.id.post_username)
        val postTimestamp: TextView = itemView.findViewById(R.id.post_timestamp)
        val cardImage: CardView = itemView.findViewById(R.id.card_image)
        val button: Button = itemView.findViewById(R.id.button)
    }
}
