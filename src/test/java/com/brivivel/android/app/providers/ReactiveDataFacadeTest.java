/*
 * Builds the facade through its generated factory and members injector, with each dataset made
 * over the test hub's SocialProvider and both preference slots given the test preferences. After a
 * demo log-in, it checks that each update and updates call returns the datasets' data.
 */
package com.brivivel.android.app.providers;

import com.brivivel.android.app.TestHub;
import com.brivivel.android.app.model.events.EventCardTuple;
import com.brivivel.android.app.providers.datasets.AttendeesReactiveDataset;
import com.brivivel.android.app.providers.datasets.EventTuplesReactiveDataset;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;
import com.brivivel.android.app.providers.datasets.SponsorAdsReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class ReactiveDataFacadeTest {

    @Test
    public void forwardsToTheDatasets() {
        TestHub test = new TestHub();
        SocialProvider sp = test.socialProvider;
        // Each provider is a lambda, so every call of one makes a new dataset over the same
        // SocialProvider.
        ReactiveDataFacade facade = ReactiveDataFacade_Factory.create(ReactiveDataFacade_MembersInjector.create(
                () -> new SponsorAdsReactiveDataset(sp), () -> new NotificationsReactiveDataset(sp),
                () -> new EventTuplesReactiveDataset(sp), () -> new TimelineReactiveDataset(sp),
                () -> new AttendeesReactiveDataset(sp), () -> test.preferences, () -> test.preferences)).get();
        // The log-in comes after the facade is built but before any update, so every call below
        // runs logged in.
        test.loginDemo();

        List<EventCardTuple> events = facade.updateEventTuplesList().toBlocking().single();

        assertEquals("e1", events.get(0).first.id);
        // The updates stream gives back the very list the update returned, not a copy.
        assertSame(events, facade.getEventTuplesListUpdates().toBlocking().first());
        // The third timeline item's id, without its first character, is the content id c1.
        assertEquals("c1", facade.updateTimeline("e1", null, 10).toBlocking().single().get(2).id.substring(1));
        assertEquals(5, facade.updateAdsAll().toBlocking().single().size());
        assertEquals(4, facade.updateAttendeeAll().toBlocking().single().size());
        assertEquals("a2", facade.getAttendeeUpdates("a2").toBlocking().single().id);
    }
}
