/*
 * Declares two kinds of members: inject methods that fill the injected fields of an activity,
 * fragment or adapter already created, and getters for objects that code asks for directly.
 * Overloads are picked by the argument's static type. A subclass with no overload of its own
 * therefore resolves to the nearest declared supertype's overload and gets only the fields that
 * overload fills.
 */
package com.brivivel.android.app.dagger.components;

import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.fragments.AccessCodeFragment;
import com.brivivel.android.app.fragments.EventsListFragment;
import com.brivivel.android.app.fragments.SocialButtonsFragment;
import com.brivivel.android.app.fragments.profiles.AttendeeProfileFragment;
import com.brivivel.android.app.fragments.profile.AddEmailFragment;
import com.brivivel.android.app.fragments.profile.LoginFragment;
import com.brivivel.android.app.fragments.profile.ProfileVerificationFragment;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep1Fragment;
import com.brivivel.android.app.fragments.profile.SignupFragment;
import com.brivivel.android.app.fragments.settings.ProfileSettingsFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.widget.controller.SessionReminderController;

/**
 * The objects of one app stage (the app, or one of its events), built once for the stage, and the
 * injection of the classes that use them. Obtained from BaseAppActivity.getAppStageComponent().
 */
public interface AppStageComponent {

    void inject(MainActivity activity);

    void inject(EventsListFragment fragment);

    void inject(ProfileSettingsFragment fragment);

    void inject(LoginFragment fragment);

    void inject(SignupFragment fragment);

    void inject(ProfileVerificationFragment fragment);

    void inject(ResetPasswordStep1Fragment fragment);

    void inject(AddEmailFragment fragment);

    void inject(SocialButtonsFragment fragment);

    void inject(AccessCodeFragment fragment);

    void inject(AttendeeProfileFragment fragment);

    void inject(com.brivivel.android.app.fragments.TimeLineFragment fragment);

    void inject(com.brivivel.android.app.fragments.TimeLineComposeFragment fragment);

    void inject(com.brivivel.android.app.fragments.PostDetailsFragment fragment);

    void inject(com.brivivel.android.app.fragments.MentionsFragment fragment);

    void inject(com.brivivel.android.app.fragments.PhotoDetailsFragment fragment);

    void inject(com.brivivel.android.app.fragments.AdsGalleryFragment fragment);

    void inject(com.brivivel.android.app.fragments.slidingmenu.LeftMenuFragment fragment);

    void inject(com.brivivel.android.app.fragments.RatingFragment fragment);

    void inject(com.brivivel.android.app.fragments.PoweredByBrivivelFragment fragment);

    /**
     * A subclass of AbstractFeatureFragment without its own overload, passed under its own type,
     * resolves to this one.
     */
    void inject(com.brivivel.android.app.fragments.base.AbstractFeatureFragment fragment);

    void inject(com.brivivel.android.app.adapters.bookmarks.FeatureBriefcaseAdapter adapter);

    /**
     * In AppStageComponentImpl each getter returns the single instance built in the constructor,
     * the same one injected into the classes above.
     */
    SessionReminderController getSessionReminderController();

    com.brivivel.android.app.widget.controller.BookmarkController getBookmarkController();

    com.brivivel.android.app.providers.HoustonProvider getHoustonProvider();

    KeenHelper getKeenHelper();

    BriefcaseHelper getBriefcaseHelper();
}
