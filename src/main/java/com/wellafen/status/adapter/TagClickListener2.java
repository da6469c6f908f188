/*
 * Opens PostFromTag for a tapped tag in TagAdapter. The tag's integer "id", read from getTags() at
 * the stored position, is passed as the string extra "tagid". The captured JSON's "sub_category",
 * with underscores replaced by spaces, is passed as "name".
 */
package com.wellafen.status.adapter;

import android.content.Intent;
import android.view.View;

import com.wellafen.status.view.PostFromTag;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import org.json.JSONObject;

final class TagClickListener2 implements View.OnClickListener {
    final TagAdapter owner;
    final int position;
    final Ref.ObjectRef jsonRef;

    TagClickListener2(TagAdapter tagAdapter, int position, Ref.ObjectRef jsonRef) {
        this.owner = tagAdapter;
        this.position = position;
        this.jsonRef = jsonRef;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent(this.owner.getContext(), PostFromTag.class);
            // getInt also accepts a numeric string such as "7", which is then sent on as the text
            // "7".
            Object object = this.owner.getTags().getJSONObject(this.position).getInt("id");
            intent.putExtra("tagid", String.valueOf(object));
            object = (JSONObject)this.jsonRef.element;
            Intrinsics.checkExpressionValueIsNotNull(object, "jsonObject");
            // The title comes from the captured JSON, while the id comes from the list, so both
            // must describe the same tag.
            object = ((JSONObject)object).getString("sub_category");
            Intrinsics.checkExpressionValueIsNotNull(object, "jsonObject.getString(\"sub_category\")");
            // Example: "love_quotes" becomes "love quotes". The false argument only asks for
            // case-sensitive matching.
            intent.putExtra("name", StringsKt.replace((String)object, "_", " ", false));
            this.owner.getContext().startActivity(intent);
        } catch (Throwable e) {
            // A missing "id" or "sub_category" throws out of onClick before the screen starts.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
