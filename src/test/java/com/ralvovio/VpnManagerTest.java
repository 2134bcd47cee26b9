/*
 * Tests the VpnManager singleton against a local HTTP server that serves a three-entry proxy
 * subscription, and against Robolectric's VpnService shadow. Connection states posted on RxBus
 * under LineStore.TAG_VPN_STATE are collected in order by this test's own subscriber, and each
 * test compares that list with an expected sequence. setUp installs a new VpnConnectionProvider,
 * registers the subscriber and starts the server. tearDown undoes each of these and also resets
 * the shadow, because the manager is shared by all tests.
 */
package com.ralvovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ralvovio.connect.Line;
import com.ralvovio.connect.LineStore;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVpnService;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VpnManagerTest {
    /**
     * Three proxies; the load tests expect only the first two, at indices 0 and 1, in the loaded
     * lines.
     */
    private static final String SUBSCRIPTION = "proxies:\n"
            + "  - {name: HK 01, type: ss, server: 127.0.0.1, port: 1, cipher: aes-128-gcm, password: x}\n"
            + "  - {name: JP 02, type: vmess, server: 127.0.0.1, port: 2, uuid: u, alterId: 0, cipher: auto}\n"
            + "  - {name: 剩余流量：10 GB, type: ss, server: 127.0.0.1, port: 3, cipher: aes-128-gcm, password: x}\n";

    /**
     * One instance for the whole run, so tearDown must disconnect it, or a connection would carry
     * into the next test.
     */
    private final VpnManager manager = VpnManager.INSTANCE;
    /**
     * Filled on the main thread by the subscriber, so it grows only while the main looper is
     * idled.
     */
    private final List<ConnectionState> states = new ArrayList<>();
    private HttpServer server;

    /**
     * MAIN_THREAD delivery means states arrive only when awaitStates idles the main looper.
     */
    @Subscribe(tags = {@Tag(LineStore.TAG_VPN_STATE)}, thread = EventThread.MAIN_THREAD)
    public void onVpnConnectStateChanged(ConnectionState state) {
        states.add(state);
    }

    @Before
    public void setUp() throws Exception {
        manager.setProvider(new VpnConnectionProvider(RuntimeEnvironment.getApplication()));
        RxBus.get().register(this);
        // Port 0 lets the system pick a free port; subscription() reads the real one back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sub", exchange -> {
            byte[] body = SUBSCRIPTION.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        manager.disconnectProvider();
        RxBus.get().unregister(this);
        server.stop(0);
        ShadowVpnService.reset();
    }

    private LineQuery subscription() {
        // The 9 is the first field carried by every expected Line below.
        return LineQuery.companion.create(9, "http://127.0.0.1:" + server.getAddress().getPort() + "/sub");
    }

    private void awaitStates(int count) throws InterruptedException {
        // Waits at most 500 rounds of 10 ms, about 5 seconds, and returns quietly when time runs
        // out, leaving the assertions to fail.
        for (int i = 0; i < 500 && states.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private void selectLine() {
        // Saves HK 01 (group 9, index 0) as the selected line, which connect then uses.
        manager.saveLine(new Line(9, 0, "HK 01"));
    }

    @Test
    public void loadsLinesFromTheSubscriptionAndSavesThem() {
        List<Line> lines = manager.loadLines(subscription(), null).toBlocking().single();

        // The third subscription entry does not appear among the loaded lines.
        assertEquals(Arrays.asList(new Line(9, 0, "HK 01"), new Line(9, 1, "JP 02")), lines);
        assertEquals(lines, manager.getSavedLines());
    }

    @Test
    public void failedLoadKeepsTheSavedLines() {
        List<Line> lines = manager.loadLines(subscription(), null).toBlocking().single();
        // Once the server is stopped, the second load cannot fetch the subscription.
        server.stop(0);

        List<Throwable> errors = new ArrayList<>();
        // errors is read right after subscribe, so the test relies on the failure arriving on the
        // calling thread.
        manager.loadLines(subscription(), null).subscribe(list -> { }, errors::add);

        assertEquals(1, errors.size());
        assertEquals(lines, manager.getSavedLines());
    }

    @Test
    public void connectAndDisconnectPostTheStates() throws Exception {
        // A null prepare result tells the manager that VPN consent was already granted.
        ShadowVpnService.setPrepareResult(null); // consent given before
        selectLine();
        manager.connect(Robolectric.buildActivity(Activity.class).setup().get()).subscribe();
        awaitStates(1);
        assertTrue(manager.isConnected());

        manager.disconnectProvider();
        // Three states in all: Connected, then Stopping and Stopped from the disconnect.
        awaitStates(3);

        assertEquals(Arrays.asList(ConnectionState.Connected, ConnectionState.Stopping, ConnectionState.Stopped), states);
        assertFalse(manager.isConnected());
    }

    @Test
    public void pollingReconnectsAfterALineChange() throws Exception {
        ShadowVpnService.setPrepareResult(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        selectLine();
        manager.connect(activity).subscribe();
        awaitStates(1);

        manager.startPolling(activity);
        // Polling adds a full cycle after the first connect: Stopping, Stopped, then Connected
        // again.
        awaitStates(4);

        assertEquals(Arrays.asList(ConnectionState.Connected, ConnectionState.Stopping, ConnectionState.Stopped,
                ConnectionState.Connected), states);
        assertTrue(manager.isConnected());
    }

    @Test
    public void savedAppSelectionIsTheConfigAndAsksForAReconnect() {
        // Clears any flag left by earlier calls, so the first assertTrue below reflects only
        // collectAppInfo.
        manager.consumeChanged();
        List<AppInfoEntry> apps = new ArrayList<>();
        apps.add(new AppInfoEntry(null, null, "org.example.browser"));

        manager.collectAppInfo(apps);

        // The config lists the selected package and then com.ralvovio, one per line.
        assertEquals("org.example.browser\ncom.ralvovio", manager.getConfigString());
        assertTrue(manager.consumeChanged());
        // consumeChanged reports the flag once and clears it.
        assertFalse(manager.consumeChanged());

        manager.setAllowedApps(new String[]{"org.example.browser"});
        assertTrue(manager.consumeChanged());
    }

    @Test
    public void connectAsksForConsentAndConnectsOnlyWhenGranted() throws Exception {
        // Robolectric's VpnService.prepare answers with the consent intent unless told otherwise.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        selectLine();

        manager.connect(activity).subscribe();
        // The consent intent is started off the test thread, so this polls for up to about 5
        // seconds.
        for (int i = 0; i < 500 && shadowOf(activity).peekNextStartedActivityForResult() == null; i++) {
            Thread.sleep(10);
        }
        assertEquals(10010, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        // A cancelled consent posts only Idle and never starts a connection.
        manager.handleVpnPermissionResult(activity, 10010, Activity.RESULT_CANCELED);
        awaitStates(1);
        assertEquals(Arrays.asList(ConnectionState.Idle), states);

        // Granting under the same request code starts the connect: Connecting, then Connected.
        manager.handleVpnPermissionResult(activity, 10010, Activity.RESULT_OK);
        awaitStates(3);

        assertEquals(Arrays.asList(ConnectionState.Idle, ConnectionState.Connecting, ConnectionState.Connected), states);
        assertTrue(manager.isConnected());
    }
}
