/*
 * Autocomplete popup presenter that searches tag categories on the server and lists each result
 * with its icon, name and clickable tags. onQuery posts the current text together with the tags
 * already chosen in PostImage. PostEditorArrayListener handles the reply and
 * PostEditorToastErrorListener handles a failure. CategoryAdapter draws rows from the categories
 * array, and each row sends its tag clicks to PostEditorTagSelectListener along with the tag names
 * and their ids.
 */
package com.wellafen.status.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.wellafen.status.ApiUrls;
import com.wellafen.status.AppConstants;
import com.wellafen.status.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.gujun.android.taggroup.TagGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TagSearch extends com.otaliastudios.autocomplete.RecyclerViewPresenter<Object> {

    protected CategoryAdapter adapter;
    EditText searchEdit;
    PostImage postImage;
    /**
     * Starts empty, so the popup shows no rows until this array holds results; the adapter reads
     * it directly for each count and bind.
     */
    JSONArray categories = new JSONArray();
    /**
     * The caller's JSON object, reused and changed in place on every query.
     */
    JSONObject requestJson;

    public TagSearch(final Context context, JSONObject json, EditText edit, PostImage image) {
        super(context);
        requestJson = json;
        searchEdit = edit;
        postImage = image;
    }

    @Override
    protected void onQuery(CharSequence query) {
        // Only a query of exactly one space is skipped; an empty query still sends a search.
        if (!TextUtils.equals(query, " ")) {
            try {
                requestJson.put("search", query.toString());
                requestJson.put("tags", postImage.buildTagParams());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.e("jsondtring", requestJson.toString());
            // Each query builds a new Volley request queue.
            com.android.volley.toolbox.Volley.newRequestQueue(getContext()).add(new com.android.volley.toolbox.JsonObjectRequest(Request.Method.POST, ApiUrls.GET_SEARCHED_TAGS_URL, requestJson, new PostEditorArrayListener(this), new PostEditorToastErrorListener(this)));
        }
    }

    @Override
    protected com.otaliastudios.autocomplete.AutocompletePresenter.PopupDimensions getPopupDimensions() {
        com.otaliastudios.autocomplete.AutocompletePresenter.PopupDimensions layoutConfig = new com.otaliastudios.autocomplete.AutocompletePresenter.PopupDimensions();
        // The popup sizes itself to its content in both directions.
        layoutConfig.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutConfig.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return layoutConfig;
    }

    @Override
    protected RecyclerView.Adapter instantiateAdapter() {
        // The adapter field stays null until this runs.
        adapter = new CategoryAdapter();
        return adapter;
    }

    class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryHolder> {
        final TagSearch tagSearch = TagSearch.this;

        @Override
        public int getItemCount() {
            return categories.length();
        }

        @Override
        public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CategoryHolder(LayoutInflater.from(TagSearch.this.getContext()).inflate(R.layout.item_tag_search, parent, false));
        }

        @Override
        public void onBindViewHolder(CategoryHolder holder, int position) {
            try {
                JSONObject category = categories.getJSONObject(position);
                Log.e("liosrt",category.toString());
                holder.questionText.setText(category.getString("category_name"));
                // The icon URL is the base value, then upload/categoryimage/, then the category's
                // icon file name.
                com.bumptech.glide.Glide.with(TagSearch.this.getContext()).load(AppConstants.secondValue + "upload/categoryimage/" + category.getString("icon")).into(holder.icon);
                // Splitting on # drops trailing empty parts but keeps a leading one: "a#b" gives
                // [a, b] and "#a#b" gives [, a, b].
                String tags[] = category.getString("tags").split("#");
                holder.tagGroup.setTags(tags);
                // Split the same way as the names, so a tag and its id share a position only when
                // both strings list them in the same order.
                final String tagIds[]= category.getString("tagids").split("#");

                holder.tagGroup.setOnTagClickListener(new PostEditorTagSelectListener(CategoryAdapter.this,tags,tagIds));
            } catch (JSONException e) {
                // A missing key is only printed, so a recycled row can keep the text, icon or tags
                // of its earlier item.
                e.printStackTrace();
            }
        }

        public class CategoryHolder extends RecyclerView.ViewHolder {

            private View itemView;
            private TextView questionText;
            private TagGroup tagGroup;
            private CircleImageView icon;

            public CategoryHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                questionText = (TextView) itemView.findViewById(R.id.question);
                icon=(CircleImageView)itemView.findViewById(R.id.profile_pic);

                tagGroup=(TagGroup)itemView.findViewById(R.id.tag_group);

            }
        }
    }
}
