/*
 * An activity for writing a text post over a chosen gradient background, with hashtags picked
 * through a '#'-triggered autocomplete. onCreate loads the "Login" preferences into languageJson
 * and mainJson, then wires the autocomplete, a text watcher, localized labels and the post
 * button's listener. Every later step reads those two objects, so onCreate must finish first.
 * Chosen tags collect in the parallel lists tagNames and tagIds, which buildTagsJson joins into
 * comma-separated strings. gradientId tracks the background picked in onFabClicked, and submitPost
 * sends the user's credentials with Volley and passes the reply to listener objects built around
 * this activity.
 */
package com.wellafen.status.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.android.volley.Request
import com.wellafen.status.ApiUrls
import com.wellafen.status.R
import com.wellafen.status.tagsearch2.TagSearchPopup
import com.otaliastudios.autocomplete.Autocomplete
import com.otaliastudios.autocomplete.CharPolicy
import org.json.JSONObject

class PostText : AppCompatActivity() {
    lateinit var languageJson: JSONObject
     lateinit var loginPrefs: SharedPreferences
     lateinit var mainJson: JSONObject
     lateinit var dialog: Dialog
    lateinit var bitmap: Bitmap
    /**
     * Stays "2" until a fab is clicked; onFabClicked then stores the chosen number as text, so
     * fab7 leaves "7".
     */
    var gradientId: String = "2"
    /**
     * tagNames and tagIds are parallel: entry i of each describes the same tag, so every addition
     * must append to both.
     */
    lateinit var tagNames: ArrayList<String>
    lateinit var tagIds: ArrayList<String>

    private lateinit var autocomplete: Autocomplete<*>

    fun getCachedView(id: Int): View? = findViewById(id)

    private fun setupAutocomplete() {
        val input = findViewById<View>(R.id.descriptiontext) as EditText
        // The float passed to the Autocomplete builder is the popup's elevation, not a character
        // count.
        val threshold = 6f
        val background = ColorDrawable(Color.WHITE)
        val tokenizer = CharPolicy('#')
        // The popup's request parameters come from mainJson and loginPrefs, so this must run after
        // onCreate fills them. getString throws JSONException if "user_id" or "token" is absent.
        val constraints = JSONObject().apply {
            put("id", mainJson.getString("user_id"))
            put("token", mainJson.getString("token"))
            // "langvage" is the stored key as it stands; when it is missing the language id falls
            // back to 1.
            put("language_id", loginPrefs.getInt("langvage", 1))
        }
        val presenter = TagSearchPopup(this, constraints, findViewById<EditText>(R.id.descriptiontext), this)
        val callback = TagAutocompleteCallback()
        autocomplete = Autocomplete.on<Any>(input)
            .with(threshold)
            .with(background)
            .with(tokenizer)
            .with(presenter)
            .with(callback)
            .build()
    }

    /**
     * Duplicates are judged by name only: if the name is already present, neither list changes, so
     * a different id under the same name is dropped. If the dialog is open, it is dismissed and
     * the post button's click handler runs again.
     */
    fun addTag(stringtag: String, tagid: String) {
        if(!tagNames.contains(stringtag)) {
            tagNames.add(stringtag)
            tagIds.add(tagid)
        }
        if (dialog.isShowing) {
            dialog.dismiss()
            findViewById<TextView>(R.id.postimage).callOnClick()
        }
    }

    override fun onBackPressed() {
        finish()
    }

    @SuppressLint("SetTextI18n", "ObsoleteSdkInt")
    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        setContentView(R.layout.activity_post_text)
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
// Get a support ActionBar corresponding to this toolbar

// Enable the Up button

        val ab = supportActionBar
        ab!!.setDisplayHomeAsUpEnabled(true)


        // Preferences must load before the JSON fields below are parsed from them.
        loginPrefs = this.getSharedPreferences(
            "Login", Context.MODE_PRIVATE
        )




        // A missing entry becomes an empty object "{}", so parsing succeeds here and the failure
        // shows up later as a JSONException on the first getString.
        languageJson = JSONObject(loginPrefs.getString("arraylang", "{}")!!)
        mainJson = JSONObject(loginPrefs.getString("login", "{}")!!)





        tagNames = ArrayList()
        tagIds = ArrayList()

        // The dialog is only built here, with no title and cancelable by the user; addTag checks
        // isShowing before dismissing it.
        dialog = Dialog(
            this, R.style.Theme_Dialog
        )
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.frag_home)

        try {

            // With "uses" set to true, the lists start with one tag taken from the "tagid" and
            // "name" extras.
            val using = intent.getBooleanExtra("uses", false)
            if (using) {
                val tagid = intent.getStringExtra("tagid")
                val tagname = intent.getStringExtra("name")
                // a missing extra is kept as a null entry
                (tagNames as ArrayList<String?>).add(tagname)
                (tagIds as ArrayList<String?>).add(tagid)
            }
        } catch (e: Exception) {
            // Any exception is only logged, and the lists keep whatever was added before it.
            Log.e("adasd", e.toString())
        }

        val toolbarlayout = findViewById<Toolbar>(R.id.toolbar)
        // Throws if "post_text" is missing, because the default languageJson is an empty object.
        toolbarlayout.title = languageJson.getString("post_text")

        // Must follow the loading of mainJson and loginPrefs, which the autocomplete's request
        // parameters read.
        setupAutocomplete()
        findViewById<EditText>(R.id.descriptiontext).addTextChangedListener(
            PreviewTextWatcher(
                this
            )
        )
        setLocalizedTexts()




        findViewById<TextView>(R.id.postimage).setOnClickListener(
            PostClickListener(
                this
            )
        )
        findViewById<HorizontalScrollView>(R.id.main_horzontal_scoll).setOnClickListener(
            NoOpClickListener.INSTANCE
        )


    }


    @SuppressLint("NonConstantResourceId")
    fun onFabClicked(view: View) {
        // Each fab1 to fab19 sets the matching gradient_N drawable on image_holder and records N;
        // any other view id changes nothing.
        when (view.id) {
            R.id.fab1 -> {
                findViewById<FrameLayout>(R.id.image_holder).background =
                    resources.getDrawable(R.drawable.gradient_1)
                gradientId = "1"
            }
            R.id.fab2 -> {
                findViewById<FrameLayout>(R.id.image_holder).background =
                    resources.getDrawable(R.drawable.gradient_2)
                gradientId = "2"
            }
            R.id.fab3 -> {
                findViewById<FrameLayout>(R.id.image_holder).background =
                    resources.getDrawable(R.drawable.gradient_3)
                gradientId = "3"
            }
            R.id.fab4 -> {
                findViewById<FrameLayout>(R.id.image_holder).background =
                    resources.getDrawable(R.drawable.gradient_4)
                gradientId = "4"
            }
            R.id.fab5 -> {
                findViewById<FrameLayout>(R.id.image_holder).background =
                    resources.getDrawable(R.drawable.gradient_5)
                gradientId = "5"
            }
            R.id.fab6 -> {
                findViewById<FrameLayout>(R.id.image_holder).background =
                    resources.getDrawable(R.drawable.gradient_6)
                gradientId = "6"
            }
            R.id.fab7 -> {
                findViewById<FrameLayout>(R.id.image_holder).background =
                    resources.getDrawable(R.drawable.gradient_7)
                gradientId = "7"
            }
            R.id.fab8 -> {
                findViewById<FrameLayout>(R.id.image_holder).background =
                    resources.getDrawable(R.drawable.gradient_8)
                gradientId = "8"
            }
            R.id.fab9 -> {
                findViewById<FrameLayout>(R.id.image_holder).background =
                    resources.getDrawable(R.drawable.gradient_9)
                gradientId = "9"
            }
            R.id.fab10 -> {
                findViewById<FrameLayout>(R.id.image_holder).background =
                    resources.getDrawable(R.drawable.gradient_10)
                gradientId = "10"
            }
            R.id.fab11 -> {
                findViewById<FrameLayout>(R.id.image_holder).background =
                    resources.getDrawable(R.drawable.gradient_11)
                gradientId = "11"
            }
            R.id.fab12 -> {
                findViewById<FrameLayout>(R.id.image_holder).background =
                    resources.getDrawable(R.drawable.gradient_12)
                gradientId = "12"
            }
            R.id.fab13 -> {
                findViewById<FrameLayout>(R.id.image_holder).background =
                    resources.getDrawable(R.drawable.gradient_13)
                gradientId = "13"
            }
            R.id.fab14 -> {
                findViewById<FrameLayout>(R.id.image_holder).background =
                    resources.getDrawable(R.drawable.gradient_14)
                gradientId = "14"
            }
            R.id.fab15 -> {
                findViewById<FrameLayout>(R.id.image_holder).background =
                    resources.getDrawable(R.drawable.gradient_15)
                gradientId = "15"
            }
            R.id.fab16 -> {
                findViewById<FrameLayout>(R.id.image_holder).background =
                    resources.getDrawable(R.drawable.gradient_16)
                gradientId = "16"
            }
            R.id.fab17 -> {
                findViewById<FrameLayout>(R.id.image_holder).background =
                    resources.getDrawable(R.drawable.gradient_17)
                gradientId = "17"
            }
            R.id.fab18 -> {
                findViewById<FrameLayout>(R.id.image_holder).background =
                    resources.getDrawable(R.drawable.gradient_18)
                gradientId = "18"
            }
            R.id.fab19 -> {
                findViewById<FrameLayout>(R.id.image_holder).background =
                    resources.getDrawable(R.drawable.gradient_19)
                gradientId = "19"
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up button closes the activity; every other item goes to the default handling.
            android.R.id.home -> {
                // Respond to the action bar's Up/Home button
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A new request queue is created on each call. The body carries id, token and language_id, and
     * both listeners receive this activity to act on the result.
     */
    fun submitPost() {
        val arguments = JSONObject()
        arguments.put("id", mainJson.getString("user_id"))
        arguments.put("token", mainJson.getString("token"))
        arguments.put("language_id", loginPrefs.getInt("langvage", 1))
        val queue = com.android.volley.toolbox.Volley.newRequestQueue(this)
        val request = com.android.volley.toolbox.JsonObjectRequest(
            Request.Method.POST,
            ApiUrls.GET_ALL_SEARCHED_TAGS_URL,
            arguments,
            PostTextResponseListener(this),
            PostTextErrorListener(this)
        )
        queue.add(request)
    }

    /**
     * For tagNames ["a","b"] and tagIds ["3","9"], the result is
     * {"tagstring":"a,b","tagid":"3,9"}. Empty lists give empty strings, and a null entry from the
     * intent joins as an empty field.
     */
    fun buildTagsJson(): JSONObject {
        val json = JSONObject()
        json.put("tagstring", org.apache.commons.lang3.StringUtils.join(tagNames, ","))
        json.put("tagid", org.apache.commons.lang3.StringUtils.join(tagIds, ","))
        return json
    }

    /**
     * Each key must exist in languageJson, or getString throws JSONException before the remaining
     * labels are set.
     */
    fun setLocalizedTexts() {
        findViewById<EditText>(R.id.descriptiontext).hint =
            languageJson.getString("your_text_hear")
        findViewById<TextView>(R.id.preview).text = languageJson.getString("preview")
        findViewById<TextView>(R.id.postimage).text = languageJson.getString("post_text")
    }
}

private fun TagAutocompleteCallback() = NoOpBooleanCallback()
// The reply listener's type parameter is unused; this fills it in.
private fun PostTextResponseListener(text: PostText) = PostTextResponseListener<Any>(text)
