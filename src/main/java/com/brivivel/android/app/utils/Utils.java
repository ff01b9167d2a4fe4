package com.brivivel.android.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.TracksCirclesView;
import com.github.clans.fab.FloatingActionButton;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import rx.Observable;
import rx.functions.Func0;
import rx.subscriptions.Subscriptions;
import timber.log.Timber;

/**
 * Static helpers shared by the screens and providers.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Returns what the function gives, or the fallback when it throws.
     */
    public static <T> T errorSafeResult(Func0<T> function, T fallback) {
        // Only RuntimeExceptions turn into the fallback; Errors still reach the caller.
        try {
            return function.call();
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /**
     * Returns what the function gives, or null when a null on the way makes it throw a
     * NullPointerException.
     */
    public static <T> T nullSafe(Func0<T> function) {
        try {
            return function.call();
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Returns what the function gives, or the fallback when it gives null or throws a
     * NullPointerException.
     */
    public static <T> T nullSafe(Func0<T> function, T fallback) {
        T result = nullSafe(function);
        // A null result and a NullPointerException both give the fallback, which may itself be
        // null.
        return result != null ? result : fallback;
    }

    /**
     * A supplier that may throw a checked exception.
     */
    public interface CheckedFunc<T> {
        T call() throws Exception;
    }

    /**
     * Returns what the function gives, or null (the error logged) when it throws.
     */
    public static <T> T swallowExceptions(CheckedFunc<T> function) {
        try {
            return function.call();
        } catch (Exception e) {
            Timber.w(e, "swallowed exception");
            return null;
        }
    }

    /**
     * Throws the throwable as it is, also a checked one, without declaring it.
     */
    public static void throwUnchecked(Throwable throwable) {
        // With RuntimeException as the type argument the compiler needs no throws clause. This
        // never returns normally.
        Utils.<RuntimeException>throwAs(throwable);
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> void throwAs(Throwable throwable) throws E {
        // The cast is erased at run time, so the throwable is thrown as it is, with no
        // ClassCastException.
        throw (E) throwable;
    }

    /**
     * A clickable part of a text; a color of its own, or the text view's link color.
     */
    public static class ClickSpan extends ClickableSpan {

        /**
         * Called when the part is tapped.
         */
        public interface OnClickListener {
            void onClick();
        }

        private final OnClickListener listener;
        private final boolean underline;
        /**
         * An Integer, so null can mean "keep the link color".
         */
        private final Integer color;

        public ClickSpan(OnClickListener listener, boolean underline, Integer color) {
            this.listener = listener;
            this.underline = underline;
            this.color = color;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super sets the paint to the link color and underlined; the settings below then
            // override that.
            super.updateDrawState(ds);
            if (color != null) {
                ds.setColor(color);
            }
            ds.setUnderlineText(underline);
        }
    }

    /**
     * Makes the first occurrence of clickableText in the view's text clickable, in the view's link
     * color; spans already in the text stay.
     */
    public static void clickify(TextView view, String clickableText, ClickSpan.OnClickListener listener,
                                boolean underline) {
        // A null color keeps the text view's link color.
        clickify(view, clickableText, new ClickSpan(listener, underline, null));
    }

    /**
     * Makes the first occurrence of clickableText in the view's text clickable, in the given
     * color; spans already in the text stay.
     */
    public static void clickify(TextView view, String clickableText, ClickSpan.OnClickListener listener,
                                boolean underline, int color) {
        clickify(view, clickableText, new ClickSpan(listener, underline, color));
    }

    private static void clickify(TextView view, String clickableText, ClickSpan span) {
        if (textSpan(view, clickableText, span)) {
            // Taps reach a ClickableSpan only with LinkMovementMethod; it is set only when a span
            // was placed.
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Applies the span to the first occurrence of part in the view's text; spans already in the
     * text stay. Does nothing when the text doesn't contain part.
     */
    public static boolean textSpan(TextView view, String part, Object span) {
        CharSequence text = view.getText();
        // A null or empty part counts as not found. Only the first occurrence gets the span.
        int start = TextUtils.isEmpty(part) ? -1 : text.toString().indexOf(part);
        if (start < 0) {
            return false;
        }
        // SpannableString keeps the spans of the text it copies, so earlier spans stay.
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(span, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannable);
        return true;
    }

    /**
     * Logs the error and tells the user: the text of an error explained by
     * {@link RxUtils#explainRpcErrors}, the default message for any other. A dialog over an
     * activity, a toast otherwise.
     */
    public static void userError(Context context, Throwable error, String defaultMessage, String logTag) {
        Timber.e(error, logTag);
        // Only an ExplainedError's message reaches the user; any other gets the default message.
        String message = error instanceof RxUtils.ExplainedError ? error.getMessage() : defaultMessage;
        // An activity that is finishing, or a context that is not an activity, gets a toast
        // instead of a dialog.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new MaterialDialog.Builder(context)
                    .content(message)
                    .positiveText(android.R.string.ok)
                    .show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows a dialog with a title, a message and an OK button.
     */
    public static void showAlert(Context context, String title, String message) {
        new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .positiveText(android.R.string.ok)
                .show();
    }

    /**
     * Focuses the field and opens the soft keyboard on it.
     */
    public static void requestFocusAndKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request the system may turn down.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Closes the soft keyboard of the activity's window the view is in.
     */
    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token belongs to the whole window, so any view in it closes the keyboard.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isValidEmail(String email) {
        // Null and "" are invalid without running the pattern.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active.
        return network != null && network.isConnected();
    }

    public static int dipToPixels(Context context, int dip) {
        // Rounded to the nearest pixel: 3 dip at density 1.5 is 4.5, which gives 5 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics()));
    }

    public static void setViewHeight(View view, int heightPx) {
        // The view must already have layout params (be in a parent or have them set), or this
        // throws a NullPointerException.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = heightPx;
        view.setLayoutParams(params);
    }

    /**
     * Sets the background drawable and keeps the view's padding, which a drawable with padding
     * would replace.
     */
    public static void setupBackgroundResource(View view, int drawableRes) {
        // Read before the call, because setBackgroundResource swaps in the drawable's own padding.
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        view.setBackgroundResource(drawableRes);
        view.setPadding(left, top, right, bottom);
    }

    /**
     * Paints the image in one color, keeping its shape.
     */
    public static void setImageViewOverrideColor(ImageView view, int color) {
        // SRC_IN keeps each pixel's alpha from the image and takes its color from the argument.
        view.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Sets the text and the font family (e.g. "sans-serif-medium").
     */
    public static void textFontFamily(TextView view, String text, String family) {
        view.setText(text);
        view.setTypeface(Typeface.create(family, Typeface.NORMAL));
    }

    /**
     * Colors the button, a darker shade when pressed.
     */
    public static void setFabColor(FloatingActionButton fab, int color) {
        fab.setColorNormal(color);
        // Pressed and ripple colors are both 80% of the normal color's brightness.
        fab.setColorPressed(darkerColor(color));
        fab.setColorRipple(darkerColor(color));
    }

    /**
     * Shows "nothing found" for the query when the search gave no items, hides the view otherwise.
     */
    public static void setEmptyPlaceholderForSearch(int itemCount, String query, TextView view) {
        if (itemCount == 0) {
            view.setText(view.getContext().getString(R.string.nothing_found_for_query, query));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The string resource formatted with the arguments.
     */
    public static CharSequence getText(Context context, int stringRes, Object... args) {
        // The string is always run through String.format, even with no arguments.
        return context.getString(stringRes, args);
    }

    /**
     * "just now" for a time less than a minute ago, else "5 min. ago", "yesterday"...
     */
    public static CharSequence getRelativeTimeSpanString(long millis, Context context) {
        long now = System.currentTimeMillis();
        // Absolute difference, so a time up to a minute in the future also shows "just now".
        if (Math.abs(now - millis) < DateUtils.MINUTE_IN_MILLIS) {
            return context.getString(R.string.just_now);
        }
        // Minute resolution: seconds are never shown, and 5 minutes ago reads "5 min. ago".
        return DateUtils.getRelativeTimeSpanString(millis, now, DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_RELATIVE);
    }

    /**
     * Shows the value, or hides the view when the value is empty.
     */
    public static void setValueOrHide(CharSequence value, TextView view) {
        // Null counts as empty. GONE, so the hidden view takes no space.
        if (TextUtils.isEmpty(value)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(value);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives the view one circle per track of the session, in the track's color ("#RRGGBB"); a
     * track without a readable color gets the default track color.
     */
    public static void setupSessionTracksColors(Context context, TracksCirclesView view, Session session) {
        int defaultColor = context.getResources().getColor(R.color.track_default);
        // No tracks gives an empty array, and the view shows no circles.
        int count = session.hasTracks() ? session.tracks.size() : 0;
        int[] colors = new int[count];
        for (int i = 0; i < count; i++) {
            String color = session.tracks.get(i).color;
            // A null or unreadable color throws in parseColor and gets the default instead.
            colors[i] = errorSafeResult(() -> Color.parseColor(color), defaultColor);
        }
        view.setColors(colors);
    }

    /**
     * The same color a step darker (pressed states).
     */
    public static int darkerColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only the brightness changes; hue, saturation and alpha stay. Value 1.0 becomes 0.8, and
        // black stays black.
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }

    /**
     * A plain rectangle in the color with rounded corners.
     */
    public static Drawable getRoundedColoredDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Loads the image (remote or local uri) into the view when subscribed, on the main thread.
     * Emits once and completes when it is shown; fails when it can't be loaded. Unsubscribing
     * cancels the load.
     */
    public static Observable<Void> loadTimelineImageObservable(Context context, Uri uri, ImageView view) {
        return Observable.create(subscriber -> {
            // A null uri fails at once, without touching Picasso.
            if (uri == null) {
                subscriber.onError(new IOException("no image"));
                return;
            }
            Picasso picasso = Picasso.with(context);
            // Registered before the load starts, so an unsubscribe at any point cancels it.
            // Picasso's into() must run on the main thread, so subscribe there.
            subscriber.add(Subscriptions.create(() -> picasso.cancelRequest(view)));
            picasso.load(uri).into(view, new Callback() {
                @Override
                public void onSuccess() {
                    // Void, so null is the only value to emit.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }

                @Override
                public void onError() {
                    subscriber.onError(new IOException("image not loaded: " + uri));
                }
            });
        });
    }

    /**
     * Loads the image into the view; the default drawable shows when there is no url or the load
     * fails.
     */
    public static void loadTimelineImageOrDefault(Context context, String url, ImageView view, Drawable defaultDrawable) {
        Picasso picasso = Picasso.with(context);
        if (TextUtils.isEmpty(url)) {
            // Cancels an earlier load into this view, which could otherwise replace the default
            // drawable when it finishes.
            picasso.cancelRequest(view);
            view.setImageDrawable(defaultDrawable);
        } else {
            picasso.load(url).error(defaultDrawable).into(view);
        }
    }
}
