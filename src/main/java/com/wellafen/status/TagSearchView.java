/*
 * Drives an autocomplete popup for tagging a GIF post. Each query is posted, together with the
 * post's current tags, to the tag search endpoint, and each category in the reply becomes a row. A
 * row shows a category name, an icon and a group of tags. Clicking a tag goes to TagClickListener,
 * which replaces the typed query and adds the tag to the PostGif. The data array is shared: the
 * response listener replaces it and the adapter reads it by position.
 */
package com.wellafen.status;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;
import com.wellafen.status.view.PostGif;
import com.otaliastudios.autocomplete.AutocompletePresenter;
import com.otaliastudios.autocomplete.RecyclerViewPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import me.gujun.android.taggroup.TagGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagSearchView extends RecyclerViewPresenter<Object> {

	protected TagAdapter adapter;
	/**
	 * The request body is reused across queries; "search" and "tags" are overwritten each time,
	 * and any other keys the caller put in stay.
	 */
	JSONObject params;
	EditText searchInput;
	PostGif postGif;

	/**
	 * Starts empty, so the adapter reports no rows before the first reply.
	 */
	JSONArray data = new JSONArray();

	public TagSearchView(Context context, JSONObject  params, EditText searchInput, PostGif postGif) {
		super(context);
		this.params = params;
		this.searchInput = searchInput;
		this.postGif = postGif;
	}

	@Override
	protected void onQuery(CharSequence query) {
		// A query of exactly one space sends no request; any other query, including an empty one,
		// does.
		if(!" ".equals(String.valueOf(query))) {

			try {
				params.put("search", query.toString());
				params.put("tags", postGif.getTagJson());
			} catch (JSONException e) {
				// A failed put is only logged, and the request is still sent with whatever the
				// body held.
				e.printStackTrace();
			}

			Log.e("jsondtring", params.toString());

			// Replies can arrive in any order, and whichever arrives last sets the list.
			AppApplication.getRequestQueue(getContext()).add(new JsonObjectRequest(Request.Method.POST,
					ApiUrls.GET_SEARCHED_TAGS_URL,
					params,
					new TagSearchResponseListener(this),
					new TagSearchErrorListener(this)));
		}
	}

	@Override
	protected AutocompletePresenter.PopupDimensions getPopupDimensions() {
		AutocompletePresenter.PopupDimensions dimensions = new AutocompletePresenter.PopupDimensions();
		dimensions.width = FrameLayout.LayoutParams.WRAP_CONTENT;
		dimensions.height = FrameLayout.LayoutParams.WRAP_CONTENT;
		return dimensions;
	}

	@Override
	protected RecyclerView.Adapter instantiateAdapter() {
		// The adapter is kept so TagSearchResponseListener can notify it after replacing the data.
		adapter = new TagAdapter();
		return adapter;
	}

	class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {

		/**
		 * Gives TagClickListener a path to the outer view's input field and post.
		 */
		final TagSearchView searchView = TagSearchView.this;

		@Override
		public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new TagViewHolder(LayoutInflater.from(TagSearchView.this.getContext()).inflate(R.layout.item_tag_search, parent, false));
		}

		@Override
		public void onBindViewHolder(TagViewHolder holder, int position) {
			try {
				// Rows map one-to-one onto the data array, so the position indexes it directly.
				JSONObject data = TagSearchView.this.data.getJSONObject(position);

				Log.e("liosrt", data.toString());

				holder.titleText.setText(data.getString("category_name"));
				// The icon address is AppConstants.secondValue, then "upload/categoryimage/", then
				// the row's "icon" value.
				Glide.with(TagSearchView.this.getContext())
						.load(AppConstants.secondValue + "upload/categoryimage/" + data.getString("icon"))
						.into(holder.iconImage);

				// Both strings are split on '#', and the two arrays must line up by index, because
				// the click listener finds a tag's id from the tag's position.
				final String tags[] =  data.getString("tags").split("#");
				holder.tagGroup.setTags(tags);
				final String ids[] = data.getString("tagids").split("#");

				// A new listener is set on each bind, so a recycled row stops using the previous
				// row's tags and ids.
				holder.tagGroup.setOnTagClickListener(new TagClickListener(this, tags, ids));

			} catch (JSONException e) {
				// If a field is missing, the row is left partly bound, and its views may still
				// show what the holder displayed before.
				e.printStackTrace();
			}
		}

		@Override
		public int getItemCount() {
			// The count is read from the shared array each time, so it follows each replacement
			// once the adapter is notified.
			return TagSearchView.this.data.length();
		}

		public class TagViewHolder extends RecyclerView.ViewHolder {

			private View itemView;
			private TextView titleText;
			private CircleImageView iconImage;
			private TagGroup tagGroup;

			/**
			 * Views are looked up once per holder and reused across binds.
			 */
			public TagViewHolder(View itemView) {
				super(itemView);

				this.itemView = itemView;

				titleText = itemView.findViewById(R.id.question);
				iconImage = itemView.findViewById(R.id.profile_pic);
				tagGroup = itemView.findViewById(R.id.tag_group);
			}
		}
	}
}
