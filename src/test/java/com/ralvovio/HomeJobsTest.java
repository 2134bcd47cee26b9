/*
 * Robolectric tests that drive the home screen, MainDrawerActivity, and the screens it opens
 * against a PanelServer that TestPanel starts fresh for each test. setUp starts the panel, resets
 * the day/night mode to the stored one and registers this instance on RxBus, so onUserInfoUpdated
 * records each "user_info_updated" post in posted. Tests reach a home in one of two ways. home()
 * goes from the app's start through the sign-in form. signedInHome signs in and then builds the
 * home with Robolectric, so the test owns its ActivityController. Asynchronous results are waited
 * on with TestPanel's await and settle before the assertions run.
 */
package com.ralvovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static com.ralvovio.TestPanel.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ralvovio.demo.ui.AccountJobsTest;
import com.ralvovio.demo.ui.FeedbackActivity;
import com.ralvovio.demo.ui.InviteActivity;
import com.ralvovio.demo.ui.LineListActivity;
import com.ralvovio.demo.ui.MainDrawerActivity;
import com.ralvovio.demo.ui.MineActivity;
import com.ralvovio.demo.ui.OrderListActivity;
import com.ralvovio.demo.ui.NotificationActivity;
import com.ralvovio.demo.ui.ProxyAppActivity;
import com.ralvovio.demo.ui.SettingActivity;
import com.ralvovio.demo.ui.SignInActivity;
import com.ralvovio.demo.ui.ShareActivity;
import com.ralvovio.demo.ui.StoreActivity;
import com.ralvovio.demo.ui.TicketListActivity;
import com.ralvovio.demo.ui.UpdatePasswordActivity;
import com.ralvovio.panel.PanelServer;
import com.ralvovio.presentation.remote.RemoteConfigManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's jobs, through MainDrawerActivity and the screens it opens, against the panel
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Assigned in setUp and stopped in tearDown, so each test talks to a server of its own.
     */
    private PanelServer panel;
    /**
     * Tests clear this list just before the action whose post they wait for, so a post from an
     * earlier step cannot satisfy the wait.
     */
    private final List<String> posted = new ArrayList<>();

    /**
     * RxBus calls this on the main thread for each post with this tag while the instance is
     * registered; the String payload is ignored.
     */
    @Subscribe(tags = {@Tag("user_info_updated")}, thread = EventThread.MAIN_THREAD)
    public void onUserInfoUpdated(String s) {
        posted.add("user_info_updated");
    }

    @Before
    public void setUp() {
        panel = TestPanel.start();
        // As in a new process: the day/night mode is the stored one (a test before may have switched it).
        AppCompatDelegate.setDefaultNightMode(NotificationCache.getInstance().getNightMode());
        // Unregistered in tearDown. JUnit makes a new instance for each test, so a registration
        // left behind would keep collecting posts into an old instance.
        RxBus.get().register(this);
    }

    @After
    public void tearDown() {
        // Activities are closed and the bus registration is dropped before the panel stops.
        Launcher.closeAll();
        RxBus.get().unregister(this);
        panel.stop();
    }

    /** From the app's start: the sign-in screen, then the home screen the sign-in leads to. */
    private static MainDrawerActivity home() throws Exception {
        // Signs in with the demo account; the header values the tests expect ("demo", balance
        // 100.00, 50.00 GB traffic) belong to it.
        return home(Launcher.startApp(), "demo@ralvovio.test", "demo123456");
    }

    /**
     * Fails unless the screen given is the sign-in screen. It fills email and password and clicks
     * sign in, then requires that the activity Launcher.follow returns within the 10_000 limit is
     * the home.
     */
    private static MainDrawerActivity home(Activity signIn, String email, String password) throws Exception {
        assertTrue(signIn instanceof SignInActivity);
        ((EditText) signIn.findViewById(Ids.emailInput)).setText(email);
        ((EditText) signIn.findViewById(Ids.passwordInput)).setText(password);
        signIn.findViewById(Ids.signInButton).performClick();
        Activity home = Launcher.follow(signIn, 10_000);
        assertTrue(home instanceof MainDrawerActivity);
        return (MainDrawerActivity) home;
    }

    /** Signs in on the sign-in screen; the home it starts is built here so that the test can close it. */
    private static ActivityController<MainDrawerActivity> signedInHome(String email, String password) throws Exception {
        // The activities the sign-in queued are cleared from the application's start queue. Later
        // getNextStartedActivity checks then see only what the test itself causes.
        AccountJobsTest.signIn(email, password);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Built here rather than followed from the sign-in, so the caller can pause, stop,
        // recreate and destroy this home.
        return Robolectric.buildActivity(MainDrawerActivity.class).setup();
    }

    /**
     * Header views are reached through findHeaderChild, not through findViewById on the activity.
     */
    private static View header(MainDrawerActivity activity, int id) {
        return activity.findHeaderChild(id);
    }

    /**
     * The view at id must be a TextView; any other type fails with ClassCastException.
     */
    private static String text(MainDrawerActivity activity, int id) {
        return ((TextView) header(activity, id)).getText().toString();
    }

    private static NavigationView nav(MainDrawerActivity activity) {
        return activity.findViewById(IdRes.navigationView);
    }

    /**
     * Maps the started intent's explicit component to its class so it can be compared with an
     * activity class. An unknown class name fails as AssertionError, and an intent without a
     * component throws NullPointerException.
     */
    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The connect screen's menu button opens the drawer and the user info is synced. */
    @Test
    public void menuButtonOpensTheDrawerAndSyncsTheUser() throws Exception {
        MainDrawerActivity activity = home();
        // Cleared after home(), so only the sync that the menu button causes can end the wait
        // below.
        posted.clear();
        activity.findViewById(IdRes.btnMenu).performClick();
        await(() -> posted.contains("user_info_updated"));
        // Robolectric draws nothing, so the drawer's slide is stepped here as drawing would.
        DrawerLayout drawer = activity.findViewById(IdRes.drawerLayout);
        // Twenty steps of 50 ms looper time (1 s in all), each followed by computeScroll to move
        // the slide on, let the drawer finish opening.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // The lines come from the user's subscription; the picker entry and the connect button.
        await(() -> VpnManager.INSTANCE.hasSelectedLine());
        activity.findViewById(IdRes.textLine).performClick();
        assertEquals(LineListActivity.class, classOf(shadowOf(activity).getNextStartedActivity()));
        activity.findViewById(IdRes.btnConnect).performClick();
        // The system's VPN consent is asked for; its answer goes back through the home screen.
        ShadowActivity.IntentForResult[] consent = new ShadowActivity.IntentForResult[1];
        await(() -> {
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            // getNextStartedActivityForResult takes each started entry off the queue, so entries
            // with another request code are skipped until the one with 10010 appears.
            if (started != null && started.requestCode == 10010) consent[0] = started;
            return consent[0] != null;
        });
        // Answering the consent with RESULT_OK must bring the state text to the connected string.
        shadowOf(activity).receiveResult(consent[0].intent, Activity.RESULT_OK, null);
        TextView state = activity.findViewById(IdRes.textState);
        await(() -> activity.getString(R.string.connect_state_connected).equals(state.getText().toString()));
    }

    /** The header shows the account from getuserinfo; signed out it is hidden. */
    @Test
    public void headerShowsTheAccountSummary() throws Exception {
        MainDrawerActivity activity = home();
        // The header is filled only after the sync, so the test waits for the name before the
        // other fields are read.
        activity.syncUserInfo(false);
        await(() -> "demo".equals(text(activity, IdRes.textName)));
        assertEquals("Email: demo@ralvovio.test", text(activity, IdRes.textEmail));
        assertEquals("100.00", text(activity, IdRes.textMoney));
        assertEquals("50.00 GB", text(activity, IdRes.textTrafficTotal));
        assertEquals("1.50 GB / 50.00 GB", text(activity, IdRes.textTrafficProgress));
        // 1.50 GB used of 50.00 GB is 3 %, hence progress 3.
        assertEquals(3, ((ProgressBar) header(activity, IdRes.progressTraffic)).getProgress());
        assertTrue(nav(activity).getMenu().findItem(IdRes.actionExit).isVisible());

        // Signing out through the exit item and then idling the main looper must clear the login,
        // hide the user area and empty the name.
        nav(activity).getMenu().performIdentifierAction(IdRes.actionExit, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppSettings.shared().isLoggedIn());
        assertEquals(View.GONE, header(activity, IdRes.layoutUser).getVisibility());
        assertEquals("", text(activity, IdRes.textName));
    }

    /** Check-in posts to the panel, toasts its message and reloads the summary. */
    @Test
    public void checkInToastsThePanelMessage() throws Exception {
        MainDrawerActivity activity = home();
        activity.syncUserInfo(false);
        // Waiting for the first summary lets the reload after check-in be seen as a change from
        // 50.00 GB.
        await(() -> "50.00 GB".equals(text(activity, IdRes.textTrafficTotal)));
        View button = header(activity, IdRes.btnCheckin);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        await(() -> !"50.00 GB".equals(text(activity, IdRes.textTrafficTotal)));
        // Only the start of the toast is checked, since the rest depends on what the panel grants.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Checked in: got"));
    }

    /** E-mail, Telegram and website items start the matching intents. */
    @Test
    public void contactItemsStartTheirApps() throws Exception {
        MainDrawerActivity activity = home();
        NavigationView nav = nav(activity);
        assertTrue(nav.getMenu().findItem(IdRes.actionEmail).isVisible());
        nav.getMenu().performIdentifierAction(IdRes.actionEmail, 0);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The expected targets are read from RemoteConfigManager, the same source the menu items
        // use, rather than written out.
        assertEquals("mailto:" + RemoteConfigManager.INSTANCE.getEmail(), mail.getDataString());

        nav.getMenu().performIdentifierAction(IdRes.actionTelegram, 0);
        assertEquals(RemoteConfigManager.INSTANCE.getTg(), shadowOf(activity).getNextStartedActivity().getDataString());

        nav.getMenu().performIdentifierAction(IdRes.actionWebsite, 0);
        assertEquals(RemoteConfigManager.INSTANCE.getHostBase(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** The day/night item stores the other mode and applies it. */
    @Test
    public void dayNightIsStoredAndApplied() throws Exception {
        MainDrawerActivity activity = home();
        // The stored mode flips: 2 becomes 1 and any other value becomes 2. For example, 1 before
        // gives 2 after, and the default night mode must follow it.
        int before = NotificationCache.getInstance().getNightMode();
        header(activity, IdRes.actionDayNight).performClick();
        int after = NotificationCache.getInstance().getNightMode();
        assertEquals(before == 2 ? 1 : 2, after);
        assertEquals(after, AppCompatDelegate.getDefaultNightMode());
    }

    /** The header leads to orders, tickets, invite, password, store, share and settings. */
    @Test
    public void headerNavigatesToTheScreens() throws Exception {
        MainDrawerActivity activity = home();
        // ids and screens are parallel arrays: clicking the i-th header view must start the i-th
        // screen.
        int[] ids = {IdRes.btnOrder, IdRes.layoutTicket, IdRes.layoutInvite, IdRes.layoutPassword, IdRes.btnExcharge,
                IdRes.actionShare, IdRes.actionSetting};
        Class<?>[] screens = {OrderListActivity.class, TicketListActivity.class, InviteActivity.class,
                UpdatePasswordActivity.class, StoreActivity.class, ShareActivity.class, SettingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            header(activity, ids[i]).performClick();
            assertEquals(screens[i], classOf(shadowOf(activity).getNextStartedActivity()));
        }

        // Settings and share are built directly, not followed. The settings items must start their
        // screens, and the share link must come to hold the register path with an invite code.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(IdRes.itemProxyApp).performClick();
        assertEquals(ProxyAppActivity.class, classOf(shadowOf(settings).getNextStartedActivity()));
        settings.findViewById(IdRes.itemFeedback).performClick();
        assertEquals(FeedbackActivity.class, classOf(shadowOf(settings).getNextStartedActivity()));
        settings.findViewById(IdRes.itemNotices).performClick();
        assertEquals(NotificationActivity.class, classOf(shadowOf(settings).getNextStartedActivity()));

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        TextView url = share.findViewById(IdRes.textShareUrl);
        await(() -> url.getText().toString().contains("/auth/register?code=DEMO2024"));
    }

    /** The header's user area opens the profile page, filled like the header. */
    @Test
    public void profilePageShowsTheAccount() throws Exception {
        MainDrawerActivity activity = home();
        activity.syncUserInfo(false);
        await(() -> "demo".equals(text(activity, IdRes.textName)));
        header(activity, IdRes.layoutUser).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MineActivity.class, classOf(next));
        // Built from the very intent the header started, so anything that intent carries reaches
        // the profile page.
        MineActivity mine = Robolectric.buildActivity(MineActivity.class, next).setup().get();
        assertEquals("demo", ((TextView) mine.findViewById(IdRes.textName)).getText().toString());
        assertEquals("50.00 GB", ((TextView) mine.findViewById(IdRes.textTrafficTotal)).getText().toString());
    }

    /** A new account is offered the trial; "try now" orders it and the home shows the plan. */
    @Test
    public void trialPromptOrdersTheTrialForANewAccount() throws Exception {
        // As after the drawer's sign-out and its header's "Sign in": the signed-out home stays below, stopped.
        ActivityController<MainDrawerActivity> below = signedInHome("demo@ralvovio.test", "demo123456");
        // The wait lets the home's own sync land before the sign-out, not after it.
        posted.clear();
        TestPanel.await(() -> posted.contains("user_info_updated"));
        nav(below.get()).getMenu().performIdentifierAction(IdRes.actionExit, 0);
        header(below.get(), IdRes.btnSign).performClick();
        // The home is paused and stopped as it would be beneath the sign-in screen, then the
        // sign-in screen started from it is followed within the 1_000 limit.
        Activity signIn = Launcher.follow(below.pause().stop().get(), 1_000);
        signIn.findViewById(Ids.signUpLink).performClick();
        Activity signUp = Launcher.follow(signIn, 1_000);
        ((EditText) signUp.findViewById(Ids.emailInput)).setText("new@ralvovio.test");
        // The code button makes the panel issue an email code; after settle,
        // PanelServer.lastEmailCode reads it back for the form.
        signUp.findViewById(Ids.codeButton).performClick();
        TestPanel.settle();
        ((EditText) signUp.findViewById(Ids.emailCodeInput)).setText(PanelServer.lastEmailCode("new@ralvovio.test"));
        ((EditText) signUp.findViewById(Ids.nameInput)).setText("newbie");
        ((EditText) signUp.findViewById(Ids.passwordInput)).setText("secret123");
        signUp.findViewById(Ids.signUpButton).performClick();
        TestPanel.settle();
        // The sign-in screen that is still open is reused to sign in the new account.
        MainDrawerActivity activity = home(signIn, "new@ralvovio.test", "secret123");
        TextView plan = activity.findViewById(IdRes.textVIP);
        await("trial text", () -> activity.getString(R.string.connect_vip_trial).contentEquals(plan.getText()));

        // A visit to the store loads the plans, the trial plan among them.
        ActivityController<StoreActivity> store = Robolectric.buildActivity(StoreActivity.class).setup();
        // The store screen loads the plans, and SessionManager keeps the trial plan among them;
        // the store is then destroyed.
        await("plans", () -> SessionManager.INSTANCE.getTrialPlan() != null);
        store.pause().stop().destroy();
        // The static flag is reset through reflection so the dialog can show in this test; the end
        // of the test shows that once it has shown, a second call opens no new dialog.
        ReflectionHelpers.setStaticField(TrialPlanHelper.class, "dialogShown", false);
        TrialPlanHelper.showTrialDialog(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button orders the trial. The wait ends once vipId is 1 and the header's
        // plan text names Basic.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("plan bought", () -> AppSettings.shared().getVipId() == 1 && text(activity, IdRes.textVip).contains("Basic"));
        await("plan text", () -> activity.getString(R.string.connect_vip).contentEquals(plan.getText()));
        assertEquals(activity.getString(StringRes2.shop_plan_purchase_success), ShadowToast.getTextOfLatestToast());
        // The stopped home below must not have created its trialViewModel, so only the visible
        // home ordered.
        assertNull("the home below ordered too", ReflectionHelpers.getField(below.get(), "trialViewModel"));
        below.destroy();

        TrialPlanHelper.showTrialDialog(activity);
        // The latest dialog is still the same one, so the second call showed nothing new.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    /** A home made again (a new start after Back, a turn, day/night) shows its header, without a crash. */
    @Test
    public void homeIsMadeAgainAfterBackTurnAndDayNight() throws Exception {
        ActivityController<MainDrawerActivity> first = signedInHome("demo@ralvovio.test", "demo123456");
        TestPanel.settle();
        first.pause().stop().destroy();
        // The account is still signed in, so a new start goes straight to the home and its header
        // shows the name.
        MainDrawerActivity again = (MainDrawerActivity) Launcher.startApp();
        TestPanel.settle();
        assertEquals("demo", text(again, IdRes.textName));

        ActivityController<MainDrawerActivity> turned = Robolectric.buildActivity(MainDrawerActivity.class).setup();
        // recreate makes the activity again, as a screen turn would.
        turned.recreate();
        TestPanel.settle();
        assertEquals("demo", text(turned.get(), IdRes.textName));
        MainDrawerActivity before = turned.get();
        header(before, IdRes.actionDayNight).performClick();
        TestPanel.settle();
        // Switching day/night made a new activity, and the new one still shows the name.
        assertNotSame(before, turned.get());
        assertEquals("demo", text(turned.get(), IdRes.textName));
        turned.pause().stop().destroy();
    }

    /** After the drawer's sign-out a home made again stays signed out until a sign-in by hand. */
    @Test
    public void signOutHoldsWhenTheHomeIsMadeAgain() throws Exception {
        ActivityController<MainDrawerActivity> home = signedInHome("free@ralvovio.test", "free123456");
        // The home's own automatic sign-in lands first (the user info it loads then), not after
        // the sign-out.
        posted.clear();
        TestPanel.await(() -> posted.contains("user_info_updated"));
        // The exit item signs out; the recreate after it must not sign in again on its own.
        nav(home.get()).getMenu().performIdentifierAction(IdRes.actionExit, 0);
        home.recreate();
        TestPanel.settle();
        assertFalse(AppSettings.shared().isLoggedIn());
        assertEquals(View.GONE, header(home.get(), IdRes.layoutUser).getVisibility());
        assertFalse(nav(home.get()).getMenu().findItem(IdRes.actionExit).isVisible());
        home.pause().stop().destroy();
        // After the sign-out, a new start opens the sign-in screen.
        assertTrue(Launcher.startApp() instanceof SignInActivity);

        // Signing in by hand brings back a start that goes straight to the home, with auto sign-in
        // enabled again.
        signedInHome("free@ralvovio.test", "free123456").pause().stop().destroy();
        assertTrue(Launcher.startApp() instanceof MainDrawerActivity);
        assertTrue(CredentialStore.getInstance().isAutoSignEnabled());
    }
}
