/*
 * Drives the bookmarks screen end to end under Robolectric. It resets the hub, starts the main
 * activity, logs the demo account in, then pauses and resumes so the menu and briefcase see the
 * login, and switches to the bookmarks fragment for feature "f-agenda". The test reads each
 * group's count and checked state from the RecyclerView's view holders and the bookmarked titles
 * from the ListView adapter. It then saves a bookmark locally and clicks a title, checking that
 * the counts update, the selection holds and a session screen opens.
 */
package com.brivivel.android.app.fragments.bookmarks;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.TestHub;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.fragments.schedule.SessionFragment;
import com.brivivel.android.app.model.briefcase.ScheduleBriefcase;
import com.brivivel.android.app.persistance.PersistenceManager;
import com.brivivel.android.app.providers.AccessManager;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.SocialProvider_MembersInjector;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.brivivel.android.app.TestHub.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The bookmarks screen of the demo user (Ann Lee, who bookmarked s1 "Keynote" in the seed). */
@RunWith(RobolectricTestRunner.class)
public class FavoritesNotesPagerFragmentTest {

    /**
     * Assigned once the fragment's views exist; count() reads from it, so it must be set before
     * the first count() call.
     */
    private RecyclerView groups;

    /**
     * Returns the count view of the group row at the adapter position: row 0 is the "All" group,
     * row 1 the feature's own group. findViewHolderForAdapterPosition gives null for a row not yet
     * bound, so callers wait for the adapter to hold both rows first.
     */
    private CheckedTextView count(int row) {
        return (CheckedTextView) groups.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.briefcases_count);
    }

    /**
     * Appends every adapter item's toString() with a trailing ';', so a single item "Keynote"
     * gives "Keynote;" and an empty adapter gives an empty string.
     */
    private static String titles(ListView list) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.append(list.getAdapter().getItem(i)).append(';');
        }
        return titles.toString();
    }

    @Test
    public void theScreenCountsBookmarksPerFeatureListsTheSelectedOnesAndKeepsTheSelection() {
        // Logged in on the app's own preferences after the start; the menu's resume reads the
        // profile, and the briefcase follows the login.
        TestHub.hub().reset();
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        SocialProvider social = TestHub.appSocialProvider();
        social.login(TestHub.DEMO_EMAIL, TestHub.DEMO_PASSWORD).toBlocking().single();
        // The pause and resume after the login make the resume path read the new profile; the
        // activity was set up before the login happened.
        controller.pause().resume();

        main.switchContent(FavoritesNotesPagerFragment.newInstance(main, "f-agenda"));
        waitFor(() -> main.findViewById(R.id.bookmark_groups) != null);
        groups = (RecyclerView) main.findViewById(R.id.bookmark_groups);
        ListView list = (ListView) main.findViewById(R.id.bookmarks_list);
        // The counts arrive after the rows, so this waits for both rows and for the feature row's
        // count to reach 1.
        waitFor(() -> groups.getAdapter().getItemCount() == 2 && count(1).getText().toString().equals("1"));
        assertEquals("Bookmarks", main.getTitle().toString());
        assertEquals("All", ((TextView) groups.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.feature_name)).getText().toString());
        assertEquals("1", count(0).getText().toString());
        // On opening, the feature's own group is the checked one, not "All".
        assertTrue(count(1).isChecked() && !count(0).isChecked());
        assertEquals("Keynote;", titles(list));

        // Clicking "All" moves the check from row 1 to row 0.
        groups.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> count(0).isChecked() && !count(1).isChecked());

        // A new bookmark of the event counts in; the "all" selection stays.
        main.getBriefcaseHelper().saveLocal(new ScheduleBriefcase("s2", TestHub.EVENT_ID, 0));
        // The new bookmark belongs to the same event, so both counts go from 1 to 2.
        waitFor(() -> count(0).getText().toString().equals("2") && count(1).getText().toString().equals("2"));
        assertTrue(count(0).isChecked());
        assertEquals("Keynote;Panel: the future of apps;", titles(list));

        // Clicks the second title (position 1, id 1), which must put a SessionFragment for that
        // session in the content frame.
        list.performItemClick(null, 1, 1);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SessionFragment);
        assertEquals("Panel: the future of apps", ((TextView) main.findViewById(R.id.title)).getText().toString());
    }
}
