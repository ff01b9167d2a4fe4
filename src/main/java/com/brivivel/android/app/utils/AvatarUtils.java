package com.brivivel.android.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.features.items.Speaker;
import com.squareup.picasso.Picasso;

import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Avatars of people: the photo when there is one, else (and while it loads) a letter avatar, the
 * initials in white on a color picked from the name.
 */
public final class AvatarUtils {

    /** Dark enough for white letters. */
    private static final int[] COLORS = {
            0xFFD32F2F, 0xFFC2185B, 0xFF7B1FA2, 0xFF512DA8, 0xFF303F9F, 0xFF1976D2,
            0xFF00796B, 0xFF388E3C, 0xFF5D4037, 0xFF455A64
    };

    private AvatarUtils() {
    }

    /**
     * Shows the attendee's photo in the view, the letter avatar until it is loaded and when there
     * is none or it fails.
     */
    public static void loadAvatarForAttendee(Context context, Attendee attendee, ImageView view, int sizePx) {
        // Drawn before any load starts, so the same drawable serves as placeholder and error
        // image. The id is the color seed, so a person keeps one color even if the name changes.
        BitmapDrawable letters = letterAvatar(view.getResources(),
                initials(attendee.firstName, attendee.lastName), attendee.id, sizePx);
        Picasso picasso = Picasso.with(context);
        if (TextUtils.isEmpty(attendee.photo)) {
            // Cancels an earlier load into this view (a recycled row), which could otherwise
            // finish later and replace the letter avatar.
            picasso.cancelRequest(view);
            view.setImageDrawable(letters);
        } else {
            // Resized and cropped to the same square as the letter avatar, so the view does not
            // jump when the photo arrives.
            picasso.load(attendee.photo)
                    .resize(sizePx, sizePx)
                    .centerCrop()
                    .placeholder(letters)
                    .error(letters)
                    .into(view);
        }
    }

    /**
     * Letter avatars for the holders of a list, one per holder: a holder that asks again for
     * the same person and size gets the same drawable back, with no new bitmap.
     *
     * @param <H> the holder type (a view holder, a fragment)
     */
    public static class AvatarHoldersHelper<H> {

        /**
         * Weak keys: a holder no longer used elsewhere drops out of both maps, and this helper
         * does not keep it alive.
         */
        private final Map<H, String> keys = new WeakHashMap<>();
        private final Map<H, BitmapDrawable> drawables = new WeakHashMap<>();

        public AvatarHoldersHelper() {
        }

        /**
         * The speaker's letter avatar, sizePx square, for the holder's image view.
         */
        public BitmapDrawable getAvatarDrawable(Context context, H holder, ImageView view, Speaker speaker, int sizePx) {
            String initials = initials(speaker.name);
            // For example "JD|John Doe|96"; another person or size gives another key.
            String key = initials + '|' + speaker.name + '|' + sizePx;
            BitmapDrawable drawable = drawables.get(holder);
            // A new bitmap only when the holder has none yet or asks for another person or size.
            if (drawable == null || !key.equals(keys.get(holder))) {
                drawable = letterAvatar(view.getResources(), initials, speaker.name, sizePx);
                drawables.put(holder, drawable);
                keys.put(holder, key);
            }
            return drawable;
        }
    }

    /**
     * Up to two letters: the first letters of the first and the last word.
     */
    static String initials(String... names) {
        StringBuilder words = new StringBuilder();
        for (String name : names) {
            if (!TextUtils.isEmpty(name)) {
                words.append(' ').append(name);
            }
        }
        // Trimmed before the split, so leading spaces give no empty first word. Names that are all
        // null or empty give [""] here, hence the check below.
        String[] parts = words.toString().trim().split("\\s+");
        StringBuilder initials = new StringBuilder();
        // "Ann Marie Lee" gives "AL", "Madonna" gives "M", and no name at all gives "".
        if (!parts[0].isEmpty()) {
            initials.append(parts[0].charAt(0));
            if (parts.length > 1) {
                initials.append(parts[parts.length - 1].charAt(0));
            }
        }
        return initials.toString().toUpperCase(Locale.getDefault());
    }

    static BitmapDrawable letterAvatar(Resources resources, String initials, String colorSeed, int sizePx) {
        // sizePx must be above zero; createBitmap throws otherwise.
        Bitmap bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A null seed always picks the first color.
        int seed = colorSeed != null ? colorSeed.hashCode() : 0;
        // hashCode may be negative; clearing the sign bit keeps the index in 0..9. For example -7
        // becomes 2147483641, index 1.
        canvas.drawColor(COLORS[(seed & Integer.MAX_VALUE) % COLORS.length]);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
        // Letters 40% of the side: 38.4 px for a 96 px avatar.
        paint.setTextSize(sizePx * 0.4f);
        // Ascent is negative and descent positive; moving the baseline down by half their sum
        // centers the glyphs. With ascent -36 and descent 10 on 96 px the baseline is 48 + 13 =
        // 61.
        float baseline = sizePx / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(initials, sizePx / 2f, baseline, paint);
        return new BitmapDrawable(resources, bitmap);
    }
}
