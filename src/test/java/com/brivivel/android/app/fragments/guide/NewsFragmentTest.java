/*
 * Tests the news screen for feature "f-news". Each test starts from a freshly built TestHub,
 * starts MainActivity and opens NewsFragment through AbstractFeatureFragment.create. One test
 * checks that both entries are listed with title, description and a date in the device's formats,
 * and that a recycled row does not get an image meant for another entry. The other points the
 * feature's config at a feed that does not exist and expects the not-loaded dialog.
 */
package com.brivivel.android.app.fragments.guide;

import android.text.format.DateFormat;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.TestHub;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.fragments.base.AbstractFeatureFragment;
import com.brivivel.android.app.model.features.guide.NewsFeature;
import com.brivivel.android.app.model.rss.RssFeed;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import static com.brivivel.android.app.TestHub.hub;
import static com.brivivel.android.app.TestHub.waitFor;
import static com.brivivel.android.app.TestHub.waitForImages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The news screen of f-news, fed by the hub's /news.rss. */
@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    /**
     * Set by openNews(); every test calls openNews() before reading views.
     */
    private MainActivity main;

    @Before
    public void resetHub() {
        // A new TestHub is built before each test, because
        // aFeedThatCannotBeReadIsReportedToTheUser rewrites the hub's feature config.
        new TestHub();
    }

    /**
     * Only id and name are set on the feature; the feed location is not given here, which is why
     * the failure test changes it in the hub config instead.
     */
    private void openNews() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsFeature feature = new NewsFeature();
        feature.id = "f-news";
        feature.name = "News";
        main.switchContent(AbstractFeatureFragment.create(feature, NewsFragment.class, main));
    }

    /**
     * Reads a TextView's text from a list row by view id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theFeedsEntriesAreListedWithTheirTitlesAndDates() {
        openNews();
        waitFor(() -> main.findViewById(R.id.news_list) != null
                && ((ListView) main.findViewById(R.id.news_list)).getCount() == 2);
        ListView list = (ListView) main.findViewById(R.id.news_list);
        // A row taken for the entry without an image while the first entry's image still loads.
        Picasso.with(main).invalidate(((RssFeed.RssEntry) list.getAdapter().getItem(0)).imageURL);
        // Two rows are made for entry 0; the first is then handed back as the convertView for
        // entry 1, which has no image.
        View reused = list.getAdapter().getView(0, null, list);
        View kept = list.getAdapter().getView(0, null, list);
        list.getAdapter().getView(1, reused, list);
        // Waiting for the kept row's bitmap means the pending load has finished, so a null in the
        // reused row shows entry 0's image did not land there.
        waitForImages(() -> photo(kept) != null);
        assertNull(photo(reused));

        // A manual measure and layout make the ListView create child views, which getChildAt
        // needs; 1000 by 2000 pixels leaves room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        Date date = new Date(java.time.Instant.parse("2030-05-01T07:00:00Z").toEpochMilli());
        View first = list.getChildAt(0);
        assertEquals("Doors open at 9", text(first, R.id.title_text_view));
        assertEquals("Badges are at the main entrance.", text(first, R.id.description_text_view));
        // The expected text joins the device's DateFormat date and time formats with a space, so
        // the check holds in any locale.
        assertEquals(DateFormat.getDateFormat(main).format(date) + " " + DateFormat.getTimeFormat(main).format(date),
                text(first, R.id.time_text_view));
        assertEquals("Keynote moved to Hall A", text(list.getChildAt(1), R.id.title_text_view));
        // With entries present, the empty-state text stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.no_content_text).getVisibility());
    }

    /**
     * Returns the bitmap shown in the row's image view; the view's drawable must be a
     * BitmapDrawable for the cast to succeed.
     */
    private static Bitmap photo(View row) {
        return ((BitmapDrawable) ((ImageView) row.findViewById(R.id.photo_image_view)).getDrawable()).getBitmap();
    }

    @Test
    public void aFeedThatCannotBeReadIsReportedToTheUser() {
        // Rewrites the url of the f-news entry in the hub's feature config to a path on the hub's
        // own port that serves no feed, before the screen opens.
        for (Object f : hub().config().withArray("features")) {
            if (((ObjectNode) f).path("id").asText().equals("f-news")) {
                ((ObjectNode) f).put("url", "http://127.0.0.1:" + hub().port() + "/missing.rss");
            }
        }
        openNews();
        // The read failure is shown as a MaterialDialog whose content is the news_not_loaded
        // string.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(main.getString(R.string.news_not_loaded),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }
}
