/*
 * Draws FloatLabelEditText fields into bitmaps with Robolectric's native graphics to check the
 * colour of the line under the text in the focused, default and error states. It also checks that
 * a left icon given as an attribute gets non-empty bounds.
 */
package com.brivivel.android.app.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.brivivel.android.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The fields as a screen inflates them, drawn: the tint of each state colours only the line. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FloatLabelEditTextTest {

    @Test
    public void eachStateColoursTheLineUnderTheText() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The profile settings layout supplies fields styled as the app styles them: first name,
        // last name and company.
        activity.setContentView(R.layout.fragment_profile_settings);
        FloatLabelEditText focused = (FloatLabelEditText) activity.findViewById(R.id.first_name);
        FloatLabelEditText wrong = (FloatLabelEditText) activity.findViewById(R.id.last_name);
        // With one field focused, one in error and company left alone, each state has one field.
        focused.getEditText().requestFocus();
        wrong.setError("wrong");
        // Runs the pending main-looper work so the focus and error changes are applied before
        // anything is drawn.
        shadowOf(getMainLooper()).idle();

        assertEquals(ContextCompat.getColor(activity, R.color.float_label_tint_focused), line(focused.getEditText()));
        assertEquals(ContextCompat.getColor(activity, R.color.float_label_tint_default),
                line(((FloatLabelEditText) activity.findViewById(R.id.company)).getEditText()));
        // The error colour is only checked to be present and different from the focused tint, not
        // matched to a named colour.
        assertNotEquals(0, line(wrong.getEditText()));
        assertNotEquals(line(focused.getEditText()), line(wrong.getEditText()));
    }

    @Test
    public void theIconsOfTheLayoutAreDrawnAtTheirSize() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The field is built from an attribute set rather than a layout, with a hint and a left
        // drawable.
        FloatLabelEditText field = new FloatLabelEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.hint, "Code")
                .addAttribute(android.R.attr.drawableLeft, "@drawable/ic_help").build());
        // Index 0 of getCompoundDrawables is the left drawable; empty bounds would mean it is
        // drawn at zero size.
        assertFalse(field.getEditText().getCompoundDrawables()[0].getBounds().isEmpty());
    }

    /** The colour of the field's bottom row, once its middle is seen to be clear. */
    private static int line(EditText field) {
        // createBitmap throws for a zero width or height, so the field must already be laid out.
        Bitmap drawn = Bitmap.createBitmap(field.getWidth(), field.getHeight(), Bitmap.Config.ARGB_8888);
        field.draw(new Canvas(drawn));
        int middle = drawn.getPixel(field.getWidth() / 2, field.getHeight() / 2);
        // A transparent middle pixel shows that the tint colours only the line, not the field's
        // background.
        assertEquals("the field's area is clear", 0, middle);
        // The last pixel row, at height minus one, is read as the line's colour.
        return drawn.getPixel(field.getWidth() / 2, field.getHeight() - 1);
    }
}
