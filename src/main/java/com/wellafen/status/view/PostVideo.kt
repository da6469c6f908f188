/*
 * Shows a screen that plays a chosen video, lets the user tag its description with '#'
 * suggestions, and sends a request built from the stored login. onCreate loads the language
 * strings and login data from the "Login" preferences, builds the tag dialog and the autocomplete,
 * starts the video from the "imaguri" extra and may add a tag passed in the intent. Tags go into
 * two parallel lists through addTag, and buildTagJson turns them into comma-joined strings.
 * submitPost posts the user id, token and language with Volley, and the result goes to listeners
 * that hold this activity.
 */
package com.wellafen.status.view

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.android.volley.Request
import com.wellafen.status.ApiUrls
import com.wellafen.status.R
import com.wellafen.status.ViewIds
import com.wellafen.status.tagsearch.TagSearchFragment

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

class PostVideo : AppCompatActivity() {
    private var draftText = ""
    private var draftTag = ""
    lateinit var autoComplete: com.otaliastudios.autocomplete.Autocomplete<*>
    lateinit var dialog: Dialog
    lateinit var imageUri: Uri
    lateinit var langJson: JSONObject
    lateinit var loginPrefs: SharedPreferences
    lateinit var mainJson: JSONObject
    /**
     * tagArray and tagIdArray stay parallel: the name at index i belongs to the id at index i,
     * because every add puts an entry in both lists together.
     */
    lateinit var tagArray: ArrayList<String?>
    lateinit var tagIdArray: ArrayList<String?>
    /**
     * Created on the first lookup and filled by findCachedView; maps a view id to the view found
     * for it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Builds the auth object from mainJson and loginPrefs, so it must run only after onCreate has
     * loaded both.
     */
    private fun setupAutoComplete() {
        val descriptionEditText = findViewById<View>(R.id.descriptiontext) as EditText
        val highlightBackgroundColor = ColorDrawable(Color.WHITE)
        val triggerChar = com.otaliastudios.autocomplete.CharPolicy('#')

        val authData = JSONObject().apply {
            put("id", mainJson.getString("user_id"))
            put("token", mainJson.getString("token"))
            // The language falls back to 1 when the "langvage" preference is absent.
            put("language_id", loginPrefs.getInt("langvage", 1))
        }

        val searchPresenter = TagSearchFragment(
            this,
            authData,
            findCachedView(ViewIds.descriptiontext) as EditText,
            this
        )

        val eventListener = PostVideoToggleListener(this)
        // Sets a popup elevation of 6, a white background, '#' as the trigger, and the presenter
        // and callback built above.
        val builder = com.otaliastudios.autocomplete.Autocomplete.on<Any>(descriptionEditText)
            .with(6.0f)
            .with(highlightBackgroundColor)
            .with(triggerChar)
            .with(searchPresenter)
            .with(eventListener)
        autoComplete = builder.build()
    }

    /**
     * The check is by name only, so a name already present adds neither its name nor its id.
     * Adding "art" twice leaves one entry in each list. If the dialog is open, it is closed and
     * the post label is clicked in code, which runs its click listener again.
     */
    fun addTag(tagName: String, tagId: String) {
        if (!tagArray.contains(tagName)) {
            tagArray.add(tagName)
            tagIdArray.add(tagId)
        }

        if (dialog.isShowing) {
            dialog.dismiss()
            (findCachedView(ViewIds.postimage) as TextView).callOnClick()
        }
    }

    /**
     * A null lookup is also stored, but the null check makes the next call search again, so only
     * views that were found are reused.
     */
    fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var cachedView = viewCache!![resId]
        if (cachedView == null) {
            cachedView = findViewById<View>(resId)
            viewCache!![resId] = cachedView
        }
        return cachedView
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_video)

        setSupportActionBar(findCachedView(ViewIds.toolbar) as Toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        loginPrefs = getSharedPreferences("Login", Context.MODE_PRIVATE)

        // Both reads fall back to "{}", so parsing succeeds, but getString on a key that is
        // missing then throws.
        var json = loginPrefs.getString("arraylang", "{}")
        langJson = JSONObject(json)
        (findCachedView(ViewIds.toolbar) as Toolbar).setTitle(langJson.getString("post_video"))
        json = loginPrefs.getString("login", "{}")
        mainJson = JSONObject(json)

        // tag picker dialog
        dialog = Dialog(this, R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.posttagdsiplay)

        // Placed after mainJson and loginPrefs are assigned, because setupAutoComplete reads both.
        setupAutoComplete()
        imageUri = Uri.parse(intent.getStringExtra("imaguri"))
        tagArray = ArrayList<String?>()
        tagIdArray = ArrayList<String?>()
        val path = intent.getStringExtra("imaguri")

        val videoFile = File(path)
        (findCachedView(ViewIds.player) as VideoView).setVideoURI(imageUri)

        (findCachedView(ViewIds.player) as VideoView).start()

        try {
            // A tag chosen before this screen opened is added only when the "uses" extra is true.
            val contain = intent.getBooleanExtra("uses", false)
            if (contain) {
                val strtagid = intent.getStringExtra("tagid")
                val strtagname = intent.getStringExtra("name")
                tagArray.add(strtagname)
                tagIdArray.add(strtagid)
            }
        } catch (e: Exception) {
        }

        // Runs after langJson is loaded, because every label comes from it.
        updateLabels()

        (findCachedView(ViewIds.pager_layout) as FrameLayout).setOnClickListener(
            VideoPlayClickListener(
                this
            )
        )
        (findCachedView(ViewIds.postimage) as TextView).setOnClickListener(PostClickListener2(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sends the same id, token and language triple as the autocomplete auth, through a new request
     * queue created on each call.
     */
    fun submitPost() {
        val params = JSONObject()
        params.put("id", mainJson.getString("user_id"))
        params.put("token", mainJson.getString("token"))
        params.put("language_id", loginPrefs.getInt("langvage", 1))
        com.android.volley.toolbox.Volley.newRequestQueue(this).add(
            com.android.volley.toolbox.JsonObjectRequest(
                Request.Method.POST,
                ApiUrls.GET_ALL_SEARCHED_TAGS_URL,
                params,
                VideoListResponseListener<Any>(this),
                PostVideoErrorListener(this)
            )
        )
    }

    fun buildTagJson(): JSONObject {
        val tagObject = JSONObject()
        // Joins in list order, so ["art","music"] becomes "art,music", and an empty list gives an
        // empty string.
        tagObject.put("tagstring", org.apache.commons.lang3.StringUtils.join(tagArray, ","))
        tagObject.put("tagid", org.apache.commons.lang3.StringUtils.join(tagIdArray, ","))
        return tagObject
    }

    /**
     * Sets the post label text and the description hint from the loaded language strings.
     */
    fun updateLabels() {
        (findCachedView(ViewIds.postimage) as TextView).text = langJson.getString("new_video_post")
        (findCachedView(ViewIds.descriptiontext) as EditText).hint = langJson.getString("set_description_about_post")
    }
}
