/*
 * A framed button whose label and side image sit in a TextView inflated from a layout, and whose
 * styled background is recolored rather than replaced. The constructor reads all styled attributes
 * once, then installs the background, padding, text and image in that order. setBackgroundColor
 * and setBackgroundRadius store new values and repaint through updateBackground, which treats
 * ripple, state-list and plain gradient backgrounds differently. Color.RED marks that no button
 * color was given, so neither init nor setBackgroundRadius ever applies red.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v7.widget.DrawableUtils;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.utils.Utils;

public class BrivivelButton extends FrameLayout{

    /**
     * The styled background; updateBackground decides by its type how to recolor it.
     */
    private Drawable mBackgroundDrawable;
    /**
     * Corner radius in pixels, applied to every recolored shape.
     */
    private float mBackgroundRadius;
    /**
     * Current button color; Color.RED means unset.
     */
    private int mBackgroundColor;
    private TextView mTextView;

    public BrivivelButton(Context context) {
        this(context, null);
    }

    public BrivivelButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrivivelButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        // The layout must be inflated into this view before findViewById looks up the text view
        // below.
        LayoutInflater.from(context).inflate(R.layout.widget_brivivel_button, this);

        // Values fall back first to defStyleAttr, then to the BrivivelButton style resource.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.BrivivelButton,
                defStyleAttr,
                R.style.BrivivelButton);

        // The default of 8 is in pixels, since getDimension returns pixels. Top and bottom fall
        // back to it, while left and right always use it.
        float defPadding = a.getDimension(R.styleable.BrivivelButton_android_padding, 8);
        float paddingTop = a.getDimension(R.styleable.BrivivelButton_android_paddingTop, defPadding);
        float paddingBottom = a.getDimension(R.styleable.BrivivelButton_android_paddingBottom, defPadding);

        // The style must supply a background here, because the logging below calls methods on it.
        mBackgroundDrawable = a.getDrawable(R.styleable.BrivivelButton_android_background);

        timber.log.Timber.d("can safety mutate background = " + DrawableUtils.canSafelyMutateDrawable(mBackgroundDrawable));
        timber.log.Timber.d("this = " + this + ", backgroundDrawable = " + mBackgroundDrawable + ", constantState = " + mBackgroundDrawable.getConstantState());

        // The default radius is 2dp converted to pixels.
        mBackgroundRadius = a.getDimension(R.styleable.BrivivelButton_buttonBackgroundRadius,
                Utils.dipToPixels(context, 2));

        mBackgroundColor = a.getColor(R.styleable.BrivivelButton_buttonBackgroundColor, Color.RED);

        // The styled drawable is installed as is and stays unchanged when no button color is
        // given.
        setBackground((mBackgroundDrawable));

        // Red is the unset default read above, so only an explicit non-red color starts a recolor.
        if (mBackgroundColor != Color.RED) {
            setBackgroundColor(mBackgroundColor);
        }

        setPadding((int) defPadding, (int) paddingTop, (int) defPadding, (int) paddingBottom);

        // Missing or empty text leaves whatever text the inflated layout already shows.
        CharSequence text = a.getText(R.styleable.BrivivelButton_android_text);
        int textColor = a.getColor(R.styleable.BrivivelButton_android_textColor, Color.WHITE);
        float textSize = a.getDimension(R.styleable.BrivivelButton_android_textSize, getResources().getDimensionPixelSize(R.dimen.text_normal));
        // The size is read in pixels, font scale included, so it is divided by density and set in
        // dp; 24px at density 2 becomes 12dp.
        textSize = textSize / getResources().getDisplayMetrics().density;

        // The inflated layout must contain a TextView with id text, or this cast or the calls
        // below fail.
        mTextView = ((TextView) findViewById(R.id.text));
        if (!TextUtils.isEmpty(text)) {
            mTextView.setText(text);
        }
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        mTextView.setTextColor(textColor);

        Drawable imageDrawable = a.getDrawable(R.styleable.BrivivelButton_buttonImageLeft);
        Drawable imageDrawableRight = a.getDrawable(R.styleable.BrivivelButton_buttonImageRight);

        // The left image wins: when both are given, the right one is ignored.
        if (imageDrawable != null) {
            setImageDrawable(imageDrawable);
        } else if (imageDrawableRight != null) {
            setImageDrawableRight(imageDrawableRight);
        }

        // Once recycled, the TypedArray must not be read again, so every attribute is taken before
        // this point.
        a.recycle();

    }

    /**
     * This replaces all four compound drawables, so setting a left image clears any right one.
     */
    public void setImageDrawable(Drawable drawable) {
        mTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * This also clears any left image, since the other three slots are set to null.
     */
    public void setImageDrawableRight(Drawable drawable) {
        mTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    /**
     * Unlike View's version, this keeps the styled background shape and recolors it instead of
     * swapping in a plain color.
     */
    @Override
    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
        updateBackground();
    }

    /**
     * On Lollipop and later, a ripple background is rebuilt with a darker ripple color and a
     * rounded shape of the color as both content and mask. In a state list, each child is
     * recolored: the last child gets the color itself and earlier ones the darker shade. A single
     * gradient just gets the color and radius, and any other type is left untouched.
     */
    private void updateBackground() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mBackgroundDrawable instanceof RippleDrawable) {
            setBackground(new RippleDrawable(ColorStateList.valueOf(Utils.darkerColor(mBackgroundColor)),
                    Utils.getRoundedColoredDrawable(mBackgroundColor, mBackgroundRadius),
                    Utils.getRoundedColoredDrawable(mBackgroundColor, mBackgroundRadius)));
        } else if (mBackgroundDrawable instanceof StateListDrawable) {

            // Children are read from the container's constant state, and each one is mutated
            // before its color and radius are changed.
            DrawableContainer.DrawableContainerState states = (DrawableContainer.DrawableContainerState) mBackgroundDrawable.getConstantState();
            Drawable[] outerDrawables = states.getChildren();

            // With three children, indices 0 and 1 get the darker color and index 2 the base
            // color.
            for (int i = 0; i < states.getChildCount(); i++) {
                Drawable outerDrawable = outerDrawables[i];

                timber.log.Timber.d("can safety mutate outerDrawable = " + DrawableUtils.canSafelyMutateDrawable(outerDrawable));

                if (outerDrawable instanceof GradientDrawable) {
                    if (i == states.getChildCount() - 1) {
                        ((GradientDrawable) outerDrawable.mutate()).setColor(mBackgroundColor);
                        ((GradientDrawable) outerDrawable.mutate()).setCornerRadius(mBackgroundRadius);
                    } else {
                        ((GradientDrawable) outerDrawable.mutate()).setColor(Utils.darkerColor(mBackgroundColor));
                        ((GradientDrawable) outerDrawable.mutate()).setCornerRadius(mBackgroundRadius);
                    }
                } else if (outerDrawable instanceof LayerDrawable) {
                    // In a layer list only layer 0 is recolored, and it must be a
                    // GradientDrawable, or the cast fails.
                    GradientDrawable drawable = (GradientDrawable) ((LayerDrawable) outerDrawable.mutate()).getDrawable(0);

                    timber.log.Timber.d("can safety mutate drawable = " + DrawableUtils.canSafelyMutateDrawable(drawable));

                    if (i == states.getChildCount() - 1) {
                        ((GradientDrawable)drawable.mutate()).setColor(mBackgroundColor);
                        ((GradientDrawable)drawable.mutate()).setCornerRadius(mBackgroundRadius);
                    } else {
                        ((GradientDrawable)drawable.mutate()).setColor(Utils.darkerColor(mBackgroundColor));
                        ((GradientDrawable)drawable.mutate()).setCornerRadius(mBackgroundRadius);
                    }
                }
            }

        } else if (mBackgroundDrawable instanceof GradientDrawable) {
            ((GradientDrawable) mBackgroundDrawable.mutate()).setColor(mBackgroundColor);
            ((GradientDrawable) mBackgroundDrawable.mutate()).setCornerRadius(mBackgroundRadius);
        }

    }

    /**
     * Stores the radius but repaints only when a non-red color is set; otherwise the radius takes
     * effect at the next setBackgroundColor call.
     */
    public void setBackgroundRadius(float radius) {
        mBackgroundRadius = radius;
        if (mBackgroundColor != Color.RED) {
            setBackgroundColor(mBackgroundColor);
        }
    }

    /**
     * Unlike init, this applies empty text too.
     */
    public void setText(String text) {
        mTextView.setText(text);
    }
}
