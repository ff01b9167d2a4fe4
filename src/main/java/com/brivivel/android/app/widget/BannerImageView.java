package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image across the full width of a card: its height follows the image's proportions, or half
 * the width while there is no image (or one without size, like a color).
 */
public class BannerImageView extends AppCompatImageView {

    private static final float DEFAULT_HEIGHT_RATIO = 0.5f;

    public BannerImageView(Context context) {
        this(context, null);
    }

    public BannerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        Drawable drawable = getDrawable();
        float ratio = DEFAULT_HEIGHT_RATIO;
        // Drawables without a size, such as colors, report -1. Zero or less keeps the default
        // half.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            ratio = (float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        }
        // The height spec is ignored. Example: width 1080, image 800x400, ratio 0.5, height 540.
        setMeasuredDimension(width, Math.round(width * ratio));
    }
}
