/*
 * Shows an image handed in by URI string, lets the user write a description with '#'-triggered tag
 * suggestions, and collects tags before the post is sent. onCreate loads the login and language
 * JSON from the "Login" preferences, and later calls reuse them for the user id, token and label
 * text, so it must finish before initAutocomplete, submitPost or updateLabels run. Tags live in
 * two parallel lists filled from the launching intent and by addTag, and tagJson joins them for
 * sending. A crop result swaps imageUri for the cropped file and reloads the preview.
 */
package com.wellafen.status.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.volley.Request
import com.wellafen.status.ApiUrls
import com.wellafen.status.R
import com.wellafen.status.TagSearchView
import com.wellafen.status.ViewIds
import com.yalantis.ucrop.UCrop
import java.io.File
import java.util.UUID
import org.json.JSONObject

class PostGif : AppCompatActivity() {


    /**
     * Must be a file URI, because its path is opened as a File both for cropping and for deleting
     * in onActivityResult.
     */
    lateinit var imageUri: Uri



    lateinit var mainJson : JSONObject
    lateinit var langvageJson: JSONObject
    lateinit var loginShared : SharedPreferences
    lateinit var autocomplete: com.otaliastudios.autocomplete.Autocomplete<*>
    private var draftText = ""
    private var draftTag = ""
    /**
     * tagArray and tagIdArray stay index-aligned: each add appends to both, so entry i of one
     * belongs to entry i of the other.
     */
    lateinit var tagArray: ArrayList<String>
    lateinit var tagIdArray: ArrayList<String>
    lateinit var dialog: Dialog


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_image)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        loginShared = getSharedPreferences("Login",Context.MODE_PRIVATE)
        // With no stored value this is "{}", and every getString on it for a label throws
        // JSONException.
        langvageJson = JSONObject(loginShared.getString("arraylang","{}"))




        tagArray = arrayListOf()
        tagIdArray = arrayListOf()
        // The crop button starts hidden, so its click listener below only runs if the button is
        // made visible.
        findViewById<ImageView>(ViewIds.edit_crop).visibility = View.GONE
        // Preselect the tag handed over by the caller, if any.
        try {
            // Any exception here is swallowed, so the screen still opens with no preset tag.
            if (getIntent().getBooleanExtra("uses",false)){

                var tagid = getIntent().getStringExtra("tagid")

                var tagname = getIntent().getStringExtra("name")
                tagArray.add(tagname)
                tagIdArray.add(tagid)

            }
        } catch (ex: Exception) {


        }





        dialog = Dialog(this, R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.posttagdsiplay)
        // Must hold user_id and token, which initAutocomplete and submitPost read with getString.
        mainJson = JSONObject(loginShared.getString("login","{}"))

        findViewById<Toolbar>(ViewIds.toolbar).setTitle(langvageJson.getString("post_image"))




        val requestManager = com.bumptech.glide.Glide.with(this)
        requestManager.applyDefaultRequestOptions(com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.placeholder2))
        // The placeholder shows until Glide finishes loading; the same extra is parsed again below
        // to keep the URI.
        requestManager.load(Uri.parse(this.getIntent().getStringExtra("imaguri")))
            .into(findViewById<ShareImageView>(ViewIds.image))

        this.imageUri = Uri.parse(getIntent().getStringExtra("imaguri"))


        findViewById<ImageView>(ViewIds.edit_crop).setOnClickListener(View.OnClickListener {

            // The crop writes to a new file in the cache, so the file it reads stays apart from
            // its output until onActivityResult deletes it.
            val resultUri: Uri = Uri.fromFile(File(this.imageUri.path))

            // A random UUID name gives each crop its own output file, for example a new cacheDir
            // file ending in ".jpg"; the result comes back through onActivityResult with
            // UCrop.REQUEST_CROP.
            var uCrop: UCrop = UCrop.of(resultUri, Uri.fromFile(File(cacheDir, UUID.randomUUID().toString() + ".jpg")))

            uCrop.start(this)


        })

        val separators = charArrayOf('_', '$')

       initAutocomplete()

        updateLabels()



        // Switches the screen back from the subparent panel to the scrolling parent.
        findViewById<ImageView>(ViewIds.close).setOnClickListener(View.OnClickListener {
            findViewById<ScrollView>(ViewIds.parent).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.subparent).visibility = View.GONE



        })












        findViewById<TextView>(ViewIds.postimage).setOnClickListener(PostGifSubmitClickListener(this))






    }


    /**
     * Wires suggestions to the description field: CharPolicy('#') starts a token at '#', and
     * TagSearchView gets the same id, token and language_id as submitPost.
     */
    private fun initAutocomplete() {
        val descriptionEditText = findViewById<EditText>(R.id.descriptiontext)
        val titleEditTextBg = ColorDrawable(Color.WHITE)


        val threshold = 6.0f
        val tokenizer = com.otaliastudios.autocomplete.CharPolicy('#')
        val params = JSONObject();
        params.put("id", mainJson.getString("user_id"));
        params.put("token", mainJson.getString("token"));
        // language_id falls back to 1 when "langvage" was never stored.
        params.put("language_id", loginShared.getInt("langvage", 1))

        val callback = TagSearchView(
            this@PostGif,
            params,
            findViewById<EditText>(ViewIds.descriptiontext),
            this@PostGif
        )




        val callback2 = PostGifCallback(this@PostGif)
        autocomplete = com.otaliastudios.autocomplete.Autocomplete.on<Any>(descriptionEditText)
            .with(threshold)
            .with(titleEditTextBg)
            .with(tokenizer)
            .with(callback)
            .with(callback2)
            .build()


    }










    /**
     * Sends id, token and language_id as a JSON POST; the reply goes to PostGifListLoadListener
     * and a failure to PostGifErrorListener, each given this activity.
     */
    fun submitPost() {



        var params = JSONObject()



        params.put("id",mainJson.getString("user_id"))
        params.put("token",mainJson.getString("token"))
        params.put("language_id",loginShared.getInt("langvage",1))

        val request = com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST,ApiUrls.GET_ALL_SEARCHED_TAGS_URL, params, PostGifListLoadListener<Any>(this), PostGifErrorListener(this))












        // A new request queue is created on every call.
        com.android.volley.toolbox.Volley.newRequestQueue(this).add(request)




    }


    /**
     * Delegates straight to findViewById, so it returns null when the id is not in the layout.
     */
    fun findCachedView(id: Int): View? = findViewById(id)

    /**
     * A name already in tagArray is skipped along with its id, keeping both lists aligned; adding
     * "sun" twice leaves one entry.
     */
    fun addTag (stringtag:String,tagid:String){

        if (!tagArray.contains(stringtag) ){

            tagArray.add(stringtag)
            tagIdArray.add(tagid)




        }

        // Dismissing and clicking postimage again submits the post with the updated tags.
        if (dialog.isShowing){

            dialog.dismiss()
            findViewById<TextView>(ViewIds.postimage).callOnClick()

        }




    }






    /**
     * Rebuilt on each read: tags ["a","b"] with ids ["1","2"] give tagstring "a,b" and tagid
     * "1,2"; empty lists give "" for both.
     */
    val tagJson: JSONObject
        get() {
            val DataJson = JSONObject()
            DataJson.put("tagstring", org.apache.commons.lang3.StringUtils.join(tagArray, ","))
            DataJson.put("tagid", org.apache.commons.lang3.StringUtils.join(tagIdArray, ","))
            return DataJson
        }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow closes the screen the same way back does.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Finishes directly instead of calling super.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)


        // A cancelled or failed crop leaves imageUri and its file untouched.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {


            // Removes the file the crop read from: first the image passed in, on later crops the
            // previous cache output.
            if (File(imageUri.path).exists()) {

                File(imageUri.path).delete()


            }


            // Both non-null assertions throw if the crop result carries no output URI.
            val resultUri: Uri? = UCrop.getOutput(data!!)
            imageUri = resultUri!!


            // Shows the cropped file at once; the Glide load below then replaces it, using the
            // placeholder.
            findViewById<ShareImageView>(ViewIds.image).setImageURI(imageUri)


            val requestManager = com.bumptech.glide.Glide.with(this)
            requestManager.applyDefaultRequestOptions(com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.placeholder2))
            requestManager.load(imageUri)
                .into(findViewById<ShareImageView>(ViewIds.image))

        }


    }

    /**
     * Both keys must exist in langvageJson, or getString throws JSONException.
     */
    fun updateLabels() {
        findViewById<EditText>(ViewIds.descriptiontext).hint = langvageJson.getString("your_text_hear")

     findViewById<TextView>(ViewIds.postimage).text = langvageJson.getString("post_image")
    }


}
