/*
 * Fills the search screen from a reply holding "posts", "users" and "tags" arrays. Each array is
 * stored on the SearchFragment first. Then new PostListAdapter, TagAdapter and UserAdapter
 * instances are built from the fragment's getters and set on postList, tagsList and usersList. The
 * tab bar is shown and the posts tab becomes the chosen one, the same state ShowPostsTabListener
 * sets. PostsPageListener, TagsPageListener and UsersPageListener later append to the arrays these
 * same getters return and notify these lists.
 */
package com.wellafen.status.feed;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wellafen.status.R;
import com.wellafen.status.ViewIds;
import com.wellafen.status.adapter.PostListAdapter;
import com.wellafen.status.adapter.TagAdapter;
import com.wellafen.status.adapter.UserAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SearchSuccessListener<T> implements com.android.volley.Response.Listener<JSONObject> {
   final SearchClickListener parent;

   SearchSuccessListener(SearchClickListener parent) {
      this.parent = parent;
   }

   @Override
   public final void onResponse(JSONObject response) {
      try {
         Log.e("search responce", response.toString());
         SearchFragment fragment = this.parent.fragment;
         // The arrays are read in the order posts, users, tags. A missing key throws at that
         // point, leaving any earlier array already replaced and no view changed. For example, a
         // reply with no "tags" stores the new posts and users, but the old adapters stay on the
         // lists.
         JSONArray array = response.getJSONArray("posts");
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(array, "response.getJSONArray(\"posts\")");
         fragment.setPosts(array);
         fragment = this.parent.fragment;
         array = response.getJSONArray("users");
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(array, "response.getJSONArray(\"users\")");
         fragment.setUsers(array);
         fragment = this.parent.fragment;
         array = response.getJSONArray("tags");
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(array, "response.getJSONArray(\"tags\")");
         fragment.setTags(array);
         RecyclerView list = (RecyclerView)this.parent.fragment.getView().findViewById(ViewIds.postList);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(list, "mView.postList");
         // Adapters are built from the getters only after all three setters have run, so each one
         // sees the newly stored array.
         list.setAdapter(new PostListAdapter(this.parent.fragment.getPosts()));
         list = (RecyclerView)this.parent.fragment.getView().findViewById(ViewIds.tagsList);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(list, "mView.tagsList");
         list.setAdapter(new TagAdapter(this.parent.fragment.getTags()));
         list = (RecyclerView)this.parent.fragment.getView().findViewById(ViewIds.usersList);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(list, "mView.usersList");
         list.setAdapter(new UserAdapter(this.parent.fragment.getUsers()));
         LinearLayout layout = (LinearLayout)this.parent.fragment.getView().findViewById(ViewIds.tablayout);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(layout, "mView.tablayout");
         // 0 is View.VISIBLE, so the tab bar appears.
         layout.setVisibility(0);
         TextView tab = (TextView)this.parent.fragment.getView().findViewById(ViewIds.userrtag);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(tab, "mView.userrtag");
         // Below, only posttag gets rounded_green; userrtag and taguser get round_background.
         tab.setBackground(this.parent.fragment.getResources().getDrawable(R.drawable.round_background));
         tab = (TextView)this.parent.fragment.getView().findViewById(ViewIds.posttag);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(tab, "mView.posttag");
         tab.setBackground(this.parent.fragment.getResources().getDrawable(R.drawable.rounded_green));
         tab = (TextView)this.parent.fragment.getView().findViewById(ViewIds.taguser);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(tab, "mView.taguser");
         tab.setBackground(this.parent.fragment.getResources().getDrawable(R.drawable.round_background));
         CoordinatorLayout section = (CoordinatorLayout)this.parent.fragment.getView().findViewById(ViewIds.layoutpost);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(section, "mView.layoutpost");
         // After a search only layoutpost is visible; layouttags and layoutuser get 8, which is
         // View.GONE.
         section.setVisibility(0);
         section = (CoordinatorLayout)this.parent.fragment.getView().findViewById(ViewIds.layouttags);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(section, "mView.layouttags");
         section.setVisibility(8);
         section = (CoordinatorLayout)this.parent.fragment.getView().findViewById(ViewIds.layoutuser);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(section, "mView.layoutuser");
         section.setVisibility(8);
         // The reply is logged a second time, once all the views are set.
         Log.e("getjson", response.toString());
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
