/*
 * ImageView that takes the width it is offered and sets its height from the drawable's aspect
 * ratio. When there is no drawable, or its intrinsic width is zero or unknown, it falls back to
 * normal measuring.
 */
package com.wellafen.status.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class ShareImageView extends ImageView {

    public ShareImageView(Context context) {
        super(context);
    }

    public ShareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Drawable d = this.getDrawable();

        if (d != null && d.getIntrinsicWidth() > 0) {
            // Fill the given width and keep the drawable's aspect ratio.
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Integer arithmetic truncates, and the height spec is ignored. For example, a 400x300
            // drawable in a 1080-pixel width gives 300*1080/400 = 810. The width check above
            // prevents division by zero.
            int height = d.getIntrinsicHeight() * width / d.getIntrinsicWidth();
            this.setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

}
