/*
 * Activity that lists the logged-in user's notifications. onCreate reads the login and language
 * JSON from the "Login" preferences, builds a POST body with id, token, app_id and page, and sends
 * it to the notification list endpoint. NotificationResponseListener2 and
 * NotificationErrorListener handle the reply. The request body and queue are wrapped in shared
 * holders so NotificationRefreshListener can send the same request again. The page and the
 * notification array are read and written by those listeners through the getters and setters.
 */
package com.wellafen.status.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.R;
import com.wellafen.status.ViewIds;

import java.util.HashMap;

import kotlin.jvm.internal.Ref;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows full list of notifications.
 */
public final class NotificationHistory extends AppCompatActivity {
   public SharedPreferences loginPrefs;
   public JSONObject languageJson;
   private int page = 0;
   public JSONArray notificationJson;
   public JSONObject loginJson;

   private boolean canLoadMore;
   private HashMap viewCache;

   /**
    * Looks up a view by id once and keeps it in a lazily created map. A null result is stored too,
    * but it reads back as null, so it is looked up again on the next call.
    */
   public View findCachedViewById(int viewId) {
      if (this.viewCache == null) {
         viewCache = new HashMap();
      }

      View view = (View) viewCache.get(viewId);
      if (view == null) {
         view = this.findViewById(viewId);
         viewCache.put(viewId, view);
      }
      return view;
   }

   @Override
   public void onBackPressed() {
      // Back only finishes this activity and starts no other screen.
      this.finish();
   }

   //Loads the notifications of the logged-in user into the list.
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      try {
         super.onCreate(savedInstanceState);
         this.setContentView(R.layout.activity_notification_history);
         this.setSupportActionBar((Toolbar) this.findCachedViewById(ViewIds.toolbar));
         ActionBar actionBar = this.getSupportActionBar();
         actionBar.setDisplayHomeAsUpEnabled(true);

         SharedPreferences preferences;
         preferences = this.getSharedPreferences("Login", Context.MODE_PRIVATE);
         this.loginPrefs = preferences;

         // A missing preference falls back to an empty JSON object. A missing "user_id" or "token"
         // in the login JSON then makes getString throw, and the exception is rethrown unchecked.
         this.languageJson = new JSONObject(this.loginPrefs.getString("arraylang", "{}"));

         this.loginJson = new JSONObject(this.loginPrefs.getString("login", "{}"));
         // Ref.ObjectRef is a mutable holder. Passing the same holder to the refresh listener lets
         // it reuse and change this request JSON, for example its page, rather than build a new
         // one.
         Ref.ObjectRef requestJson = new Ref.ObjectRef();
         requestJson.element = new JSONObject();
         ((JSONObject) requestJson.element).put("id", this.loginJson.getString("user_id"));
         ((JSONObject) requestJson.element).put("token", this.loginJson.getString("token"));
         ((JSONObject) requestJson.element).put("app_id", this.loginPrefs.getInt("app_id", 0));
         ((JSONObject) requestJson.element).put("page", this.page);
         // The queue is held the same way so a swipe refresh can add its request to the queue that
         // sent the first one.
         Ref.ObjectRef requestQueue = new Ref.ObjectRef();
         requestQueue.element = Volley.newRequestQueue(this);
         ((RecyclerView) this.findCachedViewById(ViewIds.posts_recyclerview)).setLayoutManager(new LinearLayoutManager(this));
         ((RequestQueue) requestQueue.element).add(new JsonObjectRequest(Request.Method.POST, ApiUrls.GET_NOTIFICATION_USER_LIST_URL, (JSONObject) requestJson.element, new NotificationResponseListener2<>(this), new NotificationErrorListener(this)));
         ((SwipeRefreshLayout) this.findCachedViewById(ViewIds.refreshLayout)).setOnRefreshListener(new NotificationRefreshListener(this, requestJson, requestQueue));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      int itemId = item.getItemId();
      // Only the toolbar home arrow is handled here; it finishes the activity. Every other item
      // goes to the default handling.
      if (itemId != android.R.id.home) {
         return super.onOptionsItemSelected(item);
      }
      this.finish();
      return true;
   }

   public final void setCanLoadMore(boolean canLoadMore) {
      this.canLoadMore = canLoadMore;
   }

   public final void setPage(int page) {
      this.page = page;
   }

   public final int getPage() {
      return this.page;
   }

   public final JSONArray getNotificationJson() {
      return this.notificationJson;
   }

   public final void setNotificationJson(JSONArray notificationJson) {
      this.notificationJson = notificationJson;
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
