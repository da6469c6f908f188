/*
 * Shows an image whose URI arrives in the intent extra "imaguri", lets the user crop it with UCrop
 * and collects hashtags typed after '#' in the description field through an autocomplete popup.
 * Chosen tags live in two parallel lists, tags and tagIds, which addTag fills in step and
 * buildTagParams joins into comma-separated strings. onCreate must run first, because it sets the
 * preferences, the user and language JSON, both lists and tagDialog that every later method reads.
 * uploadPost sends the user's id, token and language id by Volley POST and hands the reply to
 * listener objects built around this activity.
 */
package com.wellafen.status.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.android.volley.Request
import com.wellafen.status.ApiUrls
import com.wellafen.status.R
import com.wellafen.status.ViewIds
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONObject

class PostImage : AppCompatActivity() {
    lateinit var tagDialog: Dialog
    /**
     * Created lazily by findCachedView and maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View>? = null
    /**
     * Starts as the "imaguri" extra; each successful crop deletes the file behind the previous
     * value and replaces it with the crop output.
     */
    lateinit var imageUri: Uri
    lateinit var langvageJson: JSONObject
    lateinit var userJson: JSONObject
    lateinit var loginPrefs: SharedPreferences
    lateinit var bitmap: Bitmap
    lateinit var autocomplete: com.otaliastudios.autocomplete.Autocomplete<*>
    /**
     * Index i here pairs with index i in tagIds; addTag and the preset in onCreate append to both
     * lists together to keep that pairing.
     */
    lateinit var tags: ArrayList<String>
    lateinit var tagIds: ArrayList<String>

    private var stringTag = ""
    private var stringTagId = ""
    /**
     * Reads userJson and loginPrefs, so it must run only after onCreate has set them. The '#'
     * CharPolicy makes typing '#' in the description start a tag search.
     */
    private fun setupAutocomplete() {
        val editText = findViewById<View>(R.id.descriptiontext) as EditText
        val drawable = ColorDrawable(Color.WHITE)
        val policy = com.otaliastudios.autocomplete.CharPolicy('#')
        val tagSearch = TagSearch(
            this@PostImage,
            JSONObject().apply {
                put("id", userJson.getString("user_id"))
                put("token",userJson.getString("token"))
                put("language_id",loginPrefs.getInt("langvage", 1))
            },
            findCachedView(ViewIds.descriptiontext) as EditText,
            this@PostImage
        )
        val callback = PostImageCallback(this@PostImage)
        val presenter = com.otaliastudios.autocomplete.Autocomplete.on<Any>(editText)
            .with(6f)
            .with(drawable)
            .with(policy)
            .with(tagSearch)
            .with(callback)
            .build()
        autocomplete = presenter
    }

    /**
     * Tags are deduplicated by name only: adding "sun" with id "4" and then "sun" with id "9"
     * keeps only id "4". The dialog is still dismissed on a duplicate, and callOnClick then runs
     * the post button's listener again.
     */
    public fun addTag(stringtag: String, tagid: String) {
        if(!tags.contains(stringtag)) {

            tags.add(stringtag)
            tagIds.add(tagid)
        }
        if(tagDialog.isShowing) {
            tagDialog.dismiss()
            (findCachedView(ViewIds.postimage) as TextView).callOnClick()
        }
    }

    /**
     * Only a successful UCrop result is handled; a missing data intent or crop output makes the !!
     * operators throw.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Results for any other request code are ignored.
            UCrop.REQUEST_CROP -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The old file's path comes from imageUri.path and is deleted before imageUri
                    // points at the new crop, so repeated crops do not leave earlier files behind.
                    val oldFile = File(imageUri.path)
                    if (oldFile.exists()) {
                        oldFile.delete()
                    }
                    imageUri = UCrop.getOutput(data!!)!!
                    val croppedShareImage = (findCachedView(ViewIds.image) as ShareImageView)
                    croppedShareImage.setImageURI(imageUri)
                    com.bumptech.glide.Glide.with(this)
                        .applyDefaultRequestOptions(
                        com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.drawable.placeholder2))
                        .load(imageUri)
                        .into(
                        findCachedView(
                            ViewIds.image
                        ) as ShareImageView
                    )
                }
            }

        }
    }

    /**
     * Finishes directly and does not call super.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_image)
        setSupportActionBar(findCachedView(ViewIds.toolbar) as Toolbar)
        var actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        // "arraylang" holds the screen's texts as JSON; with the "{}" default, the getString calls
        // in this method and in applyLanguageTexts throw JSONException.
        loginPrefs = getSharedPreferences("Login", Context.MODE_PRIVATE)
        val jstr = loginPrefs.getString("arraylang", "{}")
        langvageJson = JSONObject(jstr)
        tags = ArrayList()
        tagIds = ArrayList()
        // Any exception while reading the preset tag is swallowed, and the screen continues with
        // whatever the lists hold.
        try {
            val check = intent.getBooleanExtra("uses", false)
            if (check) {
                val tagId = intent.getStringExtra("tagid")
                val name = intent.getStringExtra("name")
                tags.add(name)
                tagIds.add(tagId)
            }

        } catch (e: Exception) {
            // without a preset tag the lists just stay empty
        }
        tagDialog = Dialog(this@PostImage, R.style.Theme_Dialog)
        tagDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        tagDialog.setCancelable(true)
        tagDialog.setContentView(R.layout.posttagdsiplay)
        // With the "{}" default, the later getString("user_id") and getString("token") calls throw
        // JSONException.
        val login = loginPrefs.getString("login", "{}")
        userJson = JSONObject(login)
        val toolbar = findCachedView(ViewIds.toolbar) as Toolbar
        toolbar.title = langvageJson.getString("post_image")
        // Uri.parse fails on a missing "imaguri" extra before imageUri is ever assigned.
        com.bumptech.glide.Glide.with(this)
            .applyDefaultRequestOptions(
            com.bumptech.glide.request.RequestOptions()
            .placeholder(R.drawable.placeholder2))
            .load(Uri.parse(intent.getStringExtra("imaguri")))
             .into(
            findCachedView(
                ViewIds.image
            ) as ShareImageView
        )
        imageUri = Uri.parse(intent.getStringExtra("imaguri"))
        val editCropButton = findCachedView(ViewIds.edit_crop) as ImageView
        editCropButton.setOnClickListener(CropClickListener(this))
        val chars = charArrayOf('_', '$')
        // This must come after userJson and loginPrefs are assigned above.
        setupAutocomplete()


        applyLanguageTexts()
        val closeButton = findCachedView(ViewIds.close) as ImageView
        closeButton.setOnClickListener(HideTagsClickListener2(this))
        val postImageButton = findCachedView(ViewIds.postimage) as TextView
        postImageButton.setOnClickListener(PostImageClickListener(this))

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each call builds a new request queue, and its body has the same three fields as the one
     * given to TagSearch.
     */
    fun uploadPost() {
        com.android.volley.toolbox.Volley.newRequestQueue(this@PostImage).add(
            com.android.volley.toolbox.JsonObjectRequest(
                Request.Method.POST,
                ApiUrls.GET_ALL_SEARCHED_TAGS_URL,
                JSONObject().apply {
                    put("id", userJson.getString("user_id"))
                    put("token",userJson.getString("token"))
                    put("language_id",loginPrefs.getInt("langvage", 1))
                },
                PostImageListListener<Any>(this),
                PostImageErrorListener(
                    this
                )))
    }
    /**
     * For example, tags ["sun", "sea"] and ids ["4", "9"] become "sun,sea" and "4,9"; empty lists
     * give empty strings.
     */
    fun buildTagParams(): JSONObject {
        return JSONObject().apply {
            put("tagstring", org.apache.commons.lang3.StringUtils.join(tags, ","))
            put("tagid", org.apache.commons.lang3.StringUtils.join(tagIds, ","))
        }
    }

    /**
     * The keys "your_text_hear" and "post_image" must exist in langvageJson, or getString throws.
     */
    fun applyLanguageTexts() {
        val et = findCachedView(ViewIds.descriptiontext) as EditText
        et.hint = langvageJson.getString("your_text_hear")
        val tv = findCachedView(ViewIds.postimage) as TextView
        tv.text = langvageJson.getString("post_image")
    }
    /**
     * The first lookup of an id calls findViewById and stores the result. A null result is stored
     * too but reads back as null, so the search is repeated on the next call. Callers cast with
     * 'as', which throws when the view is absent.
     */
    fun findCachedView(res: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var v = viewCache!![res]
        if (v == null) {
            v = findViewById(res)
            viewCache!![res] = v
        }
        return v
    }
}
