/*
 * Shows a list of languages as RecyclerView rows, one per JSON object in the array, each showing
 * its "language_name". The view context is captured when holders are created and is needed again
 * at bind time, when the "Login" preferences are loaded into a shared field. Each row's card gets
 * a LanguageClickListener built from this adapter and the row position, so the listener reads back
 * the adapter's state.
 */
package com.wellafen.status.adapter

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.wellafen.status.R
import org.json.JSONArray
import org.json.JSONException

class LanguageAdapter(val languages: JSONArray) :
    RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {
  private val decelerateInterpolator = DecelerateInterpolator()
  private val accelerateInterpolator = AccelerateInterpolator()

  /**
   * Set in onCreateViewHolder, which RecyclerView always calls before binding any holder, so
   * onBindViewHolder can rely on it.
   */
  lateinit var context:Context
  override fun getItemCount() = languages.length()

  override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
    try {
      val json = languages.getJSONObject(position)
      holder.nameText.text = json.getString("language_name")

      // Reassigned on every bind; all rows share this one field.
      loginPrefs = context.getSharedPreferences("Login", Context.MODE_PRIVATE)
      holder.cardView.setOnClickListener(LanguageClickListener(this, position))

    } catch (e: JSONException) {
      // A row with a missing or malformed entry is logged and skipped, so its recycled holder
      // keeps whatever text and listener it showed before.
      e.printStackTrace()
    }

  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
    val view =
        LayoutInflater.from(parent.context).inflate(R.layout.spiner_item, parent, false)

    context=parent.context

    return LanguageViewHolder(view)
  }

  class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var nameText: TextView = itemView.findViewById<View>(R.id.tagtext) as TextView
    var cardView: CardView = itemView.findViewById<View>(R.id.card_image) as CardView

  }

  lateinit var loginPrefs: SharedPreferences
}
