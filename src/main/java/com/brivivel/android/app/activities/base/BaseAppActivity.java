package com.brivivel.android.app.activities.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.SingleActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.ui.Source;

import timber.log.Timber;

/**
 * Base of the app's activities. Each works in one app stage, named by the extras of
 * {@link #putArgs(Intent, String, String)} (none: the app's own stage), and shows its content
 * fragment in the view R.id.content_frame, with the fragment's title and toolbar wishes.
 */
public abstract class BaseAppActivity extends AppCompatActivity {

    public static final String EXTRA_APP_ID = "BaseAppActivity.appId";
    public static final String EXTRA_EVENT_ID = "BaseAppActivity.eventId";
    protected static final String EXTRA_FRAGMENT_CLASS = "BaseAppActivity.fragmentClass";
    protected static final String EXTRA_FRAGMENT_ARGUMENTS = "BaseAppActivity.fragmentArguments";

    private AppStageComponent appStageComponent;
    private SocialNetworkManager socialNetworkManager;

    /**
     * Names the app stage the started activity works in: the event eventId of the app appId.
     */
    public static void putArgs(Intent intent, String appId, String eventId) {
        intent.putExtra(EXTRA_APP_ID, appId);
        intent.putExtra(EXTRA_EVENT_ID, eventId);
    }

    /**
     * An intent for the activity host that shows the fragment, rebuilt there from its class and
     * arguments, in the app stage of the activity from.
     */
    protected static Intent fragmentIntent(BaseAppActivity from, Class<? extends BaseAppActivity> host, Fragment fragment) {
        Intent intent = new Intent(from, host);
        intent.putExtra(EXTRA_FRAGMENT_CLASS, fragment.getClass().getName());
        intent.putExtra(EXTRA_FRAGMENT_ARGUMENTS, fragment.getArguments());
        putArgs(intent, from.getIntent().getStringExtra(EXTRA_APP_ID), from.getIntent().getStringExtra(EXTRA_EVENT_ID));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().addOnBackStackChangedListener(this::setupContentTitle);
    }

    /**
     * Ready before onCreate, since fragments restored by it are injected from it.
     */
    public AppStageComponent getAppStageComponent() {
        if (appStageComponent == null) {
            appStageComponent = BaseBrivivelApplication.getApp(this).getAppStageComponent(
                    getIntent().getStringExtra(EXTRA_APP_ID), getIntent().getStringExtra(EXTRA_EVENT_ID));
        }
        return appStageComponent;
    }

    public SocialNetworkManager getSocialNetworkManager() {
        if (socialNetworkManager == null) {
            socialNetworkManager = new SocialNetworkManager();
        }
        return socialNetworkManager;
    }

    public KeenHelper getKeenHelper() {
        return getAppStageComponent().getKeenHelper();
    }

    public BriefcaseHelper getBriefcaseHelper() {
        return getAppStageComponent().getBriefcaseHelper();
    }

    public void switchContent(Fragment fragment) {
        switchContent(fragment, false);
    }

    public void switchContent(Fragment fragment, Source source, boolean clearBackStack) {
        Timber.d("switch content from %s to %s", source, fragment.getClass().getSimpleName());
        switchContent(fragment, clearBackStack);
    }

    /**
     * Shows the fragment: a fragment that starts in modal mode in a ModalActivity; any other in
     * this activity's content when it {@link #hostsContent() hosts content}, the back stack
     * cleared first if asked, else in a SingleActivity.
     */
    public void switchContent(Fragment fragment, boolean clearBackStack) {
        if (fragment instanceof BaseFragment && ((BaseFragment) fragment).startInModalMode()) {
            startActivity(ModalActivity.intent(this, fragment));
        } else if (hostsContent()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (clearBackStack) {
                fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            boolean replacesContent = fragmentManager.findFragmentById(R.id.content_frame) != null;
            FragmentTransaction transaction = fragmentManager.beginTransaction()
                    .replace(R.id.content_frame, fragment);
            if (replacesContent && !clearBackStack) {
                transaction.addToBackStack(null);
            }
            transaction.commit();
            setupTitle(fragment);
        } else {
            startActivity(SingleActivity.intent(this, fragment));
        }
    }

    /**
     * Replaces the content with the fragment, animated, on the back stack: back returns to the
     * fragment before.
     */
    public void switchInnerFragment(Fragment fragment, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
        setupTitle(fragment);
    }

    /**
     * Whether this activity shows switched content itself (the main screen) rather than in an
     * activity of its own.
     */
    protected boolean hostsContent() {
        return false;
    }

    /**
     * Whether the toolbar is drawn over the content, so that only a fragment below the toolbar
     * needs room for it.
     */
    protected boolean overlaysToolbar() {
        return false;
    }

    /**
     * Puts the fragment's title in the toolbar (the app's name when it has none), shows or hides
     * the toolbar as the fragment asks, and keeps the content below an overlaid toolbar if the
     * fragment wants to be below it.
     */
    public void setupTitle(BaseFragment fragment) {
        String title = fragment.getTitle(this);
        setTitle(title != null ? title : getString(R.string.app_name));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (fragment.hideSystemToolbar()) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
        View content = findViewById(R.id.content_frame);
        if (content != null && overlaysToolbar()) {
            boolean below = fragment.isBelowToolbar() && !fragment.hideSystemToolbar();
            content.setPadding(0, below ? toolbarHeight() : 0, 0, 0);
        }
    }

    private void setupTitle(Fragment fragment) {
        if (fragment instanceof BaseFragment) {
            setupTitle((BaseFragment) fragment);
        }
    }

    /**
     * The content fragment's title, again after the back stack changed.
     */
    protected void setupContentTitle() {
        setupTitle(getSupportFragmentManager().findFragmentById(R.id.content_frame));
    }

    private int toolbarHeight() {
        TypedValue value = new TypedValue();
        getTheme().resolveAttribute(R.attr.actionBarSize, value, true);
        return TypedValue.complexToDimensionPixelSize(value.data, getResources().getDisplayMetrics());
    }

    /**
     * Shows the fragment the intent carries (see {@link #fragmentIntent}) as the content, when
     * the activity is created for the first time.
     */
    protected void showIntentFragment(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT_CLASS),
                    getIntent().getBundleExtra(EXTRA_FRAGMENT_ARGUMENTS));
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_frame, fragment)
                    .commitNow();
        }
        setupContentTitle();
    }

    /**
     * The content fragment is asked first; the usual back (pop the back stack, else finish) only
     * runs if it did not take the press.
     */
    @Override
    public void onBackPressed() {
        if (!contentHandlesBack()) {
            onBackNotHandled();
        }
    }

    /**
     * Back that the content fragment did not take: pops the back stack, else finishes.
     */
    protected void onBackNotHandled() {
        super.onBackPressed();
    }

    private boolean contentHandlesBack() {
        Fragment content = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        return content instanceof BaseFragment && ((BaseFragment) content).onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
