package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.adapters.MenuEventAdapter;
import com.brivivel.android.app.model.events.EventCardTuple;

/**
 * Adapter callback that keeps the fragment referenced for as long as the adapter holds this
 * listener.
 */
final class EventCheckoutListener implements MenuEventAdapter.CheckoutListener {
    private final LeftMenuFragment fragment;

    private EventCheckoutListener(LeftMenuFragment fragment) {
        this.fragment = fragment;
    }

    public static MenuEventAdapter.CheckoutListener create(LeftMenuFragment fragment) {
        return new EventCheckoutListener(fragment);
    }

    @Override
    public void checkout(EventCardTuple tuple) {
        // The adapter passes the tuple for the checked-out event; it is forwarded unchanged.
        fragment.confirmCheckout(tuple);
    }
}
