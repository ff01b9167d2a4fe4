/*
 * Exercises the account screens through the activities the app itself starts. Each test resets the
 * hub, keeps a MainActivity as the launcher, opens sign-up or log-in in a SingleActivity, types
 * into FloatLabelEditText fields and clicks, then follows each started intent with start(next()).
 * The main looper is idled by hand in click, back and await so hub answers and posted work run.
 * Hub effects are read from its call log, sent mail and web pages. Where timing matters, RxJava
 * schedulers are swapped for TestSchedulers, and tearDown resets the hooks.
 */
package com.brivivel.android.app.fragments.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.TestHub;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.SingleActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.EventsListFragment;
import com.brivivel.android.app.fragments.settings.ProfileSettingsFragment;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import hub.HubServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static android.os.Looper.getMainLooper;
import static com.brivivel.android.app.TestHub.DEMO_EMAIL;
import static com.brivivel.android.app.TestHub.DEMO_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The log-in, sign-up, social log-in, verification, password reset and add-e-mail screens on the hub stand-in,
 * opened as the app opens them: sign-up in a SingleActivity (as the access code screen does), log
 * in from it, and each further screen from the intent the previous one started.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    /**
     * Application context, used only to look up expected strings.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The launcher every chain of screens starts from; next() reads started intents through its
     * shadow.
     */
    private BaseAppActivity from;

    @Before
    public void setUp() {
        // Resets the hub before each test so call logs and profiles do not carry over.
        TestHub.hub().reset();
        from = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Removes any scheduler hooks a test installed, so a TestScheduler cannot stall the next
        // test.
        RxJavaHooks.reset();
    }

    @Test
    public void loginOpensTheNextEventOverTheEventsList() {
        // Passing "e1" as the next event id makes a successful log-in finish with RESULT_OK and
        // start an intent that carries that id.
        Activity login = login("e1", DEMO_EMAIL, DEMO_PASSWORD);
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("e1", next().getStringExtra(BaseAppActivity.EXTRA_EVENT_ID));

        // The started intent opens an events list; clicking its first row must start MainActivity
        // for event e1.
        Activity events = start(next());
        ListView list = (ListView) content(events).getView();
        await(() -> list.getCount() > 0);
        list.performItemClick(null, 0, 0);
        Intent main = next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("e1", main.getStringExtra(BaseAppActivity.EXTRA_EVENT_ID));
    }

    @Test
    public void wrongPasswordIsExplained() {
        // A null next event id opens a plain log-in; the hub rejects the password and the screen
        // shows the invalid-credentials dialog.
        login(null, DEMO_EMAIL, "wrong");
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(context.getString(R.string.email_or_password_is_invalid), dialogText());
    }

    @Test
    public void loginMarksAMissingOrBadFieldAndSendsNothing() {
        // Field errors are read from each field's hint. Each submit corrects one field, so the
        // next rule shows: empty email, then "demo" as an invalid address, then an empty password.
        Activity login = login(null, "", "");
        assertEquals(context.getString(R.string.email_is_empty), hint(login, R.id.email_edit_text));
        submit(login, R.id.login_button, "demo", "");
        assertEquals(context.getString(R.string.email_is_invalid), hint(login, R.id.email_edit_text));
        submit(login, R.id.login_button, DEMO_EMAIL, "");
        assertEquals(context.getString(R.string.password_is_empty), hint(login, R.id.password_edit_text));
        // Since every attempt failed a local check, the hub logged no log-in call.
        assertTrue(TestHub.hub().calls("device.loginIntoProfile").isEmpty());
    }

    @Test
    public void loginAsksForTheAccessCodeTheHubWants() {
        // With the hub's accessCode setting on, the screen shows an access code field and will not
        // send without it.
        TestHub.hub().settings().put("accessCode", true);
        Activity login = login(null, "", "");
        await(() -> view(login, R.id.access_code_layout).getVisibility() == View.VISIBLE);
        submit(login, R.id.login_button, DEMO_EMAIL, DEMO_PASSWORD);
        assertEquals(context.getString(R.string.please_enter_event_id), hint(login, R.id.access_code));
        assertTrue(TestHub.hub().calls("device.loginIntoProfile").isEmpty());

        // Once a code is typed, the same button sends the log-in.
        type(login, R.id.access_code, "1234");
        click(login, R.id.login_button);
        await(() -> !TestHub.hub().calls("device.loginIntoProfile").isEmpty());
    }

    @Test
    public void aLoginOpenedAloneGoesToSignUpAndBackAgain() {
        // A ModalActivity holding LoginFragment alone: sign-up replaces it and back returns,
        // twice, and a back from the log-in itself finishes the activity.
        ActivityController<ModalActivity> controller = Robolectric.buildActivity(ModalActivity.class,
                ModalActivity.intent(from, new LoginFragmentBuilder().build())).setup();
        click(controller.get(), R.id.sign_up);
        back(controller.get());
        click(controller.get(), R.id.sign_up);
        assertTrue(content(controller.get()) instanceof SignupFragment);
        back(controller.get());
        assertTrue(content(controller.get()) instanceof LoginFragment);
        back(controller.get());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aSignUpOrLogInRefusedForItsAccessGetsTheSettingsOnlyWhileTheScreenIsThere() {
        // Runs one scenario on both screens. Each must send its request exactly once and must not
        // fail when a later answer arrives after the screen is destroyed.
        refusedAndGone(SignupFragment.create(null), R.id.sign_up_button, "device.createOrAcceptProfile");
        refusedAndGone(new LoginFragmentBuilder().build(), R.id.login_button, "device.loginIntoProfile");
    }

    /** The hub refuses the screen's request for its access; the screen is gone before the settings answer. */
    private void refusedAndGone(Fragment screen, int button, String method) {
        // Each run begins on the default schedulers so the screen can load the settings normally.
        RxJavaHooks.reset();
        TestHub.hub().settings().put("accessCode", false);
        ActivityController<SingleActivity> controller = Robolectric.buildActivity(SingleActivity.class,
                SingleActivity.intent(from, screen)).setup();
        Activity activity = controller.get();
        // The social buttons become visible once the settings with accessCode off have loaded.
        await(() -> view(activity, R.id.social_facebook).getVisibility() == View.VISIBLE);
        // Turned on only after loading, so the screen sends its request without a code and the hub
        // refuses it.
        TestHub.hub().settings().put("accessCode", true);
        // From here all IO work waits on this TestScheduler, so the test runs it in two chosen
        // steps: before and after the activity is destroyed.
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        List<Throwable> errors = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        // Exceptions reaching the main thread's uncaught handler are collected instead of ending
        // the run; the finally block puts the previous handler back.
        main.setUncaughtExceptionHandler((thread, e) -> errors.add(e));
        try {
            // Sign-up also needs the repeated password to pass its own checks.
            if (button == R.id.sign_up_button) {
                type(activity, R.id.repeat_password_edit_text, DEMO_PASSWORD);
            }
            submit(activity, button, DEMO_EMAIL, DEMO_PASSWORD);
            // The first trigger sends the request and delivers the refusal; idling lets the screen
            // react to it on the main thread.
            io.triggerActions();
            shadowOf(getMainLooper()).idle();
            // The screen is destroyed while its follow-up work still waits on the IO scheduler;
            // the second trigger then delivers that answer to a screen that is gone.
            controller.pause().stop().destroy();
            io.triggerActions();
            shadowOf(getMainLooper()).idle();
        } finally {
            main.setUncaughtExceptionHandler(handler);
        }
        // One call shows the refusal was not retried, and an empty error list shows the late
        // answer raised nothing.
        assertEquals(1, TestHub.hub().calls(method).size());
        assertEquals("[]", errors.toString());
    }

    @Test
    public void signupChecksItsFieldsBeforeSending() {
        // "bob@" fails the email check. Each later submit corrects one field: "abc12" is too
        // short, "abc123" passes the length rule, and a repeat of "abc124" fails the match.
        Activity signup = signup("bob@", "abc12", "abc12");
        assertEquals(context.getString(R.string.email_is_invalid), hint(signup, R.id.email_edit_text));
        submit(signup, R.id.sign_up_button, "new@example.com", "abc12");
        assertEquals(context.getString(R.string.password_is_too_short), hint(signup, R.id.password_edit_text));
        submit(signup, R.id.sign_up_button, "new@example.com", "abc123");
        type(signup, R.id.repeat_password_edit_text, "abc124");
        click(signup, R.id.sign_up_button);
        assertEquals(context.getString(R.string.password_does_not_match), hint(signup, R.id.repeat_password_edit_text));
        assertTrue(TestHub.hub().calls("device.createOrAcceptProfile").isEmpty());
    }

    @Test
    public void signupWithAUsedEmailLeadsToLogin() {
        // The demo email is already registered, so the hub refuses it; the dialog's positive
        // button swaps the content to log-in.
        Activity signup = signup(DEMO_EMAIL, "other123", "other123");
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(context.getString(R.string.this_email_is_already_used_error), dialogText());
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(content(signup) instanceof LoginFragment);
    }

    @Test
    public void newAccountIsVerifiedOnContinueOrAfterTheDelay() throws Exception {
        // Computation work runs on this TestScheduler, so the verification screen's timed checks
        // run only when the test advances time.
        TestScheduler time = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> time);
        Activity signup = signup("new@example.com", "secret1", "secret1");
        // Sign-up starts verification for a result, which is what lets the result be fed back to
        // it at the end.
        await(() -> shadowOf(signup).peekNextStartedActivityForResult() != null);
        Intent verificationIntent = next();
        Activity verification = start(verificationIntent);
        assertTrue(content(verification) instanceof ProfileVerificationFragment);

        // Counted from the calls made so far: Continue makes one profile check and five seconds of
        // scheduler time make another. The account is still unverified, so the screen stays open.
        int profileCalls = TestHub.hub().calls("profile.me").size();
        click(verification, R.id.continue_action);
        await(() -> TestHub.hub().calls("profile.me").size() == profileCalls + 1);
        time.advanceTimeBy(5, TimeUnit.SECONDS);
        await(() -> TestHub.hub().calls("profile.me").size() == profileCalls + 2);
        shadowOf(getMainLooper()).idle();
        assertFalse(verification.isFinishing());

        // Opens the link from the mail the hub sent to the new address, which verifies the account
        // on the hub.
        Matcher link = Pattern.compile("http\\S+").matcher(TestHub.hub().lastMail("new@example.com"));
        assertTrue(link.find());
        new URL(link.group()).openStream().close();
        // After 60 more seconds the timed check sees the verified profile; the screen finishes and
        // starts profile settings.
        time.advanceTimeBy(60, TimeUnit.SECONDS);
        await(verification::isFinishing);
        assertTrue(content(start(next())) instanceof ProfileSettingsFragment);

        // Handing verification's result code back to sign-up makes sign-up finish too.
        shadowOf(signup).receiveResult(verificationIntent, shadowOf(verification).getResultCode(), null);
        assertTrue(signup.isFinishing());
    }

    @Test
    public void backOnVerificationLogsOut() {
        // Verification is opened alone with the demo credentials; back finishes it and makes the
        // app send a log-out.
        Activity verification = start(ModalActivity.intent(from, ProfileVerificationFragment.create(DEMO_EMAIL, DEMO_PASSWORD), true));
        verification.onBackPressed();
        assertTrue(verification.isFinishing());
        await(() -> !TestHub.hub().calls("device.logout").isEmpty());
    }

    @Test
    public void passwordResetSendsTheLinkAndIsFinishedOnTheHubsPage() throws Exception {
        // The email typed into log-in is carried over to the reset screen.
        Activity login = login(null, "nobody@example.com", "");
        tapSpan((TextView) view(login, R.id.forgot_password_text_view), context.getString(R.string.forgot_password));
        Intent resetIntent = next();
        Activity reset = start(resetIntent);
        assertEquals("nobody@example.com", text(reset, R.id.email_edit_text));
        // An address the hub does not know gives the not-found dialog.
        click(reset, R.id.continue_action);
        await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(context.getString(R.string.reset_password_email_not_found), dialogText());

        type(reset, R.id.email_edit_text, DEMO_EMAIL);
        click(reset, R.id.continue_action);
        // With a known address the hub mails a link and the reset screen starts a confirmation
        // screen whose message names the address.
        await(() -> TestHub.hub().lastMail(DEMO_EMAIL) != null && shadowOf(reset).peekNextStartedActivity() != null);
        assertTrue(((TextView) view(start(next()), R.id.message)).getText().toString().contains(DEMO_EMAIL));
        // Half a second of looper time lets the reset screen's delayed finish run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(reset.isFinishing());
        // The reset screen's result carries the email back into the log-in field.
        shadowOf(login).receiveResult(resetIntent, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        assertEquals(DEMO_EMAIL, text(login, R.id.email_edit_text));

        Matcher link = Pattern.compile("http\\S+").matcher(TestHub.hub().lastMail(DEMO_EMAIL));
        assertTrue(link.find());
        // The link's page serves a password form; posting a matching pair sets the password, and a
        // second visit reports the link as already used.
        assertTrue(page(link.group(), null).contains("name=\"password\""));
        assertTrue(page(link.group(), "password=new12345&repeat=new12345").contains("password is set"));
        assertTrue(page(link.group(), null).contains("already used"));
        // After the reset the old password fails and the new one logs in.
        submit(login, R.id.login_button, DEMO_EMAIL, DEMO_PASSWORD);
        await(() -> context.getString(R.string.email_or_password_is_invalid).equals(dialogText()));
        submit(login, R.id.login_button, DEMO_EMAIL, "new12345");
        await(login::isFinishing);
    }

    @Test
    public void aResetScreenLeftBeforeItsDelayFinishesNothing() {
        Activity login = login(null, DEMO_EMAIL, "");
        tapSpan((TextView) view(login, R.id.forgot_password_text_view), context.getString(R.string.forgot_password));
        ActivityController<ModalActivity> reset = Robolectric.buildActivity(ModalActivity.class, next()).setup();
        click(reset.get(), R.id.continue_action);
        await(() -> shadowOf(reset.get()).peekNextStartedActivity() != null);
        // The reset screen is destroyed before its delayed finish runs, and afterwards it must not
        // have finished itself.
        reset.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(reset.get().isFinishing());
    }

    @Test
    public void loginWithoutFirstNameCompletesTheProfile() throws Exception {
        // A first name of a single space counts as missing, so after log-in the app starts profile
        // settings instead of the events list.
        hubProfile("p2").with("badge").with("attrs").put("firstName", " ");
        Activity login = login(null, "bob@example.com", "bob12345");
        await(login::isFinishing);
        Activity settings = start(next());
        assertTrue(content(settings) instanceof ProfileSettingsFragment);
        // Waits for settings to load the stored last name before editing.
        await(() -> text(settings, R.id.last_name).equals("Smith"));

        // Continue with the blank name is refused through the first_name_is_empty hint; once a
        // name is typed, the save reaches the hub's record and the events list opens.
        click(settings, R.id.continue_action);
        assertEquals(context.getString(R.string.first_name_is_empty), hint(settings, R.id.first_name));
        type(settings, R.id.first_name, "Robert");
        click(settings, R.id.continue_action);
        await(settings::isFinishing);
        assertEquals("Robert", hubProfile("p2").path("badge").path("attrs").path("firstName").asText());
        assertTrue(content(start(next())) instanceof EventsListFragment);
    }

    @Test
    public void socialLogInAsksForAnEmailAndAddsIt() {
        // Social log-in from sign-up: while it runs the other social buttons are disabled. The
        // account it yields has no email, so the app asks for one and the hub mails a verification
        // link to it.
        Activity signup = start(SingleActivity.intent(from, SignupFragment.create(null)));
        await(() -> view(signup, R.id.social_twitter).getVisibility() == View.VISIBLE);
        view(signup, R.id.social_twitter).performClick();
        assertFalse(view(signup, R.id.social_facebook).isEnabled());
        await(signup::isFinishing);

        Activity addEmail = start(next());
        assertTrue(content(addEmail) instanceof AddEmailFragment);
        submit(addEmail, R.id.continue_action, "tw@example.com", "twpass12");
        await(addEmail::isFinishing);
        assertTrue(TestHub.hub().lastMail("tw@example.com").contains("/verify?token="));
    }

    @Test
    public void signupLinksOpenThePagesAndSocialButtonsFollowTheHub() {
        // With empty fields the submit fails its checks, so this only opens the screen. Each
        // tapped link opens a WebView screen on a bundled asset page.
        Activity signup = signup("", "", "");
        TextView info = (TextView) view(signup, R.id.sign_up_info_text_view);
        tapSpan(info, context.getString(R.string.toc));
        assertEquals("file:///android_asset/terms.html", shadowOf((WebView) content(start(next())).getView()).getLastLoadedUrl());
        tapSpan(info, context.getString(R.string.privacy_policy));
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf((WebView) content(start(next())).getView()).getLastLoadedUrl());

        // Which social buttons show follows the hub's settings: social_facebook is shown and
        // social_linkedin hidden.
        await(() -> view(signup, R.id.social_facebook).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(signup, R.id.social_linkedin).getVisibility());
    }

    // The sign-up screen as the access code screen opens it, with the fields typed and submitted.
    private Activity signup(String email, String password, String repeat) {
        // The repeat is typed before submit so every field holds its value when the button is
        // clicked.
        Activity signup = start(SingleActivity.intent(from, SignupFragment.create(null)));
        type(signup, R.id.repeat_password_edit_text, repeat);
        submit(signup, R.id.sign_up_button, email, password);
        return signup;
    }

    // The log-in screen as the sign-up screen opens it, with the fields typed and submitted.
    private Activity login(String nextEventId, String email, String password) {
        // Log-in is reached through the sign-up screen's login link, so the next event id given to
        // sign-up travels on to it.
        Activity login = start(SingleActivity.intent(from, SignupFragment.create(nextEventId)));
        click(login, R.id.login);
        submit(login, R.id.login_button, email, password);
        return login;
    }

    /**
     * Types email and password, then clicks; an empty string clears a field.
     */
    private static void submit(Activity activity, int button, String email, String password) {
        type(activity, R.id.email_edit_text, email);
        type(activity, R.id.password_edit_text, password);
        click(activity, button);
    }

    private static Activity start(Intent intent) {
        try {
            // Builds whatever activity class the intent names and runs setup(), so create, start
            // and resume have all run.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Intent next() {
        // Takes the next recorded started intent and removes it, so each call moves on; null once
        // none are left.
        return shadowOf(from).getNextStartedActivity();
    }

    private static Fragment content(Activity activity) {
        // Every screen here shows its fragment in R.id.content_frame.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static View view(Activity activity, int id) {
        return content(activity).getView().findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((FloatLabelEditText) view(activity, id)).getText().toString();
    }

    /**
     * Field errors are shown through the hint, so tests compare it; String.valueOf turns a null
     * hint into "null".
     */
    private static String hint(Activity activity, int id) {
        return String.valueOf(((FloatLabelEditText) view(activity, id)).getHint());
    }

    private static void type(Activity activity, int id, String text) {
        ((FloatLabelEditText) view(activity, id)).setText(text);
    }

    /** Clicks, after letting the debounced click listeners take clicks again. */
    private static void click(Activity activity, int id) {
        shadowOf(getMainLooper()).idle();
        view(activity, id).performClick();
        // The idle after the click runs whatever the click posted to the main thread before the
        // caller checks.
        shadowOf(getMainLooper()).idle();
    }

    private static void back(Activity activity) {
        activity.onBackPressed();
        shadowOf(getMainLooper()).idle();
    }

    private static void tapSpan(TextView view, String part) {
        // Looks for the clickable span at the first place the visible text contains the part, and
        // clicks it directly.
        int at = view.getText().toString().indexOf(part);
        ((Spanned) view.getText()).getSpans(at, at, ClickableSpan.class)[0].onClick(view);
    }

    private static String dialogText() {
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
    }

    /** Runs what the hub's answers post to the main thread until the condition holds. */
    private static void await(BooleanSupplier condition) {
        // Polls every 20 ms, idling the main looper each round, and fails the test after 10
        // seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the hub's page at the link, the form posted to it if given. */
    private static String page(String link, String form) throws IOException {
        // A form turns the request into a POST with the given body; for status 400 and above the
        // error stream is read, so the page text comes back either way.
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        boolean ok = connection.getResponseCode() < 400;
        try (InputStream in = ok ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The hub's own record of a profile, to shape it as no RPC can. */
    @SuppressWarnings("unchecked")
    private static ObjectNode hubProfile(String id) throws Exception {
        // Reads HubServer's private state and its profiles map by reflection. The returned node is
        // the object held in that map, so edits to it change the hub's record.
        Field stateField = HubServer.class.getDeclaredField("state");
        stateField.setAccessible(true);
        Object state = stateField.get(TestHub.hub());
        Field profiles = state.getClass().getDeclaredField("profiles");
        profiles.setAccessible(true);
        return ((Map<String, ObjectNode>) profiles.get(state)).get(id);
    }
}
