/*
 * Shows the profile screen. onCreateView inflates the layout, reads the session and language JSON
 * from the "Login" preferences, overlays a shimmer skeleton and posts the user id and token to the
 * user-detail endpoint. ProfileResponseListener receives the reply and ProfileErrorListener
 * receives failures. rootView, languageJson and activityContext are set only in onCreateView, so
 * replaceFragment and applyLanguageLabels must run after it.
 */
package com.wellafen.status.feed

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.android.volley.Request
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wellafen.status.ApiUrls
import com.wellafen.status.R
import com.wellafen.status.ViewIds
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class ProfileFragment2 : Fragment() {
    lateinit var rootView: View
    lateinit var skeletonScreen: SkeletonScreen

    lateinit var loginShared: SharedPreferences
    lateinit var userData: String
    lateinit var languageJson: JSONObject // Currently loaded language strings
    lateinit var activityContext: Context

    /**
     * clearViewCache does nothing while this is null; onDestroyView empties it when the layout is
     * destroyed.
     */
    private var viewCache: HashMap<Int, View>? = null
    private var placeholder: String = ""

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        if (viewCache != null) viewCache!!.clear()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.freag_profile, container, false)

        // Load session & language from shared preferences
        loginShared = rootView.context.getSharedPreferences("Login", Context.MODE_PRIVATE)
        val languageRaw = loginShared.getString("arraylang", "{}")
        // A missing preference gives "{}", an empty object, so parsing succeeds but
        // applyLanguageLabels then throws JSONException at the first absent key.
        languageJson = JSONObject(languageRaw)

        activityContext = rootView.context

        // Show shimmer skeleton while data loads
        skeletonScreen = Skeleton.bind(rootView.findViewById<RelativeLayout>(ViewIds.layout)).load(R.layout.activity_chnager).duration(1000).color(R.color.shimmer_color).angle(0).show()

        // Request profile details for the current session
        val sessionObj = JSONObject(loginShared.getString("login", "{}"))
        // The session must hold user_id and token; after the login is reset to "{}" these
        // getString calls throw and no request is sent.
        val reqPayload = JSONObject()
        reqPayload.put("id", sessionObj.getString("user_id"))
        reqPayload.put("token", sessionObj.getString("token"))

        // The session object is wrapped in a Ref.ObjectRef holder for the response listener.
        // Volley delivers the reply on the main thread, after onCreateView has already returned
        // the view.
        com.android.volley.toolbox.Volley.newRequestQueue(rootView.context).add(
            com.android.volley.toolbox.JsonObjectRequest(
                Request.Method.POST,
                ApiUrls.USER_DETAIL_URL,
                reqPayload,
                ProfileResponseListener<Any>(this, Ref.ObjectRef<JSONObject>().apply { element = sessionObj }),
                ProfileErrorListener(this)))

        return rootView
    }

    fun replaceFragment(someFragment: Fragment) {
        // Any exception here is caught and only logged under "Seeter", including a failed cast of
        // activityContext to AppCompatActivity, so callers never see it.
        try {
            val transaction = (activityContext as AppCompatActivity).getSupportFragmentManager().beginTransaction()
            transaction.replace(
                rootView.findViewById<FrameLayout>(ViewIds.frame_containersetternew).id,
                someFragment
            )
            // commit schedules the replacement instead of running it at once. Committing after the
            // activity has saved its state throws IllegalStateException, which the catch below
            // handles.
            transaction.commit()
        } catch (e: Exception) {
            Log.e("Seeter", e.toString())
        }
    }

    // Apply current UI language strings to the bottom navigation menu and the edit label
    fun applyLanguageLabels() {
        val menu = rootView.findViewById<BottomNavigationView>(ViewIds.bottom_nav).getMenu()
        // Each key must be present in languageJson; a missing one throws and leaves the later
        // labels unchanged.
        menu.findItem(R.id.action_profile).setTitle(languageJson.getString("profile_screen"))
        menu.findItem(R.id.images).setTitle(languageJson.getString("image"))
        menu.findItem(R.id.videos).setTitle(languageJson.getString("video"))
        menu.findItem(R.id.text).setTitle(languageJson.getString("text"))

        rootView.findViewById<TextView>(ViewIds.idtect).text = languageJson.getString("edit_profile")
    }

}
