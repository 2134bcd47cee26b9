/*
 * Robolectric tests of the VPN side of the home screen, run against the local panel server after a
 * sign-in through AccountJobsTest.signIn, or signed out. The test object registers on RxBus in
 * setUp, so onState records, in order, every connection state posted under the VPN state tag, and
 * tests compare that list with the sequence they expect. Homes opened through home() are kept in a
 * static list and destroyed in tearDown, together with a provider disconnect and a reset of
 * ShadowVpnService, so no state carries into the next test. Helpers poll the main looper until a
 * condition holds, tap connect and read the state text, and install packages for the per-app proxy
 * screen.
 */
package com.ralvovio.demo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ralvovio.AppSettings;
import com.ralvovio.ConnectionState;
import com.ralvovio.IdRes;
import com.ralvovio.R;
import com.ralvovio.TestPanel;
import com.ralvovio.VpnManager;
import com.ralvovio.connect.Line;
import com.ralvovio.connect.LineStore;
import com.ralvovio.panel.PanelServer;
import com.ralvovio.presentation.bean.User;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.user.LineListViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVpnService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The VPN jobs from the home screen the sign-in opens, against the panel stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VpnJobsTest {
    /**
     * The same manager instance the app uses, read directly for lines, connection state and
     * per-app settings.
     */
    private final VpnManager vpn = VpnManager.INSTANCE;
    /**
     * Filled on the main thread by onState; connected() clears it, so later assertions see only
     * the states after the connection.
     */
    private final List<ConnectionState> states = new ArrayList<>();
    private PanelServer panel;
    /** The homes a test opened; they are closed after it, so none of them answers a later test's events. */
    private static final List<ActivityController<MainDrawerActivity>> homes = new ArrayList<>();

    @Subscribe(tags = {@Tag(LineStore.TAG_VPN_STATE)}, thread = EventThread.MAIN_THREAD)
    public void onState(ConnectionState state) {
        states.add(state);
    }

    @Before
    public void setUp() {
        panel = TestPanel.start();
        AppSettings.shared().logoutQuietly();
        vpn.consumeChanged();
        RxBus.get().register(this);
    }

    @After
    public void tearDown() {
        // Unregisters before the homes are destroyed and the provider is disconnected, so states
        // those steps post do not land in the list.
        RxBus.get().unregister(this);
        homes.forEach(ActivityController::destroy);
        homes.clear();
        vpn.disconnectProvider();
        panel.stop();
        // Clears any prepare result a test set with setPrepareResult, so the next test starts from
        // Robolectric's default.
        ShadowVpnService.reset();
    }

    /**
     * Polls for up to 10 s, idling the main looper between checks; the final assertTrue evaluates
     * the condition once more, so one that turns true on the last pass still succeeds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Signs in on the sign-in screen, then opens the home screen it leads to. */
    private static ActivityController<MainDrawerActivity> home(String email, String password) throws Exception {
        // A null email skips the sign-in and opens the home signed out.
        if (email != null) {
            AccountJobsTest.signIn(email, password);
        }
        ActivityController<MainDrawerActivity> home = Robolectric.buildActivity(MainDrawerActivity.class).setup();
        // Kept so tearDown can destroy it; homes are never destroyed inside a test.
        homes.add(home);
        return home;
    }

    /** The demo user's home screen once the lines of its subscription are loaded. */
    private ActivityController<MainDrawerActivity> homeWithLines() throws Exception {
        ActivityController<MainDrawerActivity> home = home("demo@ralvovio.test", "demo123456");
        // Both the manager's selected line and the line text on screen must be filled before tests
        // read either.
        await(() -> vpn.getSelectedLine() != null && text(home.get(), IdRes.textLine).length() > 0);
        return home;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void clickRow(RecyclerView list, int position) throws InterruptedException {
        // The view holder for a row is null until the list has laid that row out, so the click
        // waits for it.
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private String stateAfterConnectTap(Activity home) throws InterruptedException {
        home.findViewById(IdRes.btnConnect).performClick();
        // Only one idle runs after the tap, so the text returned is what the tap's immediate
        // handling set, such as a gate message.
        shadowOf(Looper.getMainLooper()).idle();
        return text(home, IdRes.textState);
    }

    @Test
    public void linesLoadAndThePickerKeepsTheChoice() throws Exception {
        MainDrawerActivity home = homeWithLines().get();
        List<Line> lines = vpn.getSavedLines();
        // At least two lines are needed because the test picks the second; the first saved line
        // must be the default choice.
        assertTrue(lines.size() > 1);
        assertEquals(lines.get(0), vpn.getSelectedLine());

        home.findViewById(IdRes.textLine).performClick();
        // The tap only records the picker start; the recorded intent is then used to build the
        // picker screen itself.
        Intent picker = shadowOf(home).getNextStartedActivity();
        assertEquals(LineListActivity.class.getName(), picker.getComponent().getClassName());
        LineListActivity screen = Robolectric.buildActivity(LineListActivity.class, picker).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping row 1 chooses the second line and must close the picker; the home's line text
        // must then show that line's name.
        clickRow(screen.findViewById(IdRes.recyclerView), 1);
        assertTrue(screen.isFinishing());
        await(() -> text(home, IdRes.textLine).equals(lines.get(1).getName()));

        // A fresh load keeps the choice.
        RxBus.get().post("user_info_updated", "");
        TestPanel.settle();
        assertEquals(lines.get(1), vpn.getSelectedLine());
    }

    @Test
    public void failedLoadFallsBackToTheSavedLines() throws Exception {
        // This single saved line is what the failed load must fall back to.
        List<Line> saved = Collections.singletonList(new Line(9, 0, "Hong Kong 01"));
        LineStore.INSTANCE.saveLines(saved);
        LineListViewModel model = new LineListViewModel(RuntimeEnvironment.getApplication());
        List<Resource> results = new ArrayList<>();
        // The picker activity serves only as a resumed lifecycle owner; every Resource delivered
        // is collected in results.
        model.observerData(Robolectric.buildActivity(LineListActivity.class).setup().get(), r -> results.add((Resource) r));

        model.list(); // signed out: no subscription to load
        await(() -> !results.isEmpty());

        // The first result must be a Success carrying exactly the saved list.
        assertEquals(saved, ((Resource.Success) results.get(0)).getData());
    }

    @Test
    public void noLineGate() throws Exception {
        // Signed out with no line saved, the tap must show the not-ready message.
        assertEquals(string(R.string.connect_error_unready), stateAfterConnectTap(home(null, null).get()));
    }

    @Test
    public void noVipGate() throws Exception {
        MainDrawerActivity home = home("free@ralvovio.test", "free123456").get();
        // Without a saved line the tap gives the not-ready message, as noLineGate shows; with one
        // saved, the free account must get the expired-VIP message instead.
        vpn.saveLine(new Line(9, 0, "Hong Kong 01")); // kept from an earlier plan
        assertEquals(string(R.string.user_vip_expired), stateAfterConnectTap(home));
    }

    @Test
    public void noTrafficGate() throws Exception {
        MainDrawerActivity home = homeWithLines().get();
        User used = new User();
        used.setVipId(1);
        // The expiry is 86,400,000 ms, one day, after now, and downloaded traffic equals the 1 GiB
        // (1 << 30 bytes) total, so the plan is still valid while its traffic is used up, and the
        // tap must give the traffic message.
        used.setVipExpireTime(new Date(System.currentTimeMillis() + 86_400_000L));
        used.setTotalTraffic(1L << 30);
        used.setDownloadTraffic(1L << 30);
        AppSettings.shared().saveUser(used);
        assertEquals(string(R.string.user_traffic_out), stateAfterConnectTap(home));
    }

    @Test
    public void signedOutConnectsOnALoginlessLine() throws Exception {
        // With a null prepare result, VpnService.prepare reports consent as already given, so no
        // consent screen is started.
        ShadowVpnService.setPrepareResult(null);
        MainDrawerActivity home = home(null, null).get();
        vpn.saveLine(new Line(11, 0, "Free 01"));
        stateAfterConnectTap(home);
        // The line is saved after the signed-out home opens; the test passes once the manager
        // reports connected.
        await(vpn::isConnected);
    }

    @Test
    public void connectAsksForConsentThenDisconnects() throws Exception {
        MainDrawerActivity home = homeWithLines().get();
        // Empty loop body: each call drops one for-result start left by the sign-in, so the next
        // one read is the consent request.
        while (shadowOf(home).getNextStartedActivityForResult() != null) {
            // earlier starts (the sign-in's) are not the consent
        }
        home.findViewById(IdRes.btnConnect).performClick();
        await(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult consent = shadowOf(home).getNextStartedActivityForResult();
        // The consent start must use this request code; the same intent is then fed back with
        // RESULT_OK to grant it.
        assertEquals(10010, consent.requestCode);

        shadowOf(home).receiveResult(consent.intent, Activity.RESULT_OK, null);
        await(() -> text(home, IdRes.textState).equals(string(R.string.connect_state_connected)));
        // states is not cleared in this test, so the later assertion expects all four states in
        // order.
        assertEquals(Arrays.asList(ConnectionState.Connecting, ConnectionState.Connected), states);

        // A second tap on the same button disconnects.
        home.findViewById(IdRes.btnConnect).performClick();
        await(() -> text(home, IdRes.textState).equals(string(R.string.connect_state_idle)));
        assertEquals(Arrays.asList(ConnectionState.Connecting, ConnectionState.Connected,
                ConnectionState.Stopping, ConnectionState.Stopped), states);
        assertFalse(vpn.isConnected());
    }

    /**
     * Connects the given home without a consent screen and waits until both the manager and the
     * posted states report connected; the list is then cleared, so callers assert only on what
     * follows.
     */
    private MainDrawerActivity connected(ActivityController<MainDrawerActivity> home) throws Exception {
        ShadowVpnService.setPrepareResult(null); // consent given before
        home.get().findViewById(IdRes.btnConnect).performClick();
        await(vpn::isConnected);
        await(() -> states.contains(ConnectionState.Connected));
        states.clear();
        return home.get();
    }

    @Test
    public void perAppChangeWhileConnectedOffersAReconnect() throws Exception {
        ActivityController<MainDrawerActivity> home = homeWithLines();
        connected(home);
        ProxyAppActivity proxy = Robolectric.buildActivity(ProxyAppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        proxy.findViewById(IdRes.autoSwitch).performClick();
        // The reconnect dialog is expected once the home has been paused and resumed after the
        // per-app switch changed while connected.
        home.pause().resume();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Accepting the dialog must stop and restart the connection: exactly three states, with no
        // Connecting between Stopped and Connected.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> states.size() == 3);
        assertEquals(Arrays.asList(ConnectionState.Stopping, ConnectionState.Stopped, ConnectionState.Connected), states);
    }

    @Test
    public void lineChangeWhileConnectedReconnects() throws Exception {
        ActivityController<MainDrawerActivity> home = homeWithLines();
        connected(home);
        // Saving another line while connected must bring the same three states as the per-app
        // reconnect, with no dialog.
        vpn.saveLine((Line) vpn.getSavedLines().get(1)); // as the line picker does
        await(() -> states.size() == 3);
        assertEquals(Arrays.asList(ConnectionState.Stopping, ConnectionState.Stopped, ConnectionState.Connected), states);
    }

    /**
     * Registers a package with the shadow package manager; the varargs become its requested
     * permissions, so a call without them declares none.
     */
    private static void install(String packageName, String label, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static void menu(ProxyAppActivity screen, int position) {
        screen.findViewById(IdRes.menuButton).performClick();
        // The menu opens as a popup window whose content is either a view holding
        // android.R.id.list or the list itself; performItemClick passes the position as both
        // position and id.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(android.R.id.list);
        list = list != null ? list : (ListView) popup.getContentView();
        list.performItemClick(null, position, position);
    }

    @Test
    public void perAppProxyListsSearchesTogglesAutoAndReset() throws Exception {
        install("org.telegram.messenger", "Telegram", "android.permission.INTERNET");
        install("com.example.notes", "Notes", "android.permission.INTERNET");
        install("com.example.offline", "Offline");
        ProxyAppActivity screen = Robolectric.buildActivity(ProxyAppActivity.class).setup().get();
        // Three packages are installed but two rows are expected; the one left out is the package
        // without the INTERNET permission.
        await(() -> screen.getAdapter().getData().size() == 2);

        ((SearchView) screen.findViewById(IdRes.searchView)).setQuery("notes", false);
        await(() -> screen.getAdapter().getData().size() == 1);
        screen.findViewById(IdRes.autoSwitch).performClick();
        assertTrue(vpn.isPerAppProxy());
        clickRow(screen.findViewById(IdRes.recyclerView), 0);
        // The config string lists the chosen packages one per line with com.ralvovio last; after
        // tapping Notes it holds exactly those two.
        await(() -> "com.example.notes\ncom.ralvovio".equals(vpn.getConfigString()));

        ((SearchView) screen.findViewById(IdRes.searchView)).setQuery("", false);
        // Clearing the query must bring both rows back before the menu items are tried.
        await(() -> screen.getAdapter().getData().size() == 2);
        menu(screen, 0); // auto: the settings' proxy list
        await(() -> "org.telegram.messenger\ncom.ralvovio".equals(vpn.getConfigString()));

        menu(screen, 1); // reset, saved too
        // After the reset only com.ralvovio remains and per-app proxy is off.
        await(() -> "com.ralvovio".equals(vpn.getConfigString()));
        assertFalse(vpn.isPerAppProxy());
    }
}
