/*
 * Handles one page of posts for a TypedPostsFragment, reached through its PostsScrollListener
 * host. A reply with success 1 passes its "data" array to insertAds, appends each item of that
 * array to the fragment's posts, sets hasMore from the page size, refreshes the posts_recyclerview
 * adapter and hides the loader. Any other reply hides the loader, lowers the page counter by one
 * and shows the server's "message" as a toast.
 */
package com.wellafen.status.feed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.wellafen.status.ViewIds;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class PostsLoadListener<T> implements com.android.volley.Response.Listener<JSONObject> {
   final PostsScrollListener host;

   PostsLoadListener(PostsScrollListener host) {
      this.host = host;
   }

   @Override
   public final void onResponse(JSONObject response) {
      try {
         // getInt throws JSONException when "success" is absent or not a number, and the loader
         // then stays showing.
         if (response.getInt("success") == 1) {
            Log.e("arraylist new", response.toString());
            TypedPostsFragment fragment = this.host.fragment;
            JSONArray data = response.getJSONArray("data");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(data, "response.getJSONArray(\"data\")");
            fragment.insertAds(data);
            int index = 0;

            // The loop reads the same array that was handed to insertAds, so any entries insertAds
            // adds to it are appended too. count is taken once, before the first item.
            for(int count = data.length(); index < count; ++index) {
               JSONObject item = data.getJSONObject(index);
               this.host.fragment.getPosts().put(item);
            }

            // Ten items count as a full page: 10 sets hasMore true, and 7 sets it false.
            if (response.getJSONArray("data").length() < 10) {
               this.host.fragment.setHasMore(false);
            } else {
               this.host.fragment.setHasMore(true);
            }

            RecyclerView list = (RecyclerView)this.host.fragment.mView.findViewById(ViewIds.posts_recyclerview);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(list, "mView.posts_recyclerview");
            RecyclerView.Adapter adapter = list.getAdapter();
            if (adapter != null) {
               adapter.notifyDataSetChanged();
               ProgressBar loader = (ProgressBar)this.host.fragment.mView.findViewById(ViewIds.loader);
               kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(loader, "mView.loader");
               loader.setVisibility(View.GONE);
            } else {
               // A list with no adapter throws NullPointerException here, and the loader stays
               // visible.
               kotlin.jvm.internal.Intrinsics.throwNpe();
               throw null;
            }
         } else {
            ProgressBar loader = (ProgressBar)this.host.fragment.mView.findViewById(ViewIds.loader);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(loader, "mView.loader");
            loader.setVisibility(View.GONE);
            TypedPostsFragment fragment = this.host.fragment;
            // Lowers the counter by one, the same step PostsRefreshErrorListener takes on a
            // network failure.
            fragment.setPage(fragment.getPage() - 1);
            Context context = this.host.fragment.mView.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context, "mView.context");
            // A missing "message" throws here, after the loader is hidden and the page lowered, so
            // no toast is shown.
            String message = response.getString("message");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(message, "response.getString(\"message\")");
            org.jetbrains.anko.ToastsKt.toast(context, message);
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
