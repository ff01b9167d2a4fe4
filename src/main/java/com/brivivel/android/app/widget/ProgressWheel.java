/*
 * Draws a full ring in the rim paint and, over it, either a clockwise arc from the top sized by
 * the stored percent or, while that percent is zero, a fixed 60-degree arc whose start angle comes
 * from the uptime clock. setProgress clamps the percent and invalidates, and resetProgress returns
 * to spinning through it. The spin needs no animator: each draw at zero percent schedules the next
 * frame while the view is visible.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.brivivel.android.app.R;

/**
 * A ring that fills as an image loads: {@link #setProgress(int)} takes percent (0..100). With
 * no progress yet, a short arc turns round to show that something is going on.
 */
public class ProgressWheel extends View {

    private static final int SPIN_DEGREES_PER_SECOND = 270;
    private static final int SPIN_ARC_DEGREES = 60;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float width = getResources().getDimension(R.dimen.progress_wheel_width);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(width);
        rimPaint.setColor(getResources().getColor(R.color.progress_wheel_rim));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(getResources().getColor(R.color.progress_wheel_bar));
    }

    /**
     * Shows the part done, in percent; values outside 0..100 are taken as the nearest end.
     */
    public void setProgress(int percent) {
        // For example, 150 is stored as 100 and -5 as 0, which starts the spinning arc.
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    /**
     * Back to no progress (spinning).
     */
    public void resetProgress() {
        setProgress(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = getResources().getDimensionPixelSize(R.dimen.progress_wheel_size);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the stroke width is inset so that the stroke stays inside the largest centered
        // square that fits within the padding.
        float inset = rimPaint.getStrokeWidth() / 2;
        float side = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - side) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - side) / 2;
        bounds.set(left + inset, top + inset, left + side - inset, top + side - inset);

        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        if (progress > 0) {
            // -90 degrees is the top of the ring, and the sweep is 3.6 degrees per percent, so 25
            // gives a 90-degree quarter clockwise.
            canvas.drawArc(bounds, -90, progress * 360f / 100, false, barPaint);
        } else {
            // The multiplication runs in long arithmetic on the uptime, so at 2000 ms the start is
            // 2000 * 270 / 1000 = 540, and 540 % 360 = 180.
            float start = (SystemClock.uptimeMillis() * SPIN_DEGREES_PER_SECOND / 1000) % 360;
            canvas.drawArc(bounds, start, SPIN_ARC_DEGREES, false, barPaint);
            // Each spinning frame posts the next one, but only while this view's own visibility is
            // VISIBLE, so the loop stops once it is hidden.
            if (getVisibility() == VISIBLE) {
                postInvalidateOnAnimation();
            }
        }
    }
}
