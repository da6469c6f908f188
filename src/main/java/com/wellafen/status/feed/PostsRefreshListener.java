/*
 * Handles a posts reply for TypedPostsFragment through its PostsScrollListener host, like
 * PostsLoadListener but without insertAds. On success 1, each item of "data" is appended to the
 * fragment's posts, hasMore follows the page size and the posts_recyclerview adapter is notified.
 * Otherwise the page counter drops by one and the server's "message" is shown as a toast. The
 * loader is hidden after either branch, and PostsRefreshErrorListener takes the same counter and
 * loader steps on a network failure.
 */
package com.wellafen.status.feed;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.wellafen.status.ViewIds;

import org.json.JSONException;
import org.json.JSONObject;

final class PostsRefreshListener<T> implements com.android.volley.Response.Listener<JSONObject> {
   final PostsScrollListener host;

   PostsRefreshListener(PostsScrollListener host) {
      this.host = host;
   }

   @Override
   public final void onResponse(JSONObject response) {
      try {
         if (response.getInt("success") == 1) {
            Log.e("arraylist new", response.toString());
            int index = 0;

            // response.getJSONArray("data") returns the same stored array on each call, so count
            // and items come from one list. count is read once.
            for(int count = response.getJSONArray("data").length(); index < count; ++index) {
               JSONObject item = response.getJSONArray("data").getJSONObject(index);
               this.host.fragment.getPosts().put(item);
            }

            // Fewer than ten items, say 4, sets hasMore false; 10 or more sets it true.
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
            } else {
               // With no adapter set, this throws NullPointerException and skips the loader step
               // below.
               kotlin.jvm.internal.Intrinsics.throwNpe();
               throw null;
            }
         } else {
            TypedPostsFragment fragment = this.host.fragment;
            fragment.setPage(fragment.getPage() - 1);
            Context context = this.host.fragment.mView.getContext();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(context, "mView.context");
            String message = response.getString("message");
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(message, "response.getString(\"message\")");
            org.jetbrains.anko.ToastsKt.toast(context, message);
         }

         // Hidden after both branches, but not when a JSONException or the missing-adapter throw
         // leaves the method early.
         ProgressBar loader = (ProgressBar)this.host.fragment.mView.findViewById(ViewIds.loader);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(loader, "mView.loader");
         loader.setVisibility(View.GONE);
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
