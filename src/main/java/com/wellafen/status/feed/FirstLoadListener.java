/*
 * Handles the JSON reply that fills HomeFragment's category list. The "data" array is stored on
 * the fragment, and a new CategoryAdapter built from it is set on posts_recyclerview. The
 * pull-to-refresh spinner and the progress bar are then turned off. Each view is looked up in the
 * fragment's mView on every call, so that view must exist when the reply arrives.
 */
package com.wellafen.status.feed;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.wellafen.status.ViewIds;
import com.wellafen.status.adapter.CategoryAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class FirstLoadListener<T> implements com.android.volley.Response.Listener<JSONObject> {
   final HomeFragment owner;

   FirstLoadListener(HomeFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onResponse(JSONObject response) {
      try {
         HomeFragment fragment = this.owner;
         JSONArray data = response.getJSONArray("data");
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(data, "response.getJSONArray(\"data\")");
         // Stored before the adapter is built, because the adapter reads the array back through
         // getCategoryJson.
         fragment.setCategoryJson(data);
         RecyclerView list = (RecyclerView)this.owner.getMView().findViewById(ViewIds.posts_recyclerview);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(list, "mView.posts_recyclerview");
         list.setAdapter(new CategoryAdapter(this.owner.getCategoryJson()));
         SwipeRefreshLayout refresh = (SwipeRefreshLayout)this.owner.getMView().findViewById(ViewIds.refreshLayout);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(refresh, "mView.refreshLayout");
         refresh.setRefreshing(false);
         ProgressBar progress = (ProgressBar)this.owner.getMView().findViewById(ViewIds.progress);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(progress, "mView.progress");
         // 8 is View.GONE, so the progress bar leaves the layout.
         progress.setVisibility(8);
      } catch (JSONException e) {
         // A missing or non-array "data" key ends the call here, before any view is touched.
         throw rethrow(e);
      }
   }

   // Throws a checked exception without wrapping or declaring it
   @SuppressWarnings("unchecked")
   private static <E extends Throwable> RuntimeException rethrow(Throwable error) throws E {
      throw (E) error;
   }
}
