package com.wellafen.status.feed;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.wellafen.status.ViewIds;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Appends one more page of post results to the fragment's post array and refreshes the post list.
 */
final class PostsPageListener<T> implements com.android.volley.Response.Listener<JSONObject> {
   final PostScrollListener host;

   PostsPageListener(PostScrollListener host) {
      this.host = host;
   }

   @Override
   public final void onResponse(JSONObject response) {
      try {
         if (response.getInt("success") == 1) {
            Log.e("arraylist new", response.toString());
            int index = 0;

            // Items are appended, not replaced, so earlier pages stay in the array.
            for(int count = response.getJSONArray("data").length(); index < count; ++index) {
               JSONObject item = response.getJSONArray("data").getJSONObject(index);
               this.host.fragment.getPosts().put(item);
            }

            // Ten items is a full page: 10 turns loading on, 7 turns it off. The postPage counter was
            // already moved on when the request was sent.
            if (response.getJSONArray("data").length() < 10) {
               this.host.fragment.setCanLoadPosts(false);
            } else {
               this.host.fragment.setCanLoadPosts(true);
            }

            RecyclerView list = (RecyclerView)this.host.fragment.getView().findViewById(ViewIds.postList);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(list, "mView.postList");
            RecyclerView.Adapter adapter = list.getAdapter();
            if (adapter != null) {
               adapter.notifyDataSetChanged();
            } else {
               kotlin.jvm.internal.Intrinsics.throwNpe();
               throw null;
            }
         } else {
            // When success is not 1, nothing is appended and the postPage counter goes down by one.
            SearchFragment fragment = this.host.fragment;
            fragment.setPostPage(fragment.getPostPage() - 1);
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
