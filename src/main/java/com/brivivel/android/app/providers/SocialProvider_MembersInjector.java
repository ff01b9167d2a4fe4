package com.brivivel.android.app.providers;

import android.content.Context;

/**
 * Fills the two field-injected members of SocialProvider after it is constructed.
 */
public final class SocialProvider_MembersInjector implements b.b_2<SocialProvider> {
    private final d.a.a_2<AccessManager> mAccessManagerProvider;
    private final d.a.a_2<Context> mContextProvider;

    public SocialProvider_MembersInjector(d.a.a_2<AccessManager> accessManagerProvider, d.a.a_2<Context> contextProvider) {
        assert accessManagerProvider != null;
        this.mAccessManagerProvider = accessManagerProvider;
        assert contextProvider != null;
        this.mContextProvider = contextProvider;
    }

    @Override
    public void injectMembers(SocialProvider instance) {
        // A null instance is rejected with an exception rather than skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Both members are read from their providers on every injection.
        instance.accessManager = mAccessManagerProvider.get();
        instance.context = mContextProvider.get();
    }

    public static b.b_2<SocialProvider> create(d.a.a_2<AccessManager> accessManagerProvider, d.a.a_2<Context> contextProvider) {
        return new SocialProvider_MembersInjector(accessManagerProvider, contextProvider);
    }
}
