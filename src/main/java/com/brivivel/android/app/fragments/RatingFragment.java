/*
 * Shows the event's rating question with a star bar sized to the hub's scale, and fills in a
 * rating stored earlier for this event. On submit it saves the stars and comment to the local
 * briefcase, shows a toast and goes back. Two subscriptions, both ending with the view, feed it.
 * One is the rating request for eventId; the other is the briefcase stream narrowed to
 * RatingBriefcase entries whose itemId equals eventId. injectMembers must run before
 * onViewCreated, since both socialProvider and eventId are read there.
 */
package com.brivivel.android.app.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.Rating;
import com.brivivel.android.app.model.briefcase.RatingBriefcase;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;

import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * Rates the event (rating.fetch gives the question and the scale): stars and a comment, kept in
 * the briefcase, so my earlier rating is shown again.
 */
@SuppressWarnings("unchecked")
public class RatingFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * Set by injection through component.inject, not by a constructor, and read in onViewCreated.
     */
    SocialProvider socialProvider;
    /**
     * The id of the event being rated; it picks the rating request and matches briefcase entries
     * by itemId.
     */
    @EventId String eventId;

    private TextView question;
    private RatingBar ratingBar;
    private EditText comment;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_rating;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        question = (TextView) view.findViewById(R.id.rating_question);
        ratingBar = (RatingBar) view.findViewById(R.id.rating_bar);
        comment = (EditText) view.findViewById(R.id.rating_comment);
        view.findViewById(R.id.rating_submit).setOnClickListener(v -> onSubmit());
        // Results are moved to the main thread because the handlers touch views.
        addOnDestroyViewSubscription(socialProvider.rating(eventId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RatingLoadedAction.create(this), RatingErrorAction.create(this)));
        // The briefcase emits whole lists; flatMapIterable splits each list into single entries so
        // ofType and filter can keep only this event's ratings. onErrorReturn turns an error into
        // a value, so the subscriber gets a value rather than an error.
        addOnDestroyViewSubscription(getBaseActivity().getBriefcaseHelper().getBriefcaseObservable()
                .flatMapIterable(list -> list)
                .ofType(RatingBriefcase.class)
                .filter(RatingBriefcaseMapper.create(this))
                .onErrorReturn(RatingErrorMapper.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RatingBriefcaseAction.create(this)));
    }

    void showRating(Rating rating) {
        question.setText(rating.title);
        // The hub's maximum sets how many stars are drawn.
        ratingBar.setNumStars(rating.maxRating);
    }

    void showRatingError(Throwable t) {
        Utils.userError(getBaseActivity(), t, getString(R.string.unknown_error), "rating");
    }

    Boolean isForThisEvent(RatingBriefcase briefcase) {
        // Calling equals on eventId means an entry whose itemId is null just gives false.
        return eventId.equals(briefcase.itemId);
    }

    static RatingBriefcase logEarlierRatingError(Throwable t) {
        // Logs and returns null; showEarlierRating ignores null.
        Timber.e(t, "earlier rating not read");
        return null;
    }

    void showEarlierRating(RatingBriefcase briefcase) {
        if (briefcase != null) {
            // The stored integer rating and comment replace whatever the bar and text box held.
            ratingBar.setRating(briefcase.attrs.rating);
            comment.setText(briefcase.attrs.comment);
        }
    }

    void onSubmit() {
        getBaseActivity().getBriefcaseHelper().saveLocal(
                new RatingBriefcase(eventId, (int) ratingBar.getRating(), comment.getText().toString()));
        Toast.makeText(getActivity(), R.string.rating_thanks, Toast.LENGTH_SHORT).show();
        // Posted to the view's message queue, so it runs after the current click handling has
        // finished.
        getView().post(RatingSubmitRunnable.create(this));
    }

    void goBackIfAdded() {
        // A posted runnable can run after the fragment has left its activity; isAdded is false
        // then and nothing happens.
        if (isAdded()) {
            getBaseActivity().onBackPressed();
        }
    }
}
