/*
 * Checks BrivivelButton under Robolectric: after setBackgroundColor its pressed background is
 * darker (a lower HSV value) than its normal one, and with a font scale of 2 its inner text view's
 * size equals the text_normal dimension.
 */
package com.brivivel.android.app.widget;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.brivivel.android.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BrivivelButtonTest {

    @Test
    public void pressedColourIsDarkerThanTheButtonsColour() {
        BrivivelButton button = new BrivivelButton(RuntimeEnvironment.getApplication());
        button.setBackgroundColor(0xFF43A047);

        float normal = brightness(button.getBackground());
        // Setting the pressed and enabled state makes getCurrent return the drawable for the
        // pressed look.
        button.getBackground().setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
        float pressed = brightness(button.getBackground());

        assertTrue(pressed < normal);
    }

    @Test
    public void theTextSizeTakesTheFontScaleOnce() {
        RuntimeEnvironment.setFontScale(2f);
        BrivivelButton button = new BrivivelButton(RuntimeEnvironment.getApplication());
        // For an sp dimension, getDimension already includes the font scale, so equality within
        // half a pixel means the scale was applied once, not twice.
        assertEquals(button.getResources().getDimension(R.dimen.text_normal),
                ((TextView) button.findViewById(R.id.text)).getTextSize(), 0.5f);
    }

    /**
     * Returns the HSV value, from 0 to 1, of the current drawable's default colour; the cast fails
     * if that drawable is not a GradientDrawable.
     */
    private static float brightness(Drawable background) {
        float[] hsv = new float[3];
        Color.colorToHSV(((GradientDrawable) background.getCurrent()).getColor().getDefaultColor(), hsv);
        return hsv[2];
    }
}
