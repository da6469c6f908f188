/*
 * Autocomplete popup that searches tags on a server. Each query other than a single space is
 * written into params together with PostVideo's current tags, then posted with Volley to the tag
 * search URL. TagSearchSuccessListener replaces tagResults with the response's "data" array and
 * refreshes TagAdapter. Each result row shows a category name, an icon loaded by Glide and a
 * TagGroup of its tags. TagClickListener puts a clicked tag into the search field.
 */
package com.wellafen.status.tagsearch;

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
import com.wellafen.status.view.PostVideo;

import de.hdodenhof.circleimageview.CircleImageView;

import me.gujun.android.taggroup.TagGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagSearchFragment extends  RecyclerViewPresenter<Object> {

    protected TagAdapter adapter;
    /**
     * Starts empty, so getItemCount is 0 before any reply; each successful search replaces it
     * whole rather than merging.
     */
    JSONArray tagResults = new JSONArray();
    /**
     * Shared request body changed on every query: "search" and "tags" are overwritten each time,
     * and any other keys supplied by the caller stay.
     */
    JSONObject params;
    EditText searchField;
    PostVideo postVideo;

    public TagSearchFragment(Context context, JSONObject params, EditText searchField, PostVideo postVideo) {
        super(context);
        this.params = params;
        this.searchField = searchField;
        this.postVideo = postVideo;
    }


    @Override
    protected void onQuery(CharSequence s) {
        // Only a query equal to exactly one space sends nothing; "a " is still sent.
        if (!" ".contentEquals(s)) {
            try {
                // A JSONException here is only printed, and the request is still sent with
                // whatever params holds.
                params.put("search", s.toString());
                params.put("tags", postVideo.buildTagJson());
            } catch (JSONException e) {
                e.printStackTrace();
            }


            Log.e("jsondtring", params.toString());

            // A new request queue per query; each success replaces tagResults, so the last reply
            // to arrive decides what the list shows.
            Volley.newRequestQueue(getContext()).add(new JsonObjectRequest(Request.Method.POST, ApiUrls.GET_SEARCHED_TAGS_URL, params, new TagSearchSuccessListener(this), new TagSearchErrorListener(this)));

        }

    }

    @Override
    protected AutocompletePresenter.PopupDimensions getPopupDimensions() {
        AutocompletePresenter.PopupDimensions dimensions = new AutocompletePresenter.PopupDimensions();
        // WRAP_CONTENT in both directions sizes the popup to its rows.
        dimensions.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        dimensions.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        return dimensions;
    }

    /**
     * Kept so the success listener can notify it; null until instantiateAdapter runs.
     */
    @Override
    protected RecyclerView.Adapter instantiateAdapter() {
        adapter = new TagAdapter();
        return adapter;
    }

    class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {

        // outer instance, read by TagClickListener
        final TagSearchFragment fragment = TagSearchFragment.this;

        @Override
        public int getItemCount() {
            return tagResults.length();
        }

        @Override
        public void onBindViewHolder(TagViewHolder viewHolder, int position) {

            try {
                // Each item needs "category_name", "icon", "tags" and "tagids"; a missing key is
                // printed and binding stops there.
                JSONObject category = tagResults.getJSONObject(position);
                Log.e("liosrt",category.toString());

                viewHolder.questionText.setText(category.getString("category_name"));
                // Icon URL is AppConstants.secondValue + "upload/categoryimage/" + the icon value.
                Glide.with(TagSearchFragment.this.getContext()).load(AppConstants.secondValue+"upload/categoryimage/"+category.getString("icon")).into(viewHolder.profilePic);
                // "a#b#c" gives three tags; "tagids" must split into ids in the same order.
                String []tags = category.getString("tags").split("#");
                viewHolder.tagGroup.setTags(tags);

                String []tagids = category.getString("tagids").split("#");
               // A new listener per bind replaces the one left from the row's previous position.
               viewHolder.tagGroup.setOnTagClickListener(new TagClickListener(this,tags,tagids));


            } catch (JSONException e) {
                e.printStackTrace();
            }



        }

        @Override
        public TagViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            return new TagViewHolder(LayoutInflater.from(TagSearchFragment.this.getContext())
                    .inflate(R.layout.item_tag_search, viewGroup, false));
        }

        /**
         * Holds the row's three views, looked up once when the row is inflated and reused on every
         * bind.
         */
        public class TagViewHolder extends RecyclerView.ViewHolder {

            private View itemView;
            private TextView questionText;
            private CircleImageView profilePic;
            private TagGroup tagGroup;

            public TagViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                questionText = itemView.findViewById(R.id.question);
                profilePic = itemView.findViewById(R.id.profile_pic);
                tagGroup = itemView.findViewById(R.id.tag_group);
            }

        }
    }
}
