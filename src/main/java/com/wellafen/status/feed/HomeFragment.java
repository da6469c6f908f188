/*
 * Home screen fragment that asks the server for the main categories. onCreateView inflates the
 * layout, keeps the root view in mView, opens the private "Login" preferences, gives the posts
 * list a two-column grid and calls loadPosts. It then connects pull-to-refresh to
 * FragmentRefreshListener, which calls loadPosts again. loadPosts builds a body from ids read from
 * those preferences and queues a POST; FirstLoadListener takes the reply and FragmentErrorListener
 * takes any failure. mView and loginPrefs must be set before loadPosts runs, because the getters
 * and loadPosts throw UninitializedPropertyAccessException while either one is null.
 */
package com.wellafen.status.feed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.AppApplication;
import com.wellafen.status.R;
import com.wellafen.status.ViewIds;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HomeFragment extends Fragment {
    public SharedPreferences loginPrefs;
    public View mView;
    /**
     * Holds the array set through setCategoryJson; getCategoryJson throws until that has happened.
     */
    public JSONArray CategoryJson;
    private HashMap cache;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.frag_home, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou…g_home, container, false)");
        this.mView = inflate;
        View view = this.mView;
        SharedPreferences sharedPreferences = null;
        // Each of these null checks throws through the Kotlin runtime, so the throw null after it
        // is never reached. mView was assigned just above, so the checks pass here.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        }
        // Stored before loadPosts is called a few steps down, because loadPosts reads both ids
        // from these preferences.
        sharedPreferences = view.getContext().getSharedPreferences("Login", Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "mView.context.getSharedP…n\", Context.MODE_PRIVATE)");
        this.loginPrefs = sharedPreferences;
        view = this.mView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mView");
            throw null;
        } else {
            RecyclerView recyclerView = (RecyclerView) view.findViewById(ViewIds.posts_recyclerview);
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "mView.posts_recyclerview");
            view = this.mView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mView");
                throw null;
            } else {
                Context context = view.getContext();
                // Two-column grid, set before loadPosts queues the first request.
                recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                loadPosts();
                view = this.mView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mView");
                    throw null;
                } else {
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.refreshLayout);
                    // A swipe calls loadPosts again, with a body rebuilt from the current
                    // preference values.
                    swipeRefreshLayout.setOnRefreshListener(new FragmentRefreshListener(this));
                    view = this.mView;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mView");
                        throw null;
                    } else {
                        return view;
                    }
                }
            }
        }
    }

    public final void setCategoryJson(JSONArray categories) {
        Intrinsics.checkParameterIsNotNull(categories, "<set-?>");
        this.CategoryJson = categories;
    }

    /**
     * The map is emptied only when one exists; a null cache is left as it is.
     */
    public void clearCache() {
        HashMap map = this.cache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCache();
    }

    public final JSONArray getCategoryJson() {
        JSONArray categories = this.CategoryJson;
        if (categories != null) {
            return categories;
        }
        Intrinsics.throwUninitializedPropertyAccessException("CategoryJson");
        throw null;
    }

    /**
     * Returns the root view kept by onCreateView, and FragmentErrorListener gets its context
     * through it. Calling it before onCreateView throws instead of returning null.
     */
    public final View getMView() {
        View view = this.mView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mView");
        throw null;
    }

    /**
     * Sends language_id and app_id to the main categories URL. Missing preference keys default to
     * 1. The key "langvage" must match the one used where it is stored.
     */
    public final void loadPosts() {
        try {
            JSONObject jsonObject = new JSONObject();
            SharedPreferences sharedPreferences = this.loginPrefs;
            // The exception message names this property LoginShared, not loginPrefs.
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("LoginShared");
                throw null;
            } else {
                jsonObject.put("language_id", sharedPreferences.getInt("langvage", 1));
                sharedPreferences = this.loginPrefs;
                if (sharedPreferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("LoginShared");
                    throw null;
                } else {
                    jsonObject.put("app_id", sharedPreferences.getInt("app_id", 1));

                    View view = this.mView;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mView");
                        throw null;
                    } else {
                        // Volley sends the request asynchronously, so loadPosts returns at once.
                        // The fragment changes only later, through FirstLoadListener or
                        // FragmentErrorListener.
                        AppApplication.getRequestQueue(view.getContext()).add(new JsonObjectRequest(Request.Method.POST, ApiUrls.GET_MAIN_CATEGORIES_SEQ_URL, jsonObject, new FirstLoadListener<>(this), new FragmentErrorListener(this)));
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            // The throw keyword only satisfies the compiler. rethrowUnchecked throws e itself, so
            // the JSONException reaches the caller unwrapped.
            throw rethrowUnchecked(e);
        }
    }

    // Lets a checked exception escape unchanged from a method that cannot declare it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
