/*
 * Shows the posts of one tag, given by the "tagid" and "name" launch extras, and lets the user
 * start a text, image or video post tied to that tag. onCreate reads the stored login and language
 * data and builds the bottom sheet. The sheet's options either open PostText directly or open a
 * picker, whose result comes back in onActivityResult and is forwarded with the tag extras.
 * onCreate also sends the first page request with Volley. The request body paramsJson and the page
 * and loadEnabled fields are shared with the scroll listener, which raises "page" and appends each
 * later page to the adapter.
 */
package com.wellafen.status.view

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.wellafen.status.ApiUrls
import com.wellafen.status.R
import com.wellafen.status.ViewIds
import com.wellafen.status.adapter.PostListAdapter
import org.jetbrains.anko.toast
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class PostFromTag : AppCompatActivity() {
    /**
     * Handles the two picker results. Each branch checks its request code, RESULT_OK and non-null
     * data, so a cancelled pick does nothing. Any exception is only logged, so the user gets no
     * message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // An image is not checked here: its content URI string and the tag extras go straight
            // to PostImage.
            if (requestCode == PICK_IMAGE_ID && resultCode == Activity.RESULT_OK && data != null) {
                val imaguri = data.data.toString()
                val imageIntent = Intent(this, PostImage::class.java)
                imageIntent.putExtra("imaguri", imaguri)
                imageIntent.putExtra("uses", true)
                imageIntent.putExtra("tagid", tagId)
                imageIntent.putExtra("name", tagName)
                startActivity(imageIntent)
            }
            if (requestCode == PICK_VIDEO_ID && resultCode == Activity.RESULT_OK && data != null) {
                val selectedVideo = data.data
                // The DATA column holds a file path; the query turns the picked content URI into
                // that path so PostVideo gets both forms.
                val filePathColumn = arrayOf(MediaStore.Audio.Media.DATA)
                val cursor = contentResolver.query(
                    selectedVideo!!, filePathColumn,
                    null, null, null
                )
                // Only the first row is read, since a picked URI names a single item.
                cursor!!.moveToFirst()
                val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                val filePath = cursor.getString(columnIndex)
                cursor.close()
                // A null path drops the pick without telling the user.
                if (filePath != null) {
                    try {
                        // MediaPlayer.create returns null when the clip cannot be opened. The next
                        // line then throws, the inner catch logs it, and nothing is started.
                        val mediaPlayer = MediaPlayer.create(this, selectedVideo)
                        val duration = mediaPlayer.duration
                        // Duration is in milliseconds; the limit is the 30 seconds the message
                        // names, so a 120 000 ms clip gives 120 and is refused.
                        val mediaDuration = duration / 1000
                        if (mediaDuration > 30) {
                            toast("Select Less or 30 sec video")
                        } else {
                            // The URI, the resolved path and the pixel size go to PostVideo with
                            // the tag extras. "uses" is true, as it is for the image and text
                            // options.
                            val imaguriv = data.data.toString()
                            val h = mediaPlayer.videoHeight
                            val w = mediaPlayer.videoWidth
                            val videointent = Intent(this, PostVideo::class.java)
                            videointent.putExtra("imaguri", imaguriv)
                            videointent.putExtra("filePath", filePath)
                            videointent.putExtra("uses", true)
                            videointent.putExtra("videoHeight", h)
                            videointent.putExtra("videoWidth", w)
                            videointent.putExtra("tagid", tagId)
                            videointent.putExtra("name", tagName)
                            startActivity(videointent)
                        }
                        // Released only after its size is read: a released player has none.
                        mediaPlayer.release()
                    } catch (e: Exception) {
                        Log.e("erroer", e.toString() + "")
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("erroer",e.toString()+"")
        }
    }

    /**
     * Store named "Login", holding the login JSON, the categories, the language strings under
     * "arraylang" and the language id under "langvage".
     */
    lateinit var loginPrefs: SharedPreferences
    /**
     * Request codes that tell onActivityResult which picker answered.
     */
    val PICK_IMAGE_ID = 102
    val PICK_VIDEO_ID = 104

    /**
     * Holds only the latest reply's "data" array; each later page overwrites it rather than
     * merging into it.
     */
    lateinit var postsJson: JSONArray
    lateinit var categoriesJson: JSONArray
    /**
     * Body of every page request. It is built once in onCreate and then changed in place by the
     * scroll listener.
     */
    lateinit var paramsJson: JSONObject
    lateinit var loginJson: JSONObject
    lateinit var languageJson: JSONObject
    /**
     * Zero-based page number sent as "page". It is raised before a page request and lowered again
     * if that request fails.
     */
    var page: Int = 0
    /**
     * True while more pages may exist; it is set from each reply's "end" flag.
     */
    var loadEnabled = true
    lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var sheetView: View
    /**
     * Set once from the launch intent, then read when a picker result or a sheet option forwards
     * the tag.
     */
    var tagId: String = ""
        private set
    var tagName: String = ""
        private set
    /**
     * Replaced in onCreate by one of two endpoints, chosen by whether the stored login has
     * "user_id".
     */
    var postUrl = ApiUrls.SEARCH_POST_IN_TAG_URL
        private set

    /**
     * Plain lookups with no cache of their own; each call goes to findViewById.
     */
    fun findCachedView(id: Int): View? = findViewById(id)
    fun findCachedViewById(id: Int): View? = findCachedView(id)

    /**
     * Let code outside the class start the private pickers for a given instance; the results still
     * come back to that instance's onActivityResult.
     */
    companion object {
        @JvmStatic fun pickImageAction(tag: PostFromTag) = tag.pickImage()
        @JvmStatic fun pickVideoAction(tag: PostFromTag) = tag.pickVideo()
    }

    /**
     * Opens a chooser over any app that returns image content; the chosen URI comes back under
     * PICK_IMAGE_ID.
     */
    private fun pickImage() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(intent, "Select Profile Picture"),
            PICK_IMAGE_ID
        )
    }


    /**
     * Picks from external video media; the result comes back under PICK_VIDEO_ID.
     */
    private fun pickVideo() {
        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        )

        startActivityForResult(
            Intent.createChooser(intent, "Select Profile Picture"),
            PICK_VIDEO_ID
        )
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_from_tag)

        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The screen title is the tag name from the launch intent.
        title = intent.getStringExtra("name")
        loginPrefs = getSharedPreferences("Login", MODE_PRIVATE)
        // Missing entries fall back to empty JSON. getString below still throws JSONException if a
        // "new_..." key is absent.
        languageJson = JSONObject(loginPrefs.getString("arraylang", "{}"))
        categoriesJson = JSONArray(loginPrefs.getString("categories", "[]"))
        loginJson = JSONObject(loginPrefs.getString("login", "{}"))
        // Both extras are required, because the "!!" throws if either one is missing.
        tagId = intent.getStringExtra("tagid")!!
        tagName = intent.getStringExtra("name")!!

        val postLayout = findViewById<RecyclerView>(ViewIds.posts_recyclerview)
        postLayout.layoutManager = LinearLayoutManager(this)

        bottomSheetDialog = BottomSheetDialog(this)


        // Inflated with no parent because the dialog, not a view tree, hosts it.
        sheetView = layoutInflater.inflate(R.layout.bottom_sheet_dialog, null)

        bottomSheetDialog.setContentView(sheetView)
        if (loginJson.has("user_id")) {
            postUrl = ApiUrls.SEARCH_POST_IN_TAG_URL
        } else {
            postUrl = ApiUrls.SEARCH_POST_IN_TAG_LOGIN_URL
        }
        val textLayout = sheetView.findViewById<LinearLayout>(R.id.text_post)
        val imageLayout = sheetView.findViewById<LinearLayout>(R.id.image_post)
        val videoLayout = sheetView.findViewById<LinearLayout>(R.id.video_post)

        val text = sheetView.findViewById<TextView>(R.id.textpost)
        text.text = languageJson.getString("new_text_post")


        val image = sheetView.findViewById<TextView>(R.id.imagepost)
        image.text = languageJson.getString("new_image_post")

        val video = sheetView.findViewById<TextView>(R.id.videopost)

        video.text = languageJson.getString("new_video_post")

        // None of the options dismiss the sheet themselves.
        imageLayout.setOnClickListener {
            pickImage()
        }

        textLayout.setOnClickListener {
            val intent = Intent(this, CreatePost::class.java)
            intent.putExtra("tagid", tagId)
            intent.putExtra("name", tagName)
            intent.putExtra("uses", true)
            startActivity(intent)
        }
        videoLayout.setOnClickListener {
            pickVideo()
        }
        // The floating button's only action is to show the sheet.
        findViewById<FloatingActionButton>(ViewIds.search_button).setOnClickListener {
            bottomSheetDialog.show()
        }


        // The user id and token are added only when the stored login has "user_id". The language
        // is 1 when "langvage" was never stored.
        paramsJson = JSONObject()
        if (loginJson.has("user_id")) {
            paramsJson.put("id", loginJson.getString("user_id"))
            paramsJson.put("token", loginJson.getString("token"))
        }
        paramsJson.put("language_id", loginPrefs.getInt("langvage", 1))
        // The first request asks for page 0 with order_by 0.
        paramsJson.put("page", page)
        paramsJson.put("order_by", 0)

        paramsJson.put("tag_id", tagId)
        // A new request queue is made here, and again for each later page.
        val queue = Volley.newRequestQueue(this)
        queue.add(
            JsonObjectRequest(
                Request.Method.POST, postUrl, paramsJson,
                Response.Listener<JSONObject> { response ->
                    try {
                        // A reply with end false leaves paging on. A reply with end true turns it
                        // off, even though the first page did arrive.
                        loadEnabled = !response.getBoolean("end")
                        // Only a reply with api_status true installs an adapter; otherwise the
                        // list stays empty. A missing key throws JSONException, which is
                        // swallowed.
                        if (response.getBoolean("api_status")) {
                            postsJson = response.getJSONArray("data")

                            findViewById<RecyclerView>(ViewIds.posts_recyclerview).adapter =
                                PostAdapter(this, postsJson, loginJson)
                        }
                    } catch (e: JSONException) {

                    }
                },

                Response.ErrorListener { error ->
                    error.printStackTrace()
                })
        )

        findViewById<RecyclerView>(ViewIds.posts_recyclerview).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {

            val visibleThreshold = 1
            var lastVisibleItem: Int = 0
            var totalItemCount: Int = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                totalItemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount
                lastVisibleItem =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // With 20 items this fires once the last visible position reaches 19. loadEnabled
                // is the only gate; it is cleared until the reply or the error, so further scrolls
                // send nothing while a page is on its way.
                if (totalItemCount <= lastVisibleItem + visibleThreshold && loadEnabled) {
                    // paramsJson is the same object sent for page 0, so only its "page" changes.
                    // For example, with page 0 shown, the first scroll to the end sends page 1.
                    paramsJson.put("page", ++page)
                    loadEnabled = false
                    val pageQueue = Volley.newRequestQueue(this@PostFromTag)
                    pageQueue.add(
                        JsonObjectRequest(
                            Request.Method.POST, postUrl, paramsJson,
                            Response.Listener<JSONObject> { response ->
                                // As for the first page: a refusal (end true, "data" its message)
                                // stops paging and leaves the list as it is.
                                try {
                                    loadEnabled = !response.getBoolean("end")
                                    // postsJson now holds only this page, and each of its posts is
                                    // appended to the adapter one by one.
                                    postsJson = response.getJSONArray("data")
                                    for (j in 0 until postsJson.length()) {
                                        (findViewById<RecyclerView>(ViewIds.posts_recyclerview).adapter as PostAdapter)
                                            .add(postsJson.getJSONObject(j))
                                    }
                                    // A single refresh is done after the whole page is appended,
                                    // not one per post.
                                    findViewById<RecyclerView>(ViewIds.posts_recyclerview).adapter!!.notifyDataSetChanged()
                                } catch (e: JSONException) {

                                }
                            },

                            // The page was not loaded: it is asked for again on a later scroll.
                            Response.ErrorListener {
                                page--
                                loadEnabled = true
                            })
                    )
                }
            }
        })

        // Refresh restarts the activity with its own launch intent. The tagid and name extras
        // survive, and paging starts again at page 0.
        findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout).setOnRefreshListener {
            finish()
            startActivity(intent)
        }
    }

    /**
     * The up arrow closes the screen; any other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()


            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}

// The text option opens PostText, which reads the "tagid", "name" and "uses" extras.
private typealias CreatePost = PostText

// The tag's posts are shown by PostListAdapter, which needs only the posts; new pages are appended
// to its array, and the caller refreshes it once the page is in.
private typealias PostAdapter = PostListAdapter
/**
 * The activity and login arguments are accepted only to match the call site; only the posts reach
 * the adapter.
 */
private fun PostAdapter(tag: PostFromTag, posts: JSONArray, login: JSONObject) = PostListAdapter(posts)
private fun PostListAdapter.add(post: JSONObject) { posts.put(post) }
