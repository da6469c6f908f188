/*
 * Shows the comments of one post in a RecyclerView and lets entries be removed from that list.
 * onCreate reads the stored language and login JSON from the "Login" preferences and takes the
 * post id from the intent. It then wires the send button and POSTs the user id, token, post id and
 * page to ALL_COMMENTS_URL, with the reply going to CommentResponseListener and failures to
 * CommentErrorListener2. The comment array, page counter and load-more flag are kept in fields
 * exposed through public getters and setters, and the listeners built here are each given this
 * activity. removeComment filters the array and installs a fresh DeletableCommentAdapter.
 */
package com.wellafen.status.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.R;
import com.wellafen.status.ViewIds;
import com.wellafen.status.adapter.DeletableCommentAdapter;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Comment extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Page number sent as "page" in the request; it is still 0 at the first request in onCreate
     * because nothing sets it before then. It is read and changed through getPage and setPage.
     */
    private int page;
    /**
     * Adapter attached to the recycler view; removeComment replaces it, and getAdapter throws
     * until it has been assigned.
     */
    public DeletableCommentAdapter adapter;

    /**
     * Starts true and is changed here only through setCanLoadMore.
     */
    private boolean canLoadMore = true;
    /**
     * Comments currently shown; onCreate sets it to an empty array before any request is sent.
     */
    public JSONArray commentArray;
    /**
     * Parsed from the "arraylang" preference in onCreate.
     */
    public JSONObject languageJson;
    /**
     * Parsed from the "login" preference; supplies "user_id" and "token" for the request and
     * "user_id" for each rebuilt adapter.
     */
    public JSONObject loginJson;
    public SharedPreferences loginPrefs;
    /**
     * Taken from the "post_id" intent extra; getPostId throws while it is null.
     */
    public String postId;
    /**
     * Maps view ids to views found by findCachedView; created on the first lookup.
     */
    private HashMap viewCache;

    /**
     * Sets up the screen and sends the first comment request. Any exception is rethrown unchanged
     * by sneakyThrow, including the JSONException from getString when the login JSON lacks
     * "user_id" or "token". For example, with no "login" entry the "{}" default parses, but
     * getString("user_id") then throws and onCreate fails.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            setContentView(R.layout.activity_comment);
            // If getSupportActionBar returns null after this, everything else is skipped and the
            // code falls through to throwNpe at the end.
            setSupportActionBar((Toolbar) findCachedView(ViewIds.toolbar));
            androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                // The up arrow's clicks arrive in onOptionsItemSelected as android.R.id.home.
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                // A missing "arraylang" or "login" entry falls back to
                // "{}".
                SharedPreferences sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "getSharedPreferences(\"Lo\u2026n\", Context.MODE_PRIVATE)");
                this.loginPrefs = sharedPreferences;
                SharedPreferences prefsForLanguage = this.loginPrefs;
                if (prefsForLanguage != null) {
                    String languageText = prefsForLanguage.getString("arraylang", "{}");
                    this.languageJson = new JSONObject(languageText);
                    SharedPreferences prefsForLogin = this.loginPrefs;
                    if (prefsForLogin != null) {
                        String loginText = prefsForLogin.getString("login", "{}");
                        this.loginJson = new JSONObject(loginText);
                        // getStringExtra gives null when the extra is absent; the check on the
                        // next line then throws instead of storing null.
                        String stringExtra = getIntent().getStringExtra("post_id");
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(stringExtra, "intent.getStringExtra(\"post_id\")");
                        this.postId = stringExtra;
                        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerView);
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
                        recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        // Starts empty so that getCommentArray and removeComment have an array
                        // before the first reply arrives.
                        this.commentArray = new JSONArray();
                        findCachedView(ViewIds.send).setOnClickListener(new CommentSubmitListener(this));
                        // Request body is {"id": user_id, "token": token, "post_id": postId,
                        // "page": page}.
                        JSONObject request = new JSONObject();
                        JSONObject loginForId = this.loginJson;
                        if (loginForId != null) {
                            request.put("id", loginForId.getString("user_id"));
                            JSONObject loginForToken = this.loginJson;
                            if (loginForToken != null) {
                                request.put("token", loginForToken.getString("token"));
                                String postId = this.postId;
                                if (postId != null) {
                                    request.put("post_id", postId);
                                    request.put("page", this.page);
                                    // A new Volley request queue is created for this single POST.
                                    // The scroll listener on the next line is attached only after
                                    // the request is queued.
                                    com.android.volley.toolbox.Volley.newRequestQueue(this).add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.ALL_COMMENTS_URL, request, new CommentResponseListener(this), new CommentErrorListener2(this)));
                                    ((RecyclerView) findCachedView(ViewIds.recyclerView)).addOnScrollListener(new CommentScrollListener(this));
                                    return;
                                }
                                // Each branch from here down is reached only when a field read
                                // just above is null; it throws an exception naming the property.
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("PostId");
                                throw null;
                            }
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("Mainjsopn");
                            throw null;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("Mainjsopn");
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("LoginShared");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("LoginShared");
                throw null;
            }
            // Reached only when getSupportActionBar() returned null.
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        } catch (Throwable thrown) {
            // Checked exceptions such as JSONException leave onCreate unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The up arrow finishes the activity and reports the item as handled; every other item goes to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(menuItem, "item");
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    /**
     * Back finishes this activity directly instead of calling the superclass.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Removes the indexed comment by copying every other entry into a new array, then rebuilds
     * the adapter with the current user's id. For example, with 3 comments, index = 1 keeps entries 0
     * and 2. An index outside 0..length-1 removes nothing but the list is still rebuilt.
     */
    public final void removeComment(int index) {
        try {
            // Kept comments are collected here in their original order; the field is swapped only
            // after the loop has finished.
            JSONArray remaining = new JSONArray();
            Log.e("robin", String.valueOf(index));
            int current = 0;
            // The loop exits only through the return after the adapter is set, or by throwing.
            // Each pass re-reads the field and throws if it is null.
            while (true) {
                JSONArray comments = this.commentArray;
                if (comments != null) {
                    if (current < comments.length()) {
                        if (index != current) {
                            JSONArray source = this.commentArray;
                            if (source != null) {
                                remaining.put(source.getJSONObject(current));
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("CommentArray");
                                throw null;
                            }
                        }
                        current++;
                    } else {
                        // The filtered array replaces the field before the adapter is built from
                        // it.
                        this.commentArray = remaining;
                        JSONArray updated = this.commentArray;
                        if (updated != null) {
                            Log.e("json", updated.toString());
                            JSONArray updatedForAdapter = this.commentArray;
                            if (updatedForAdapter != null) {
                                JSONObject login = this.loginJson;
                                if (login != null) {
                                    String userId = login.getString("user_id");
                                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(userId, "Mainjsopn.getString(\"user_id\")");
                                    // A new adapter is built from the filtered array and the user
                                    // id in the login JSON, then set on the recycler view in place
                                    // of the old one.
                                    this.adapter = new DeletableCommentAdapter(updatedForAdapter, userId, this);
                                    RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.recyclerView);
                                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recyclerView");
                                    DeletableCommentAdapter deletableCommentAdapter = this.adapter;
                                    if (deletableCommentAdapter != null) {
                                        recyclerView.setAdapter(deletableCommentAdapter);
                                        return;
                                    } else {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                        throw null;
                                    }
                                } else {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("Mainjsopn");
                                    throw null;
                                }
                            } else {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("CommentArray");
                                throw null;
                            }
                        } else {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("CommentArray");
                            throw null;
                        }
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("CommentArray");
                    throw null;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the view for id, calling findViewById only on a cache miss. A null result is stored
     * as well, but get then returns null, so the lookup is repeated on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /**
     * Throws UninitializedPropertyAccessException until removeComment or setAdapter has assigned
     * an adapter.
     */
    public final DeletableCommentAdapter getAdapter() {
        DeletableCommentAdapter deletableCommentAdapter = this.adapter;
        if (deletableCommentAdapter != null) {
            return deletableCommentAdapter;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final JSONArray getCommentArray() {
        JSONArray array = this.commentArray;
        if (array != null) {
            return array;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("CommentArray");
        throw null;
    }

    /**
     * Returns the parsed login JSON, not the language JSON; throws until onCreate has parsed it.
     */
    public final JSONObject getMainJson() {
        JSONObject json = this.loginJson;
        if (json != null) {
            return json;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("Mainjsopn");
        throw null;
    }

    public final boolean isCanLoadMore() {
        return this.canLoadMore;
    }

    public final int getPage() {
        return this.page;
    }

    public final String getPostId() {
        String postId = this.postId;
        if (postId != null) {
            return postId;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("PostId");
        throw null;
    }

    /**
     * A null argument is rejected with an exception before the assignment.
     */
    public final void setAdapter(DeletableCommentAdapter deletableCommentAdapter) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(deletableCommentAdapter, "<set-?>");
        this.adapter = deletableCommentAdapter;
    }

    /**
     * A null argument is rejected with an exception before the assignment.
     */
    public final void setCommentArray(JSONArray array) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(array, "<set-?>");
        this.commentArray = array;
    }

    public final void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    public final void setPage(int page) {
        this.page = page;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
