package com.brivivel.android.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.slidingmenu.LeftMenuFragment;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.AccessManager;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * The main screen: the content switched to in the app stage (the stage named by the putArgs
 * extras, else the app's). On start it sends the user to the access code screen when the hub
 * asks for a code and none was accepted yet, and loads the timeline again once a code is.
 */
public class MainActivity extends BaseAppActivity {

    static final int REQUEST_ACCESS_CODE = 1;

    HubSettingsReactiveDataset hubSettingsDataset;
    AccessManager accessManager;

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private ActionBarDrawerToggle drawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getAppStageComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The toolbar's home button opens and closes the left menu.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawer, R.string.menu_open, R.string.menu_close);
        drawer.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawerToggle.syncState();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.menu_frame, new LeftMenuFragment()).commit();
            switchContent(new TimeLineFragment(), true);
            subscriptions.add(hubSettingsDataset.update()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onHubSettings, error -> Timber.e(error, "hub settings not loaded")));
        }
    }

    final void onHubSettings(HubSettings settings) {
        if (settings.accessCode && TextUtils.isEmpty(accessManager.getSavedAccessToken())) {
            startActivityForResult(AccessCodeActivity.intent(this), REQUEST_ACCESS_CODE);
        }
    }

    /** The timeline loaded while the hub refused the session; with a code accepted it loads. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment content = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (requestCode == REQUEST_ACCESS_CODE && !TextUtils.isEmpty(accessManager.getSavedAccessToken())
                && content instanceof TimeLineFragment) {
            ((TimeLineFragment) content).refresh();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean hostsContent() {
        return true;
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }
}
