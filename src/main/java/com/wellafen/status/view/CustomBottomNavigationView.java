/*
 * Draws a bottom navigation bar whose top edge dips in a smooth curve at the centre. The view's
 * own background is made transparent, and onDraw fills a path in R.color.colorBackground.
 * onSizeChanged rebuilds that path from the current width and height, so the path stays empty and
 * nothing is filled until the view has a size.
 */
package com.wellafen.status.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.wellafen.status.R;

public class CustomBottomNavigationView extends BottomNavigationView {

    /**
     * Sets the notch width: the notch reaches 2 * 64 + 21 = 149 pixels either side of the centre.
     */
    private final int notchRadius = 64;
    private Point startPoint = new Point();
    private Point centerPoint = new Point();
    private Point startControl = new Point();
    private Point leftControl = new Point();
    private Point peakPoint = new Point();
    private Point endPoint = new Point();
    private Point rightControl = new Point();
    private Point endControl = new Point();
    private Paint paint;
    private Path path;
    private int width;
    private int height;

    public CustomBottomNavigationView(Context context) {
        super(context);
        init();
    }

    public CustomBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        path = new Path();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorBackground));

        // Only the filled path shows the colour; everything outside it stays transparent.
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = getWidth();
        height = getHeight();

        // For a width of 1080: start (391, 0), centre (540, 80) and end (689, 0). The control
        // points are (471, 0), (476, 80), (604, 80) and (609, 0).
        startPoint.set((width / 2) - (notchRadius * 2) - 21, 0);
        centerPoint.set(width / 2, 80);
        // peakPoint now refers to the same Point object as centerPoint, so the right curve starts
        // exactly where the left one ends.
        peakPoint = centerPoint;
        endPoint.set((width / 2) + (notchRadius * 2) + 21, 0);
        startControl.set(startPoint.x + notchRadius + (notchRadius / 4), startPoint.y);
        leftControl.set(centerPoint.x - notchRadius * 2 + notchRadius, centerPoint.y);
        rightControl.set(peakPoint.x + notchRadius * 2 - notchRadius, peakPoint.y);
        endControl.set(endPoint.x - (notchRadius + (notchRadius / 4)), endPoint.y);
        // Rebuild the outline with a curved notch at the top centre
        path.reset();

        // The outline runs along the top edge to the notch, follows two cubic curves down to 80
        // pixels deep and back up, and then goes round the right, bottom and left edges.
        path.moveTo(0, 0);
        path.lineTo(startPoint.x, startPoint.y);
        path.cubicTo(startControl.x, startControl.y,
                leftControl.x, leftControl.y,
                centerPoint.x, centerPoint.y);
        path.cubicTo(rightControl.x, rightControl.y,
                endControl.x, endControl.y,
                endPoint.x, endPoint.y);
        path.lineTo(width, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();
    }
}
