/*
 * Shows one tab and one pager page per category in the "categories" array stored in the "Login"
 * preferences. Each tab gets a custom view with the category name and an icon loaded by Glide from
 * AppConstants.secondValue + "upload/categoryimage/" + the entry's "icon". Tabs are added in array
 * order and the adapter's count is the array length, so tab i, page i and array entry i always
 * match. Listeners that receive this activity keep tab and pager in step, and the "posstion" extra
 * picks the starting tab, page and title.
 */
package com.wellafen.status.view

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.FragmentPagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.wellafen.status.AppConstants
import com.wellafen.status.R
import com.wellafen.status.ViewIds
import com.wellafen.status.feed.CategoryPostsFragment
import org.json.JSONArray
import org.json.JSONObject

class CategoryTag : AppCompatActivity() {
    lateinit var sheetView: View
    lateinit var loginPrefs: SharedPreferences
    lateinit var langJson: JSONObject
    private val tabLimit = 100
    lateinit var pagerAdapter: FragmentPagerAdapter
    lateinit var categoryJson: JSONArray

    /**
     * Inflated with no parent, so the root's layout params are not applied; the placeholder logo
     * shows until the icon loads.
     */
    fun createTabView(name: String, uri: String): View {

        var mCustomView = LayoutInflater.from(this).inflate(R.layout.tabcutomeview, null)
        val categoryIcon: ImageView
        val categoryLabel: TextView
        categoryIcon = mCustomView.findViewById(R.id.custom_tab_imageView) as ImageView
        categoryLabel = mCustomView.findViewById(R.id.custom_tab_textView_count) as TextView
        val requestManager = Glide.with(this)
        // Set on this activity's RequestManager before load, so the placeholder applies to the
        // request below.
        requestManager.applyDefaultRequestOptions(RequestOptions().placeholder(R.drawable.logo))

        requestManager.load(uri).into(categoryIcon)
        categoryLabel.setText(name)
        return mCustomView
    }

    /**
     * Exposes findViewById to code that holds this activity.
     */
    fun findView(id: Int): View? = findViewById(id)

    override fun onBackPressed() {
        // Finishes without calling super, returning to whatever started this activity.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category_tag)
        setSupportActionBar(findViewById(ViewIds.toolbar))

        // Needs the toolbar set just above; without an action bar the !! throws.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        loginPrefs = getSharedPreferences("Login", Context.MODE_PRIVATE)
        langJson = JSONObject(loginPrefs.getString("arraylang", "{}"))
        // A missing entry falls back to "[]", giving no tabs and no pages.
        categoryJson = JSONArray(loginPrefs.getString("categories", "[]"))
        // Example: with three categories, tabs 0, 1 and 2 are added in order, matching pager pages
        // 0, 1 and 2.
        for (i in 0 until categoryJson.length()) {
            findViewById<TabLayout>(ViewIds.tabs).addTab(findViewById<TabLayout>(ViewIds.tabs).newTab()
                .setCustomView(createTabView(categoryJson.getJSONObject(i).getString("category_name"), AppConstants.secondValue + "upload/categoryimage/" + categoryJson.getJSONObject(i).getString("icon"))))
        }


        // Count equals the number of tabs added above, so every tab has a page.
        pagerAdapter = CategoryTag.CategoryPagerAdapter(supportFragmentManager, categoryJson.length())
        findViewById<ViewPager>(ViewIds.frameLayout).setAdapter(pagerAdapter)

        findViewById<ViewPager>(ViewIds.frameLayout).addOnPageChangeListener(CategoryPageChangeListener(this))
        findViewById<TabLayout>(ViewIds.tabs).addOnTabSelectedListener(CategoryTabListener(this))
        // The position must be inside the array: getTabAt returns null past the end and !! throws.
        // With five categories, "posstion" 2 selects the third tab.
        findViewById<TabLayout>(ViewIds.tabs).getTabAt(this.intent.getIntExtra("posstion", 0))!!.select()

        // The pager is moved too, so it opens on the chosen page as well.
        findViewById<ViewPager>(ViewIds.frameLayout).setCurrentItem(this.intent.getIntExtra("posstion", 0))
        title = categoryJson.getJSONObject(this.intent.getIntExtra("posstion", 0)).getString("category_name")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow closes the screen just as back does.
            android.R.id.home -> {
                finish()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Page count is fixed when built; FragmentPagerAdapter calls getItem only for positions it has
     * no fragment for yet.
     */
    class CategoryPagerAdapter(fragmentManager: FragmentManager, private var count: Int) :
        FragmentPagerAdapter(fragmentManager) {

        override fun getCount(): Int {
            return count
        }

        override fun getItem(position: Int): Fragment {
            // The fragment shown is the one returned by newInstance(position), not this instance.
            var fragment = CategoryPostsFragment()

            return fragment.newInstance(position)


        }


    }
}
