/*
 * Robolectric tests that drive the account screens and the app start against the local panel
 * server, checking the toast shown, the signed-in flag, the stored email and which activity was
 * started next. Each test begins with a freshly started panel and a signed-out app, then works
 * through real views by typing into fields and clicking buttons, with TestPanel.settle giving
 * background requests time to answer. Panel settings are changed in place through config() and put
 * back in a finally block, because the loaded settings object outlives the test. signIn is public
 * so other test classes sign in the same way.
 */
package com.ralvovio.demo.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ralvovio.AppSettings;
import com.ralvovio.CredentialStore;
import com.ralvovio.Ids;
import com.ralvovio.Launcher;
import com.ralvovio.R;
import com.ralvovio.TestPanel;
import com.ralvovio.panel.PanelServer;
import com.ralvovio.presentation.bean.Config;
import com.ralvovio.presentation.remote.RemoteConfigManager;
import com.ralvovio.presentation.vm.user.UserSignInViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs from the app's start, against the panel stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private PanelServer panel;

    @Before
    public void startPanelSignedOut() {
        // Starting the panel also loads the settings for its port; the sign-out after it makes
        // every test begin signed out, whatever the previous test left.
        panel = TestPanel.start();
        AppSettings.shared().logoutQuietly();
    }

    @After
    public void stopPanel() {
        panel.stop();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Pops the next recorded activity start from the application's queue, so each call consumes
     * one start; returns null when none is left, and the started component's class name otherwise.
     */
    static String latestStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Runs the full create, start and resume setup, then idles the main looper so work posted
     * during setup is done before the test types.
     */
    static SignInActivity signInScreen() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Signs in through the sign-in screen, as a user would. */
    public static void signIn(String email, String password) throws Exception {
        SignInActivity activity = signInScreen();
        type(activity, Ids.emailInput, email);
        type(activity, Ids.passwordInput, password);
        activity.findViewById(Ids.signInButton).performClick();
        // The settle lets the sign-in request reach the panel and its answer come back to the main
        // thread; callers read the outcome only after this returns.
        TestPanel.settle();
    }

    @Test
    public void startShowsSignInForASignedOutUser() throws Exception {
        assertTrue(Launcher.startApp() instanceof SignInActivity);
    }

    @Test
    public void startShowsSignInWhenNoPanelHostAnswers() throws Exception {
        // Replaces the panel's port in the property the settings load reads; the next test's
        // TestPanel.start sets it again.
        System.setProperty("panel.port", "1");
        assertTrue(Launcher.startApp() instanceof SignInActivity);
    }

    @Test
    public void loginlessStartOpensTheHome() throws Exception {
        signIn("demo@ralvovio.test", "demo123456");
        // Empty loop body: each call discards one start left by the sign-in, so the assertion
        // below sees only the start the splash screen makes.
        while (latestStarted() != null) {
            // the sign-in's starts
        }
        Config config = config();
        // Changes the live settings object, so the splash screen built next reads the loginless
        // flag; the finally block restores it because the same object serves later tests.
        config.setLoginless(true);
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("com.ralvovio.demo.ui.MainDrawerActivity", latestStarted());
        } finally {
            config.setLoginless(false);
        }
    }

    /** The panel settings the app has loaded (test code changes them in place). */
    static Config config() {
        // Reads the private field by reflection and returns the very object the manager holds, so
        // setters on it change what the app sees.
        return ReflectionHelpers.getField(RemoteConfigManager.INSTANCE, "config");
    }

    @Test
    public void signInStoresTheSessionAndOpensHome() throws Exception {
        SignInActivity activity = signInScreen();
        // Clicking with both fields empty must show the missing-email toast and leave the user
        // signed out, before the valid sign-in below.
        activity.findViewById(Ids.signInButton).performClick();
        TestPanel.settle();
        assertEquals(activity.getString(R.string.error_input_email), ShadowToast.getTextOfLatestToast());
        assertFalse(AppSettings.shared().isLoggedIn());

        signIn("demo@ralvovio.test", "demo123456");
        assertTrue(AppSettings.shared().isLoggedIn());
        assertEquals("com.ralvovio.demo.ui.MainDrawerActivity", latestStarted());
        assertEquals("demo@ralvovio.test", CredentialStore.getInstance().getEmail());
    }

    @Test
    public void wrongPasswordShowsThePanelMessage() throws Exception {
        signIn("demo@ralvovio.test", "wrong-password");
        assertFalse(AppSettings.shared().isLoggedIn());
        assertTrue(ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void autoSignInUsesTheStoredCredentials() throws Exception {
        // The credentials are stored with an empty third value, so autoSign has an email and
        // password to send without any typing.
        CredentialStore.getInstance().saveCredentials("demo@ralvovio.test", "demo123456", "");
        SignInActivity activity = signInScreen();
        // ViewModelProviders.of(activity) returns the view model from this activity's store; the
        // same instance runs both autoSign calls below.
        UserSignInViewModel viewModel = androidx.lifecycle.ViewModelProviders.of(activity).get(UserSignInViewModel.class);
        viewModel.autoSign(true);
        TestPanel.settle();
        assertTrue(AppSettings.shared().isLoggedIn());

        // With a captcha on sign-in, the automatic sign-in takes the authorization call alone.
        AppSettings.shared().logoutQuietly();
        Config config = config();
        // Mode 2 is set only for the second call and put back to 1 in finally, since the settings
        // object is shared with later tests.
        config.setCaptchaLoginMode(2);
        try {
            viewModel.autoSign(true);
            TestPanel.settle();
            assertTrue(AppSettings.shared().isLoggedIn());
        } finally {
            config.setCaptchaLoginMode(1);
        }
    }

    @Test
    public void signUpWithTheEmailCodeThenSignIn() throws Exception {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        type(activity, Ids.emailInput, "new@ralvovio.test");
        activity.findViewById(Ids.codeButton).performClick();
        TestPanel.settle();
        // The panel keeps the last code it issued per email; it can only be read after the settle,
        // once the code request has been answered.
        type(activity, Ids.emailCodeInput, PanelServer.lastEmailCode("new@ralvovio.test"));
        type(activity, Ids.nameInput, "newbie");
        type(activity, Ids.passwordInput, "secret123");
        activity.findViewById(Ids.signUpButton).performClick();
        TestPanel.settle();
        // A finishing sign-up screen is the success signal; the sign-in that follows shows the new
        // account now exists on the panel.
        assertTrue(activity.isFinishing());

        signIn("new@ralvovio.test", "secret123");
        assertTrue(AppSettings.shared().isLoggedIn());
    }

    @Test
    public void forgotPasswordSendsTheResetAndCloses() throws Exception {
        ForgetActivity activity = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        activity.findViewById(Ids.resetButton).performClick();
        TestPanel.settle();
        assertEquals(activity.getString(R.string.error_input_email), ShadowToast.getTextOfLatestToast());

        type(activity, Ids.emailInput, "free@ralvovio.test");
        activity.findViewById(Ids.resetButton).performClick();
        TestPanel.settle();
        assertEquals(activity.getString(R.string.success_reset_pwd), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changePasswordSignsOutToTheSignInScreen() throws Exception {
        signIn("expired@ralvovio.test", "expired123456");
        // Discards the start made by the sign-in, so the final latestStarted call sees the start
        // made by the password change.
        latestStarted();
        UpdatePasswordActivity activity = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(Ids.submitButton).performClick();
        TestPanel.settle();
        // Empty old and new passwords must give the missing-password toast first.
        assertEquals(activity.getString(R.string.error_input_password), ShadowToast.getTextOfLatestToast());

        type(activity, Ids.oldPasswordInput, "expired123456");
        type(activity, Ids.passwordInput, "changed123456");
        activity.findViewById(Ids.submitButton).performClick();
        TestPanel.settle();
        // A successful change ends the session: the user is signed out, the sign-in screen is
        // started and the change screen finishes.
        assertFalse(AppSettings.shared().isLoggedIn());
        assertEquals(SignInActivity.class.getName(), latestStarted());
        assertTrue(activity.isFinishing());
    }
}
