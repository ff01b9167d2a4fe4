/*
 * A TextInputLayout that builds its own AppCompatEditText instead of taking one from XML and
 * copies text attributes onto it. Errors show in the floating hint rather than below the field.
 * Every state change goes through updateState: getErrorAndSetHint swaps the hint text and style,
 * then the parent's error is set to a single space or null, and the underline tint switches
 * between the error, focused and normal colors. Typing clears the error, and losing focus drops it
 * as well.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brivivel.android.app.R;
import com.brivivel.android.app.utils.Utils;

public class FloatLabelEditText extends TextInputLayout {

    /**
     * Created and added in the constructor; getEditText and the text accessors all delegate to it.
     */
    private AppCompatEditText mEditText;
    /**
     * The normal hint, put back whenever no error is shown.
     */
    private CharSequence mHint;
    /**
     * The underline tints; each is null when its attribute is missing.
     */
    private ColorStateList normalColor, focusColor, errorColor;
    /**
     * The pending error message; a non-empty value makes updateState show it in place of the hint.
     */
    protected CharSequence errorText;

    public FloatLabelEditText(Context context) {
        this(context, null);
    }

    public FloatLabelEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatLabelEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mEditText = new AppCompatEditText(context);
        mEditText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mEditText.setBackgroundResource(R.drawable.bg_edit_underline);
        // Sets 4dp of horizontal and 10dp of vertical padding, converted to pixels.
        mEditText.setPadding(Utils.dipToPixels(getContext(), 4), Utils.dipToPixels(getContext(), 10), Utils.dipToPixels(getContext(), 4), Utils.dipToPixels(getContext(), 10));

        // Without attributes none of the settings below run, and mHint stays null.
        if (attrs != null) {

            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.FloatLabelEditText, defStyle, R.style.Brivivel_Widget_EditText_FloatLabel);

            // When no input type is given, the field defaults to plain text.
            final int inputType = a.getInt(R.styleable.FloatLabelEditText_android_inputType, InputType.TYPE_CLASS_TEXT);

            mEditText.setPrivateImeOptions(a.getString(R.styleable.FloatLabelEditText_android_privateImeOptions));
            mEditText.setInputType(inputType);

            // Only the exact text-class password combination gets the default typeface and
            // masking; adding any other flag breaks the equality.
            if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                mEditText.setTypeface(Typeface.DEFAULT);
                mEditText.setTransformationMethod(new PasswordTransformationMethod());
            }

            // The size is read in pixels and applied as pixels, so it is not scaled a second time.
            final int textSize = a.getDimensionPixelSize(R.styleable.FloatLabelEditText_android_textSize, getResources().getDimensionPixelSize(R.dimen.text_medium));
            mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            // The gap between the text and the side drawables, 8dp by default.
            final int compoundPadding = a.getDimensionPixelSize(R.styleable.FloatLabelEditText_android_drawablePadding, Utils.dipToPixels(getContext(), 8));
            mEditText.setCompoundDrawablePadding(compoundPadding);

            // When the attribute is absent, the field keeps its current IME options.
            int imeOptions = a.getInt(R.styleable.FloatLabelEditText_android_imeOptions, mEditText.getImeOptions());
            mEditText.setImeOptions(imeOptions);

            // The error tint comes from android:colorForeground.
            errorColor = a.getColorStateList(R.styleable.FloatLabelEditText_android_colorForeground);
            focusColor = a.getColorStateList(R.styleable.FloatLabelEditText_floatLabelTintFocused);
            normalColor = a.getColorStateList(R.styleable.FloatLabelEditText_floatLabelTintDefault);

            // The style must define a hint, since toString is called on the result.
            mHint = a.getText(R.styleable.FloatLabelEditText_android_hint).toString();
            errorText = null;

            // The text watcher is attached only later, so setting the initial text clears no
            // error.
            setText(a.getString(R.styleable.FloatLabelEditText_android_text));

            Drawable leftDrawable = a.getDrawable(R.styleable.FloatLabelEditText_android_drawableLeft);
            Drawable rightDrawable = a.getDrawable(R.styleable.FloatLabelEditText_android_drawableRight);
            // Drawables from attributes have no bounds yet, so they are applied at their intrinsic
            // size.
            mEditText.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, rightDrawable, null);

            a.recycle();
        }

        // Any edit calls setError(null), which also refreshes the hint and tint.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setError(null);
            }
        });

        mEditText.setOnFocusChangeListener(this::onFocusChange);

        addView(mEditText);

        // Sets the initial hint and tint; errorText is null here, so the normal hint shows.
        updateState(mEditText.hasFocus());
    }

    // Keeps the error only while the field stays focused.
    final void onFocusChange(View view, boolean hasFocus) {
        // On blur errorText becomes null, so updateState shows the normal hint and normal tint.
        errorText = hasFocus ? errorText : null;
        updateState(hasFocus);
    }

    /**
     * The hint is stored in mHint so it can return after an error, and its normal style is set
     * before the text.
     */
    @Override
    public void setHint(CharSequence hint) {
        setHintTextAppearance(R.style.FloatLabelHintAppearance);
        super.setHint(hint);
        mHint = hint;
    }

    /**
     * The message is stored and shown by updateState in the hint slot, not passed to the parent as
     * given.
     */
    @Override
    public void setError(CharSequence error) {
        errorText = error;
        updateState(mEditText.hasFocus());
    }

    /**
     * For example, an errorText of "Required" becomes the hint in error style and the method
     * returns " ". With an empty or null errorText, the stored hint returns and the result is
     * null.
     */
    private CharSequence getErrorAndSetHint() {
        CharSequence error = null;

        if (!TextUtils.isEmpty(errorText)) {
            setHintTextAppearance(R.style.FloatLabelErrorHintAppearance);
            super.setHint(errorText);
            // A single space keeps the result non-empty, so updateState picks the error tint while
            // no extra message text appears.
            error = " ";
        } else {
            setHintTextAppearance(R.style.FloatLabelHintAppearance);
            super.setHint(mHint);
        }

        return error;
    }

    /**
     * The error tint wins over focus; otherwise the focused field gets focusColor and the
     * unfocused one normalColor.
     */
    protected void updateState(boolean editTextHasFocus) {
        CharSequence error = getErrorAndSetHint();
        super.setError(error);

        if (!TextUtils.isEmpty(error)) {
            ViewCompat.setBackgroundTintList(mEditText, errorColor);
        } else {
            ViewCompat.setBackgroundTintList(mEditText, editTextHasFocus ? focusColor : normalColor);
        }
    }

    @Override
    public EditText getEditText() {
        return mEditText;
    }

    public Editable getText() {
        return mEditText.getText();
    }

    public void setText(String text) {
        mEditText.setText(text);
    }

    /**
     * Unlike the attribute path, these drawables keep whatever bounds the caller set, so each
     * needs bounds before it will show.
     */
    public void setCompoundDrawables (Drawable left, Drawable top, Drawable right, Drawable bottom) {
        getEditText().setCompoundDrawables(left, top, right, bottom);
    }
}
