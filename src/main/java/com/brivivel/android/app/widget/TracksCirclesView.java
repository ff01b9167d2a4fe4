/*
 * Draws one filled circle per color, left to right with a fixed gap, centered vertically within
 * the padding. The diameter and gap are read once from dimension resources at construction.
 * setColors re-measures because the width depends on the count, then redraws.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brivivel.android.app.R;

/**
 * A row of small circles, one per track of a session, each in its track's color.
 */
public class TracksCirclesView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int diameter;
    private final int gap;
    private int[] colors = new int[0];

    public TracksCirclesView(Context context) {
        this(context, null);
    }

    public TracksCirclesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TracksCirclesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        diameter = getResources().getDimensionPixelSize(R.dimen.track_circle_size);
        gap = getResources().getDimensionPixelSize(R.dimen.track_circle_gap);
    }

    public void setColors(int[] colors) {
        // The array is copied, so later changes to the caller's array show only after another
        // call, and a null array throws here.
        this.colors = colors.clone();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, 3 colors with a 10 px diameter and a 4 px gap give 30 + 8 = 38 px, and no
        // colors give 0 rather than a negative gap.
        int width = colors.length == 0 ? 0 : colors.length * diameter + (colors.length - 1) * gap;
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(diameter + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = diameter / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            // The center of circle i lies i steps of diameter plus gap past the left padding, plus
            // one radius.
            canvas.drawCircle(getPaddingLeft() + i * (diameter + gap) + radius, cy, radius, paint);
        }
    }
}
