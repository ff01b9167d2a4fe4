/*
 * Loads an RSS feed and lists its entries. AbstractFeatureFragment hands over the NewsFeature
 * through onFeatureLoaded. That method reads the feed at feature.url on an I/O thread. On the main
 * thread the result goes to showFeed, or any failure goes to showError. Search is turned off after
 * super.onViewCreated.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.NewsAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.AbstractFeatureFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.NewsFeature;
import com.brivivel.android.app.model.rss.RssFeed;
import com.brivivel.android.app.model.rss.RssReader;
import com.brivivel.android.app.utils.Utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The news feature: the entries of the RSS feed at the feature's address, read again on each
 * config update (so a pull to refresh reloads it).
 */
public class NewsFragment extends AbstractFeatureFragment<NewsFeature> {

    private NewsAdapter adapter;

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_news;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // before super, which may deliver the feature at once
        adapter = new NewsAdapter(getActivity(), R.drawable.news_placeholder);
        ((ListView) view.findViewById(R.id.news_list)).setAdapter(adapter);
        super.onViewCreated(view, savedInstanceState);
        // the feed has no search
        setSearchEnabled(false);
    }

    @Override
    protected void onFeatureLoaded(NewsFeature feature, AppStageConfig appConfig) {
        // fromCallable defers RssReader.read until subscription, so the network read runs on the
        // io scheduler rather than on the caller's thread. Each call starts a new read with its
        // own subscription.
        addOnDestroyViewSubscription(Observable.fromCallable(() -> RssReader.read(feature.url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFeed, this::showError));
    }

    void showFeed(RssFeed feed) {
        adapter.setItems(feed.entries);
        // The no-content text shows only when the feed has zero entries, and hides again when a
        // later read brings some.
        mNoContentTextView.setVisibility(feed.entries.isEmpty() ? View.VISIBLE : View.GONE);
    }

    void showError(Throwable error) {
        // Any failure in the read arrives here, including an exception thrown by RssReader.read,
        // and is passed to Utils.userError with a message and a tag.
        Utils.userError(getBaseActivity(), error, getString(R.string.news_not_loaded), "news feed");
    }
}
