/*
 * Fills SocialProvider's package-private context and accessManager fields from Dagger providers
 * after construction, through injectMembers; create is a static factory that takes both providers.
 */
package com.brivivel.android.app.providers;

import android.content.Context;

public final class SocialProvider_MembersInjector implements dagger.MembersInjector<SocialProvider> {
    private final javax.inject.Provider<AccessManager> mAccessManagerProvider;
    private final javax.inject.Provider<Context> mContextProvider;

    public SocialProvider_MembersInjector(javax.inject.Provider<AccessManager> accessManagerProvider, javax.inject.Provider<Context> contextProvider) {
        // Asserts run only when assertions are enabled, so otherwise a null provider would first
        // show up inside injectMembers.
        assert accessManagerProvider != null;
        this.mAccessManagerProvider = accessManagerProvider;
        assert contextProvider != null;
        this.mContextProvider = contextProvider;
    }

    @Override
    public void injectMembers(SocialProvider instance) {
        // A null instance fails at once with a NullPointerException.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() on both providers, so the values follow each provider's own
        // scoping.
        instance.accessManager = mAccessManagerProvider.get();
        instance.context = mContextProvider.get();
    }

    public static dagger.MembersInjector<SocialProvider> create(javax.inject.Provider<AccessManager> accessManagerProvider, javax.inject.Provider<Context> contextProvider) {
        return new SocialProvider_MembersInjector(accessManagerProvider, contextProvider);
    }
}
