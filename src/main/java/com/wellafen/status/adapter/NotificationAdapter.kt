/*
 * Binds a JSON array of notifications into RecyclerView rows. Each row shows a header, a
 * description and two optional images loaded with Glide, plus a click listener that receives the
 * row's JSON object. The adapter captures the context when it creates a holder, and binding then
 * reuses it. So holders must be created before they are bound, which RecyclerView guarantees.
 */
package com.wellafen.status.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.wellafen.status.R
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONObject

internal class NotificationAdapter(private var notifications: JSONArray) : RecyclerView.Adapter<NotificationAdapter.NotificationHolder>() {

    private val decelerator = DecelerateInterpolator()
    private val accelerator = AccelerateInterpolator()
    /**
     * Set in onCreateViewHolder from the parent view, and read by onBindViewHolder for Glide, so
     * it is assigned before the first bind.
     */
    lateinit var context: Context

    override fun getItemCount(): Int {
        return notifications.length()
    }

    override fun onBindViewHolder(holder: NotificationHolder, position: Int) {
        val notification = notifications.getJSONObject(position)

        // getString throws a JSONException when a key is absent, so every notification must carry
        // all four keys read in this method.
        holder.title.text = notification.getString("notification_header")
        holder.text.text = notification.getString("notification_description")

        if(notification.getString("large_image").length > 0 && notification.getString("large_image") != null)
        Glide.with(context).load(notification.getString("large_image")).into(holder.appImage)

        if(notification.getString("small_image").length > 0 && notification.getString("small_image") != null)
        Glide.with(context).load(notification.getString("small_image")).into(holder.picImage)
        // The listener receives the adapter and this row's notification object, wrapped in a
        // Ref.ObjectRef holder.
        holder.layout.setOnClickListener(NotificationClickListener(this, Ref.ObjectRef<JSONObject>().apply { element = notification }))




    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.bignotification, parent, false)
        context = parent.context
        return NotificationHolder(inflatedView)

    }


    internal class NotificationHolder(v: View) : RecyclerView.ViewHolder(v) {
        var title = v.findViewById<View>(R.id.title) as TextView
        var text = v.findViewById<View>(R.id.text) as TextView
        var picImage = v.findViewById<View>(R.id.image_pic) as ImageView
        var appImage = v.findViewById<View>(R.id.image_app) as CircleImageView
        var layout = v.findViewById<View>(R.id.layout) as RelativeLayout


    }
}
