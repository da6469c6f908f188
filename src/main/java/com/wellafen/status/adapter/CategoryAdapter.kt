/*
 * Binds a JSON array of category objects into a RecyclerView, one card per element in array order.
 * onCreateViewHolder inflates each card and stores the parent's context. onBindViewHolder needs
 * that context for Glide, so binding relies on a holder having been created first. Each bind reads
 * the element at the holder's position, shows its name and image, and gives the card a click
 * listener built from this adapter and that position.
 */
package com.wellafen.status.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.wellafen.status.AppConstants
import com.wellafen.status.R
import org.json.JSONArray

/**
 * One card per category object in categories, showing its image and category_name. Card clicks go to
 * CategoryClickListener.
 */
class CategoryAdapter(private val categories: JSONArray) : RecyclerView.Adapter<CategoryAdapter.CategoryHolder>() {
    private val decelerateInterpolator = DecelerateInterpolator()
    /**
     * Set in onCreateViewHolder and reused for every later bind; reading it before any holder is
     * created throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    private val accelerateInterpolator = AccelerateInterpolator()

    override fun getItemCount() = categories.length()

    class CategoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Views are looked up once per holder, so rebinding a recycled card does no further
        // findViewById calls.
        val categoryImage: ImageView = itemView.findViewById(R.id.categoryimage)
        val categoryName: TextView=itemView.findViewById(R.id.categoryname)
        val cardView: CardView=itemView.findViewById(R.id.card_image)


    }

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        // getJSONObject and getString throw JSONException for a missing index or key, and this
        // method does not catch it, so the exception reaches the caller.
        val category = categories.getJSONObject(position)
        // The URL is AppConstants.secondValue, then "upload/categoryimage/", then the image field:
        // an image of "a.png" ends the URL in "upload/categoryimage/a.png". The placeholder
        // drawable shows until the load completes.
        Glide.with(context)
                .setDefaultRequestOptions(
                        RequestOptions()
                                .placeholder(R.drawable.default_user_art_g_2))
                .load( AppConstants.secondValue + "upload/categoryimage/" + category.getString("image"))
                .into(holder.categoryImage)



        holder.categoryName.text = category.getString("category_name")
        // The position is captured when the card is bound, so the listener holds the index the
        // card had at its last bind.
        holder.cardView.setOnClickListener(CategoryClickListener(this, position))

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false)
        context = parent.context
        return CategoryHolder(view)

    }
}
