/*
 * Runs a search when clicked. Non-empty text from searchText is put under "search" in the
 * JSONObject held by payload, and that object is POSTed to the fragment's getUrl() on a new Volley
 * request queue. The reply goes to SearchSuccessListener and failures go to SearchErrorListener;
 * both are given this listener so they can reach the fragment. Empty text only shakes the field.
 */
package com.wellafen.status.feed;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.wellafen.status.AnimationHelper;
import com.wellafen.status.ViewIds;

import org.json.JSONException;
import org.json.JSONObject;

final class SearchClickListener implements View.OnClickListener {
   final SearchFragment fragment;
   /**
    * Its element must hold a JSONObject, and the same object is reused on every click.
    */
   final kotlin.jvm.internal.Ref.ObjectRef payload;

   SearchClickListener(SearchFragment fragment, kotlin.jvm.internal.Ref.ObjectRef payload) {
      this.fragment = fragment;
      this.payload = payload;
   }

   @Override
   public final void onClick(View clicked) {
      try {
         EditText searchText = (EditText)this.fragment.getView().findViewById(ViewIds.searchText);
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(searchText, "mView.searchText");
         CharSequence query = searchText.getText();
         kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(query, "mView.searchText.text");
         if (query.length() > 0) {
            JSONObject body = (JSONObject)this.payload.element;
            searchText = (EditText)this.fragment.getView().findViewById(ViewIds.searchText);
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(searchText, "mView.searchText");
            // put replaces any earlier "search" value, so each click sends only the current text.
            body.put("search", searchText.getText());
            Log.e("userseqarch", ((JSONObject)this.payload.element).toString());
            // A new RequestQueue is created for every search request.
            com.android.volley.toolbox.Volley.newRequestQueue(this.fragment.getView().getContext()).add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, this.fragment.getUrl(), (JSONObject)this.payload.element, new SearchSuccessListener<>(this), new SearchErrorListener(this)));
         } else {
            // Empty text sends nothing; the field is shaken instead.
            AnimationHelper.shakeView((EditText)this.fragment.getView().findViewById(ViewIds.searchText), this.fragment.getView().getContext());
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
