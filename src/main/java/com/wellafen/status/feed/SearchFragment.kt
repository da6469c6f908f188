/*
 * Runs a search over users, posts and hashtags and shows the results in three lists. The search
 * button posts the typed text with page 1 to url and fills the three RecyclerViews from the
 * reply's "data", "posts" and "hashtags" arrays. Three tabs set type and choose which list is
 * visible. Each list has its own scroll listener: at the end of the list it posts the next page to
 * typeUrl and appends the reply's "data" to that list's array. All of them share one params
 * object, one page counter and one hasMore flag, so a search, a tab switch or a page reply changes
 * paging for all three lists.
 */
package com.wellafen.status.feed

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.Response.Listener
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.wellafen.status.ApiUrls
import com.wellafen.status.AppApplication
import com.wellafen.status.R
import com.wellafen.status.ViewIds
import com.wellafen.status.adapter.PostListAdapter
import com.wellafen.status.adapter.TagAdapter
import com.wellafen.status.adapter.UserAdapter
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap

class SearchFragment : Fragment() {
    /**
     * Emptied by clearCache when the view is destroyed.
     */
    private var cache: HashMap<*, *>? = null
    /**
     * The next page the scroll listeners send. The search button sets it to 2 after sending page
     * 1, and a failed page request moves it back by one.
     */
    var page = 1
    /**
     * users, posts and tags hold the rows handed to UserAdapter, PostListAdapter and TagAdapter.
     * The page listeners append to these arrays and then call notifyDataSetChanged on that list's
     * adapter.
     */
    lateinit var users: JSONArray
    lateinit var posts: JSONArray
    lateinit var tags: JSONArray
    /**
     * The selected tab: 1 is users, 2 is posts, 3 is hashtags. The tab clicks set it, and only
     * value 1 makes a search reply reset list visibility.
     */
    var type = 1
    var postPage = 1
    /**
     * url receives the search request, and typeUrl receives every later page request.
     */
    var url: String = ApiUrls.USER_SEARCH_ALL_URL
    var typeUrl: String = ApiUrls.USER_SEARCH_TYPE_ALL_URL
    lateinit var root: View
    lateinit var prefs: SharedPreferences
    /**
     * One flag controls paging for all three lists. It is cleared while a page request is in
     * flight and by the posts and hashtags tabs.
     */
    var hasMore = true
    var canLoadPosts = true
    var ready = true
    /**
     * Strings in the chosen language, read from the "arraylang" preference.
     */
    lateinit var lang: JSONObject
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing here means cache keeps nothing once the view is gone.
        clearCache()
    }


    /**
     * Inflates the search layout, picks the endpoints from AppApplication.loggedIn, and wires the
     * search button, the tabs and one paging scroll listener per list.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The inflated view is kept in root because every listener below looks up its widgets
        // through it.
        root = inflater.inflate(R.layout.search, container, false)
        prefs = root.context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        // arraylang defaults to "{}". In that case lang.getString("search_here") throws a
        // JSONException, because getString requires the key to be present.
        val langJson = prefs.getString("arraylang", "{}")
         lang = JSONObject(langJson)
        root.findViewById<EditText>(ViewIds.searchText).requestFocus()
        root.findViewById<EditText>(ViewIds.searchText).hint = lang.getString("search_here")
        val imm = root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Forces the soft keyboard open, together with the focus request on the search field.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        root.findViewById<RecyclerView>(ViewIds.usersList).layoutManager = LinearLayoutManager(root.context)
        root.findViewById<RecyclerView>(ViewIds.postList).layoutManager = LinearLayoutManager(root.context)
        root.findViewById<RecyclerView>(ViewIds.tagsList).layoutManager = LinearLayoutManager(root.context)
        // The search click and all three scroll listeners capture this one params object. The id,
        // token and language_id set here go with every request, and "page" and "text" are
        // overwritten before each send.
        var params = JSONObject()
        val login = prefs.getString("login", "{}")
        // Defaults to "{}". The getString calls on it only run in the loggedIn branch, and there
        // they throw if "user_id" or "token" is absent.
        val loginJson = JSONObject(login)
        // The `as` cast throws if root.context is not an Activity, or if its application is not an
        // AppApplication.
        val app = (root.context as Activity).application as AppApplication;
        if (app.loggedIn) {
            url = ApiUrls.USER_SEARCH_ALL_URL
            typeUrl = ApiUrls.USER_SEARCH_TYPE_ALL_URL
            params.put("id", loginJson.getString("user_id"))
            params.put("token", loginJson.getString("token"))
        } else {
            url = ApiUrls.USER_SEARCH_ALL_LOGIN_URL
            typeUrl = ApiUrls.USER_SEARCH_TYPE_ALL_LOGIN_URL
        }
        // language_id comes from the "langvage" preference and defaults to 1.
        params.put("language_id", prefs.getInt("langvage", 1))
        // Enter hides the keyboard and runs the search button's click.
        root.findViewById<EditText>(ViewIds.searchText).setOnKeyListener(SearchKeyListener(this))
        root.findViewById<FloatingActionButton>(ViewIds.search_button).setOnClickListener(View.OnClickListener {
            hideKeyboard(root.context as Activity)
            root.findViewById<ProgressBar>(ViewIds.progress).visibility = View.VISIBLE
            // A new search starts from empty arrays and page 1; the reply then replaces the arrays
            // again.
            users = JSONArray()
            posts = JSONArray()
            tags = JSONArray()
            page = 1
            params.put("page", page)
            // The search itself brings page 1, so the scroll listeners go on from page 2.
            ++page
            // The text is read when the button is clicked. The scroll listeners read it again for
            // each page, so editing the field between pages changes what later pages search for.
            params.put("text", root.findViewById<EditText>(ViewIds.searchText).getText().toString())
            // Each search creates a new Volley queue from root.context instead of using
            // AppApplication.getRequestQueue.
            Volley.newRequestQueue(root.context).add(JsonObjectRequest(Request.Method.POST, url, params, Listener { response ->
                root.findViewById<ProgressBar>(ViewIds.progress).visibility = View.GONE

                // The reply must contain "data", "posts" and "hashtags" arrays. getJSONArray
                // throws for a missing one, and the lists after it keep their earlier adapters.
                users = response.getJSONArray("data")

                // Each search installs new adapters, so rows from the previous search are dropped.
                val adapterUsers = UserAdapter(users)
                (root.findViewById<View>(ViewIds.usersList) as RecyclerView).adapter = adapterUsers
                posts = response.getJSONArray("posts")

                val adapterposts = PostListAdapter(posts)
                (root.findViewById<View>(ViewIds.postList) as RecyclerView).adapter = adapterposts
                tags = response.getJSONArray("hashtags")

                val adaptertags = TagAdapter(tags)
                (root.findViewById<View>(ViewIds.tagsList) as RecyclerView).adapter = adaptertags
                // Only the users tab resets list visibility here. On the posts or hashtags tab,
                // the list that tab made visible stays shown with its new adapter.
                if (type == 1) {
                    root.findViewById<View>(ViewIds.usersList).visibility = View.VISIBLE
                    root.findViewById<View>(ViewIds.postList).visibility = View.GONE
                    root.findViewById<View>(ViewIds.tagsList).visibility = View.GONE
                }
            }, Response.ErrorListener {
                root.findViewById<ProgressBar>(ViewIds.progress).visibility = View.GONE
                // Every Volley error, whether a network failure or an error status from the
                // server, shows this same message.
                Toast.makeText(root.context, "host unresolved", Toast.LENGTH_SHORT).show()
            }))
        })
        // Posts tab: shows postList, marks this tab blue and the others mixed, and clears the
        // shared hasMore.
        root.findViewById<TextView>(ViewIds.posttag).setOnClickListener(View.OnClickListener {
            type = 2
            root.findViewById<View>(ViewIds.usersList).visibility = View.GONE
            root.findViewById<View>(ViewIds.postList).visibility = View.VISIBLE
            root.findViewById<View>(ViewIds.tagsList).visibility = View.GONE
            root.findViewById<TextView>(ViewIds.userrtag).setBackgroundResource(R.drawable.mix_card)
            root.findViewById<TextView>(ViewIds.posttag).setBackgroundResource(R.drawable.blue_card)
            root.findViewById<TextView>(ViewIds.taguser).setBackgroundResource(R.drawable.mix_card)
            // With hasMore false, none of the three scroll listeners asks for a page until the
            // users tab or a page reply sets it to true again.
            hasMore = false
        })
        root.findViewById<TextView>(ViewIds.userrtag).setOnClickListener(View.OnClickListener {
            type = 1
            // This is the only tab that turns paging back on.
            hasMore = true
            root.findViewById<View>(ViewIds.usersList).visibility = View.VISIBLE
            root.findViewById<View>(ViewIds.postList).visibility = View.GONE
            root.findViewById<View>(ViewIds.tagsList).visibility = View.GONE
            root.findViewById<TextView>(ViewIds.userrtag).setBackgroundResource(R.drawable.blue_card)
            root.findViewById<TextView>(ViewIds.posttag).setBackgroundResource(R.drawable.mix_card)
            root.findViewById<TextView>(ViewIds.taguser).setBackgroundResource(R.drawable.mix_card)
        })
        // Hashtags tab: same steps as the posts tab, showing tagsList and also clearing hasMore.
        root.findViewById<TextView>(ViewIds.taguser).setOnClickListener(View.OnClickListener {
            type = 3
            root.findViewById<View>(ViewIds.usersList).visibility = View.GONE
            root.findViewById<View>(ViewIds.postList).visibility = View.GONE
            root.findViewById<View>(ViewIds.tagsList).visibility = View.VISIBLE
            root.findViewById<TextView>(ViewIds.userrtag).setBackgroundResource(R.drawable.mix_card)
            root.findViewById<TextView>(ViewIds.posttag).setBackgroundResource(R.drawable.mix_card)
            root.findViewById<TextView>(ViewIds.taguser).setBackgroundResource(R.drawable.blue_card)
            hasMore = false
        })
        // Pages the post results. The two listeners after this one repeat the same steps for
        // tagsList and usersList, and differ only in the array they append to.
        root.findViewById<RecyclerView>(ViewIds.postList).addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        if (hasMore) {
                            // Expects the LinearLayoutManager set on every list earlier in this
                            // method.
                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?

                            Log.e("main", layoutManager!!.findFirstVisibleItemPosition().toString())
                            Log.e("compare", (layoutManager.getItemCount()).toString())
                            Log.e("page", page.toString())

                            // The up icon shows once the first visible row is past index 3 and
                            // hides otherwise. Visibility is written only when it changes.
                            if (layoutManager.findFirstVisibleItemPosition() > 3) {
                                if (root.findViewById<ImageView>(ViewIds.upicon).visibility == View.GONE) {
                                    root.findViewById<ImageView>(ViewIds.upicon).visibility = View.VISIBLE
                                }
                            } else {
                                if (root.findViewById<ImageView>(ViewIds.upicon).visibility == View.VISIBLE) {
                                    root.findViewById<ImageView>(ViewIds.upicon).visibility = View.GONE
                                }
                            }
                            // Fires when the last row is visible, that is, scrolled to the end.
                            // hasMore goes false before the request so repeated onScrolled calls
                            // don't send duplicate requests while it is in flight.
                            if (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                                hasMore = false
                                // The page sent is the value before the increment. For example,
                                // page 2 is sent and page becomes 3.
                                params.put("page", page)
                                params.put("text", root.findViewById<EditText>(ViewIds.searchText).getText().toString())

                                ++page


                                root.findViewById<ProgressBar>(ViewIds.loader).visibility = View.VISIBLE
                                // Page requests go to typeUrl with the shared params, which
                                // include id and token only when the user is logged in.
                                Volley.newRequestQueue(root.context).add(JsonObjectRequest(Request.Method.POST, typeUrl, params, Listener { response ->
                                    // The page that arrived is added below the earlier ones.
                                    for (i in 0 until response.getJSONArray("data").length()) posts.put(response.getJSONArray("data").get(i))

                                    (root.findViewById<View>(ViewIds.postList) as RecyclerView).adapter!!.notifyDataSetChanged()
                                    // Hides the bottom loader once the page has been appended.
                                    root.findViewById<ProgressBar>(ViewIds.loader).visibility = View.GONE
                                    // page was raised before the request, so page - 1 is the page
                                    // just sent. The main progress bar hides only when that page
                                    // was 1.
                                    if (page - 1 == 1) {
                                        root.findViewById<ProgressBar>(ViewIds.progress).visibility = View.GONE
                                    }
                                    // A page with fewer than 10 rows ends paging, and 10 or more
                                    // turns it back on. For example, a page of 4 rows leaves
                                    // hasMore false for all three lists.
                                    if (response.getJSONArray("data").length() < 10) {
                                        hasMore = false
                                    } else {
                                        hasMore = true
                                    }

                                    // Handler() binds to the current thread's looper, which is the
                                    // main thread because Volley delivers responses there. After
                                    // 5000 ms ready and canLoadPosts are set to true.
                                    Handler().postDelayed(
                                            {
                                                ready = true
                                                canLoadPosts = true
                                            }
                                    ,
                                            5000
                                    )
                                    Log.e("json", response.toString())
                                }, Response.ErrorListener {
                                    // The failed page is asked for again at the next scroll to the end.
                                    root.findViewById<ProgressBar>(ViewIds.loader).visibility = View.GONE
                                    // Undoes the increment made before the request. For example,
                                    // page is 3 after page 2 was sent, and it goes back to 2.
                                    --page
                                    hasMore = true
                                    Toast.makeText(root.context, "host unresolved", Toast.LENGTH_SHORT).show()
                                }))
                                Log.e("arraylist new json", params.toString())
                            }
                        }
                    }
                })
        // Pages the hashtag results, appending each reply's "data" to tags and notifying
        // tagsList's adapter.
        root.findViewById<RecyclerView>(ViewIds.tagsList).addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        if (hasMore) {
                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?

                            Log.e("main", layoutManager!!.findFirstVisibleItemPosition().toString())
                            Log.e("compare", (layoutManager.getItemCount()).toString())
                            Log.e("page", page.toString())

                            if (layoutManager.findFirstVisibleItemPosition() > 3) {
                                if (root.findViewById<ImageView>(ViewIds.upicon).visibility == View.GONE) {
                                    root.findViewById<ImageView>(ViewIds.upicon).visibility = View.VISIBLE
                                }
                            } else {
                                if (root.findViewById<ImageView>(ViewIds.upicon).visibility == View.VISIBLE) {
                                    root.findViewById<ImageView>(ViewIds.upicon).visibility = View.GONE
                                }
                            }
                            // Same end-of-list check and request as the post list. Because page is
                            // shared, paging this list also advances page for the other two.
                            if (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                                hasMore = false
                                params.put("page", page)
                                params.put("text", root.findViewById<EditText>(ViewIds.searchText).getText().toString())

                                ++page


                                root.findViewById<ProgressBar>(ViewIds.loader).visibility = View.VISIBLE
                                Volley.newRequestQueue(root.context).add(JsonObjectRequest(Request.Method.POST, typeUrl, params, Listener { response ->
                                    // The page that arrived is added below the earlier ones.
                                    for (i in 0 until response.getJSONArray("data").length()) tags.put(response.getJSONArray("data").get(i))

                                    (root.findViewById<View>(ViewIds.tagsList) as RecyclerView).adapter!!.notifyDataSetChanged()
                                    root.findViewById<ProgressBar>(ViewIds.loader).visibility = View.GONE
                                    // As in the post list, this holds only when the page just sent
                                    // was 1.
                                    if (page - 1 == 1) {
                                        root.findViewById<ProgressBar>(ViewIds.progress).visibility = View.GONE
                                    }
                                    if (response.getJSONArray("data").length() < 10) {
                                        hasMore = false
                                    } else {
                                        hasMore = true
                                    }

                                    // Same 5000 ms delayed reset of ready and canLoadPosts as in
                                    // the post list.
                                    Handler().postDelayed(
                                            {
                                                ready = true
                                                canLoadPosts = true
                                            }
                                    ,
                                            5000
                                    )
                                    Log.e("json", response.toString())
                                }, Response.ErrorListener {
                                    // The failed page is asked for again at the next scroll to the end.
                                    root.findViewById<ProgressBar>(ViewIds.loader).visibility = View.GONE
                                    // Puts page back to the page that failed, so the next scroll
                                    // to the end asks for it again.
                                    --page
                                    hasMore = true
                                    Toast.makeText(root.context, "host unresolved", Toast.LENGTH_SHORT).show()
                                }))
                                Log.e("arraylist new json", params.toString())
                            }
                        }
                    }
                })
        // Pages the user results, the list a search shows first; each reply's "data" is appended
        // to users.
        root.findViewById<RecyclerView>(ViewIds.usersList).addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        if (hasMore) {
                            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?

                            Log.e("main", layoutManager!!.findFirstVisibleItemPosition().toString())
                            Log.e("compare", (layoutManager.getItemCount()).toString())
                            Log.e("page", page.toString())

                            if (layoutManager.findFirstVisibleItemPosition() > 3) {
                                if (root.findViewById<ImageView>(ViewIds.upicon).visibility == View.GONE) {
                                    root.findViewById<ImageView>(ViewIds.upicon).visibility = View.VISIBLE
                                }
                            } else {
                                if (root.findViewById<ImageView>(ViewIds.upicon).visibility == View.VISIBLE) {
                                    root.findViewById<ImageView>(ViewIds.upicon).visibility = View.GONE
                                }
                            }
                            // Same end-of-list check as the other lists, using the shared page and
                            // params.
                            if (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                                hasMore = false
                                params.put("page", page)
                                params.put("text", root.findViewById<EditText>(ViewIds.searchText).getText().toString())

                                ++page


                                root.findViewById<ProgressBar>(ViewIds.loader).visibility = View.VISIBLE
                                Volley.newRequestQueue(root.context).add(JsonObjectRequest(Request.Method.POST, typeUrl, params, Listener { response ->
                                    // The page that arrived is added below the earlier ones.
                                    for (i in 0 until response.getJSONArray("data").length()) users.put(response.getJSONArray("data").get(i))

                                    (root.findViewById<View>(ViewIds.usersList) as RecyclerView).adapter!!.notifyDataSetChanged()
                                    // Hides the bottom loader once the users page has been added.
                                    root.findViewById<ProgressBar>(ViewIds.loader).visibility = View.GONE
                                    if (page - 1 == 1) {
                                        root.findViewById<ProgressBar>(ViewIds.progress).visibility = View.GONE
                                    }
                                    // Below 10 rows, the shared flag goes false, which stops
                                    // paging on every list, not only this one.
                                    if (response.getJSONArray("data").length() < 10) {
                                        hasMore = false
                                    } else {
                                        hasMore = true
                                    }

                                    Handler().postDelayed(
                                            {
                                                ready = true
                                                canLoadPosts = true
                                            },
                                             5000
                                            )
                                    Log.e("json", response.toString())
                                }, Response.ErrorListener {
                                    // The failed page is asked for again at the next scroll to the end.
                                    root.findViewById<ProgressBar>(ViewIds.loader).visibility = View.GONE
                                    // Undoes the page increment, as in the other two lists.
                                    --page
                                    hasMore = true
                                    Toast.makeText(root.context, "host unresolved", Toast.LENGTH_SHORT).show()
                                }))
                                Log.e("arraylist new json", params.toString())
                            }
                        }
                    }
                })

        // root becomes the fragment's view, and every listener set up above refers to it.
        return root
    }

    /**
     * Hides the soft keyboard for the given activity's window. The search click calls it before
     * sending the request.
     */
    fun hideKeyboard(activity: Activity) {
        val imm: InputMethodManager =
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view: View? = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Does nothing when cache is null; otherwise it empties the existing map.
     */
    fun clearCache() {
        if (cache != null)
            cache!!.clear()
    }

}
