/*
 * Signs the user in and then decides where to go next. loginOrRegister subscribes to a sign-in
 * stream. On success, loginedAction refreshes the profile, attendee, event and schedule data,
 * reads the newest profile, and resolveNextStep chooses between adding an email, completing the
 * profile or opening the next event. The chosen action runs before the activity finishes with
 * RESULT_OK. Security errors clear the access code, JSON-RPC errors go to a subclass hook, and
 * other failures show a message. Subclasses supply the progress display.
 */
package com.brivivel.android.app.fragments.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import butterknife.OnClick;
import butterknife.Optional;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.fragments.EventsListFragment;
import com.brivivel.android.app.fragments.profile.AddEmailFragment;
import com.brivivel.android.app.fragments.settings.ProfileSettingsFragment;
import com.brivivel.android.app.model.events.EventCardTuple;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.providers.AccessManager;
import com.brivivel.android.app.providers.ReactiveDataFacade;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.PersonalSchedulesDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public abstract class BaseLoginFragment extends BaseAppFragment implements AppStageInjectable {

    protected AccessManager accessManager;
    protected SocialProvider socialProvider;
    @AppId String appId;
    PersonalSchedulesDataset personalSchedulesDataset;
    ReactiveDataFacade dataFacade;
    ProfileReactiveDataset profileDataset;
    MyAttendeeDataset myAttendeeDataset;
    AppMetadataHelper appMetadataHelper;

    /**
     * Compared with event ids after login; while it is null, no event is opened.
     */
    public String nextEventId;

    protected void loginOrRegister(final Observable<Boolean> signInObservable) {
        // Results go to the main thread because both handlers touch the UI and the activity.
        addOnDestroySubscription(signInObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loginedAction, this::onLoginError));
    }

    /*package*/ final void onLoginError(Throwable error) {
        hideProgress();

        if (error instanceof SecurityApiException) {
            clearAccess();
        } else if (!(error instanceof JsonRpcException && handleJsonRpcException((JsonRpcException) error))) {
            Utils.userError(getBaseActivity(), error, getString(R.string.unknown_error), "Problem while signin/signup");
        }
    }

    protected void clearAccess() {
        accessManager.clearAccessCode();
    }

    protected boolean handleJsonRpcException(JsonRpcException error) {
        return false;
    }

    /*package*/ final void loginedAction(Boolean wasAlreadyLogged) {
        // merge runs the four updates concurrently and completes only after all of them complete.
        final Observable<Object> initDataRequest = Observable.merge(
                profileDataset.update(),
                myAttendeeDataset.update(),
                dataFacade.updateEventTuplesList(),
                personalSchedulesDataset.update()
        );

        addOnDestroyViewSubscription(initDataRequest
                .doOnError(BaseLoginFragment::logDataUpdateError)
                .onErrorReturn(BaseLoginFragment::ignoreError)
                .last()
                .flatMap(this::refreshUpdates)
                .flatMap(profile -> resolveNextStep(wasAlreadyLogged, profile))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEach(notification -> hideProgress())
                .subscribe(this::finishWithResult, this::showLoginError));
    }

    /*package*/ final Boolean isNextEventCheckedIn(EventCardTuple tuple) {
        // True only for the event matching nextEventId where the user attends, is checked in and
        // has access.
        return tuple.first.id.equals(nextEventId) && tuple.first.attended && tuple.first.attendee.checkedIn && tuple.first.access;
    }

    /*package*/ final Action0 createLoginSuccessAction(Boolean checkedIn) {
        return () -> openNextEvent(checkedIn);
    }

    /**
     * The next-step action runs before the hosting activity is given RESULT_OK and finished.
     */
    final void finishWithResult(Action0 nextStep) {
        nextStep.call();
        getBaseActivity().setResult(Activity.RESULT_OK);
        getBaseActivity().finish();
    }

    /*package*/ final void openNextEvent(Boolean checkedIn) {
        // When false, nothing opens and the activity only finishes.
        if (checkedIn) {
            getBaseActivity().switchContent(EventsListFragment.newInstance(), true);
            final Intent intent = new Intent(getActivity(), MainActivity.class);
            BaseAppActivity.putArgs(intent, appId, nextEventId);
            startActivity(intent);
        }
    }

    /*package*/ final Observable<Profile> refreshUpdates(Object ignored) {
        return profileDataset.getUpdates().first();
    }

    /*package*/ final Observable<Action0> resolveNextStep(Boolean wasAlreadyLogged, Profile profile) {
        final Observable<Action0> nextStep;

        // A profile with no "brivivel" social entry needs an email first.
        if (TextUtils.isEmpty(profile.social.get("brivivel"))) {
            // ask for user email if needed
            nextStep = Observable.just((Action0) this::openAddEmail);
        } else {
            // Complete here means only that hasFirstName holds; a first name of blank spaces
            // counts as incomplete.
            final boolean profileIsComplete = Utils.nullSafe(() -> hasFirstName(profile.badge), false);
            final boolean isSingle = appMetadataHelper.isSingle();

            if (!wasAlreadyLogged && profileIsComplete) {
                // open the next event if the attendee is checked in there
                nextStep = !isSingle && nextEventId != null ?
                        dataFacade.updateEventTuplesList()
                                .first()
                                .flatMapIterable(rx.internal.util.UtilityFunctions.identity())
                                .exists(this::isNextEventCheckedIn)
                                .map(this::createLoginSuccessAction) :
                        Observable.just(rx.functions.Actions.empty());
            } else {
                // ask for personal data if needed
                nextStep = Observable.just((Action0) () -> openProfileSettings(isSingle));
            }
        }

        return nextStep;
    }

    /**
     * Picks the single-event or the multi-event profile completion form.
     */
    final void openProfileSettings(boolean asSingleEvent) {
        getBaseActivity()
                .switchContent(asSingleEvent ?
                        ProfileSettingsFragment.newInstanceCompleteProfileSE(
                        ) :
                        ProfileSettingsFragment.newInstanceCompleteProfileME());
    }

    /*package*/ final void openAddEmail() {
        getBaseActivity()
                .switchContent(new AddEmailFragment());
    }

    /*package*/ final void showLoginError(Throwable error) {
        Utils.userError(getBaseActivity(), error, getString(R.string.unknown_error), "Problem while signin/signup");
    }

    /*package*/ final void onHelpContactSupport(MaterialDialog dialog, DialogAction action) {
        IntentUtils.sendEmailToSupport(getContext());
    }

    /*package*/ static void onHelpClose(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
    }

    /**
     * Called by the need_help binding; the positive button emails support and the negative one
     * dismisses the dialog.
     */
    @OnClick
    @Optional
    public void showHelpDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.event_id)
                .content(R.string.an_event_id_is_assigned_to_registered_attendees)
                .positiveText(R.string.contact_support)
                .negativeText(R.string.close)
                .onPositive(this::onHelpContactSupport)
                .onNegative(BaseLoginFragment::onHelpClose)
                .show();
    }

    protected abstract void showProgress();
    protected abstract void hideProgress();

    @Override public boolean startInModalMode() {
        return true;
    }

    /*package*/ static Boolean hasFirstName(Badge badge) {
        // trim makes a whitespace-only name count as missing; the badge, its attrs and firstName
        // must not be null.
        return !TextUtils.isEmpty(badge.attrs.firstName.trim());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 27 is the request code used by showInModal; an OK result from the modal is passed on by
        // finishing this activity with OK, while other codes go to the base class and the social
        // manager.
        if (requestCode == 27) {
            if (resultCode == Activity.RESULT_OK) {
                getBaseActivity().setResult(Activity.RESULT_OK);
                getBaseActivity().finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void showInModal(BaseAppFragment fragment) {
        startActivityForResult(
                ModalActivity.intent(getBaseActivity(), fragment, true),
                27
        );
    }

    private static void logDataUpdateError(Throwable error) {
        timber.log.Timber.e(error, "data update failed");
    }

    /**
     * The null placeholder gives last() an item once an update fails.
     */
    private static Object ignoreError(Throwable e) {
        return null;
    }
}
