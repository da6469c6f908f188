/*
 * Appends one page of user results to SearchFragment's users array through its UserScrollListener
 * host. A reply with success 1 puts each item of "data" onto getUsers(), sets hasMore from the
 * page size and notifies the usersList adapter. Any other reply lowers the type counter by one.
 * UsersPageErrorListener takes the same type step on a network failure and also sets hasMore true.
 */
package com.wellafen.status.feed;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.wellafen.status.ViewIds;

import org.json.JSONException;
import org.json.JSONObject;

final class UsersPageListener<T> implements com.android.volley.Response.Listener<JSONObject> {
   final UserScrollListener host;

   UsersPageListener(UserScrollListener host) {
      this.host = host;
   }

   @Override
   public final void onResponse(JSONObject response) {
      try {
         if (response.getInt("success") == 1) {
            Log.e("arraylist new", response.toString());
            int index = 0;

            // count is read once and each pass fetches the same stored array, so a reply of 3
            // items appends exactly 3, in order.
            for(int count = response.getJSONArray("data").length(); index < count; ++index) {
               JSONObject item = response.getJSONArray("data").getJSONObject(index);
               this.host.fragment.getUsers().put(item);
            }

            // Ten items is a full page: 10 sets hasMore true, 9 sets it false. The type counter was
            // already moved on when the request was sent.
            if (response.getJSONArray("data").length() < 10) {
               this.host.fragment.setHasMore(false);
            } else {
               this.host.fragment.setHasMore(true);
            }

            RecyclerView list = (RecyclerView)this.host.fragment.getView().findViewById(ViewIds.usersList);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(list, "mView.usersList");
            RecyclerView.Adapter adapter = list.getAdapter();
            if (adapter != null) {
               adapter.notifyDataSetChanged();
            } else {
               // With no adapter on usersList this throws NullPointerException, after the items
               // have already been appended.
               kotlin.jvm.internal.Intrinsics.throwNpe();
               throw null;
            }
         } else {
            SearchFragment fragment = this.host.fragment;
            // Unlike UsersPageErrorListener, this path leaves hasMore unchanged.
            fragment.setType(fragment.getType() - 1);
         }
      } catch (JSONException e) {
         throw rethrow(e);
      }
   }

   // Throws a checked exception without wrapping or declaring it
   @SuppressWarnings("unchecked")
   private static <E extends Throwable> RuntimeException rethrow(Throwable error) throws E {
      throw (E) error;
   }
}
