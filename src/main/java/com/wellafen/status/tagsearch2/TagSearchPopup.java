/*
 * Autocomplete presenter that fetches matching tags from the server as the user types and lists
 * them in a RecyclerView popup. Each query writes the search text and the tags already in postText
 * into the params object and posts it. TagSearchResponseListener then swaps in the reply's "data"
 * array and refreshes the adapter. Each row shows a category name, its icon and a TagGroup of its
 * tags, and clicking a tag is handled by TagClickListener. The adapter is set only in
 * instantiateAdapter, and the response listener calls it, so instantiateAdapter must have run
 * before a reply arrives.
 */
package com.wellafen.status.tagsearch2;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.otaliastudios.autocomplete.AutocompletePresenter;
import com.otaliastudios.autocomplete.RecyclerViewPresenter;

import com.wellafen.status.ApiUrls;
import com.wellafen.status.AppConstants;
import com.wellafen.status.R;
import com.wellafen.status.view.PostText;

import de.hdodenhof.circleimageview.CircleImageView;

import me.gujun.android.taggroup.TagGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagSearchPopup extends RecyclerViewPresenter<Object> {
    protected TagSearchAdapter adapter;
    /**
     * Starts empty, so getItemCount returns 0 before the first reply.
     */
    JSONArray results = new JSONArray();
    /**
     * Changed on every query. The "search" and "tags" keys overwrite their previous values, and
     * any other keys the caller set stay in place.
     */
    JSONObject params;

    EditText searchInput;
    PostText postText;



    public TagSearchPopup(Context context, JSONObject params, EditText searchInput, PostText postText) {
        super(context);
        this.params = params;
        this.searchInput = searchInput;
        this.postText = postText;
    }

    @Override
    protected void onQuery(CharSequence query) {
        // A query that is exactly one space sends no request. Any other text sends one, including
        // an empty query.
        if (!" ".contentEquals(query)) {
            try {
                this.params.put("search", query.toString());
                this.params.put("tags", this.postText.buildTagsJson());
            } catch (JSONException e) {
                // A JSON error here is only printed, and the request is still sent with whatever
                // params currently holds.
                e.printStackTrace();
            }

            Log.e("jsondtring", this.params.toString());



            Volley.newRequestQueue(getContext()).add(new JsonObjectRequest(Request.Method.POST, ApiUrls.GET_SEARCHED_TAGS_URL, this.params, new TagSearchResponseListener(this), new TagSearchErrorListener(this)));
        }
    }

    @Override
    protected AutocompletePresenter.PopupDimensions getPopupDimensions() {
        AutocompletePresenter.PopupDimensions dimensions = new AutocompletePresenter.PopupDimensions();

        // Both dimensions wrap their content, so the popup sizes itself to fit its rows.
        dimensions.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        dimensions.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return dimensions;
    }

    @Override
    protected RecyclerView.Adapter instantiateAdapter() {
        this.adapter = new TagSearchAdapter();
        return this.adapter;
    }

    class TagSearchAdapter extends RecyclerView.Adapter<TagSearchPopup.TagSearchAdapter.TagViewHolder> {
        final TagSearchPopup popup = TagSearchPopup.this;

        @Override
        public int getItemCount() {
            return TagSearchPopup.this.results.length();
        }

        @Override
        public void onBindViewHolder(TagViewHolder tagViewHolder, int position) {
            try {
                JSONObject item = TagSearchPopup.this.results.getJSONObject(position);
                Log.e("liosrt", item.toString());
                tagViewHolder.categoryName.setText(item.getString("category_name"));
                Glide.with(TagSearchPopup.this.getContext()).load(AppConstants.secondValue + "upload/categoryimage/" + item.getString("icon")).into(tagViewHolder.icon);

                // Tags and tag ids arrive as "#"-separated strings that are split into parallel
                // arrays. For example, "a#b" and "4#9" give the labels {a, b} and the ids {4, 9},
                // and TagClickListener matches a label to its id by position.
                String[] split = item.getString("tags").split("#");
                tagViewHolder.tagGroup.setTags(split);
                // A new click listener is set on every bind, because a recycled holder may now
                // show a different row's tags.
                tagViewHolder.tagGroup.setOnTagClickListener(new TagClickListener(this, split, item.getString("tagids").split("#")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public TagViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new TagViewHolder(LayoutInflater.from(TagSearchPopup.this.getContext()).inflate(R.layout.item_tag_search, viewGroup, false));
        }

        public class TagViewHolder extends RecyclerView.ViewHolder {
            private View root;
            private TextView categoryName;
            private CircleImageView icon;
            private TagGroup tagGroup;

            public TagViewHolder(View view) {
                super(view);
                this.root = view;
                this.categoryName = view.findViewById(R.id.question);
                this.icon = view.findViewById(R.id.profile_pic);
                this.tagGroup = view.findViewById(R.id.tag_group);
            }
        }
    }
}
