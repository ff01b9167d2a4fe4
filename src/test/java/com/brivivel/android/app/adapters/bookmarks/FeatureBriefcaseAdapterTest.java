/*
 * Checks that a row holder reused for another position drops the selected badge colour. One holder
 * is bound to position 0, whose badge must differ from 0xFFD6D6D6, and then rebound to position 1,
 * whose badge must equal it. The colour is read by drawing the badge background, not by asking the
 * view for it.
 */
package com.brivivel.android.app.adapters.bookmarks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The bookmark groups' rows, drawn: only the selected row's count badge takes the app colour. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeatureBriefcaseAdapterTest {

    @Test
    public void aRowReboundUnselectedDropsTheSelectedColour() {
        // The activity is built but not set up, so it only serves as a context for the adapter and
        // its inflated rows.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        FeatureBriefcaseAdapter adapter = new FeatureBriefcaseAdapter(activity);
        adapter.setItemGroups(Arrays.asList(new FeatureBriefcaseGroup("all", null, "All"),
                new FeatureBriefcaseGroup("f-agenda", "ic_agenda", "Schedule")));
        // One holder serves both binds, as a recycled row would, so any colour left over from the
        // first bind shows up in the second.
        FeatureBriefcaseAdapter.FeatureViewHolder row = adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.bindViewHolder(row, 0);
        assertNotEquals(0xFFD6D6D6, badge(row));
        adapter.bindViewHolder(row, 1);
        assertEquals(0xFFD6D6D6, badge(row));
    }

    /**
     * Bounds must be set before drawing, or the drawable draws nothing. The 20 by 20 bitmap is
     * sampled at its centre pixel as ARGB, so tints and shape fills are compared by what is drawn.
     */
    private static int badge(FeatureBriefcaseAdapter.FeatureViewHolder row) {
        Drawable background = row.itemView.findViewById(R.id.briefcases_count).getBackground();
        Bitmap drawn = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        background.setBounds(0, 0, 20, 20);
        background.draw(new Canvas(drawn));
        return drawn.getPixel(10, 10);
    }
}
