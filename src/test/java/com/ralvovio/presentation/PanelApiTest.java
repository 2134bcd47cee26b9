/*
 * Robolectric tests of the panel request path from view models to Resource results, each run
 * against an in-process HTTP server on a free loopback port. The server's single handler records
 * each request's URI and Cookie header by path and answers with a fixed body chosen by path: a
 * session cookie on sign-in, a plan list that needs that cookie, a ret of 0, a 401, a plain-text
 * link, and a 404 for anything else. setUp points the app's settings at the server; each test then
 * drives a view model through await, which observes it with a resumed owner and polls the main
 * looper for its first result. The test object also listens on RxBus for the sign-in request
 * event.
 */
package com.ralvovio.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ralvovio.AccountManager;
import com.ralvovio.AppSettings;
import com.ralvovio.LoadingView;
import com.ralvovio.presentation.bean.PayRequestEditor;
import com.ralvovio.presentation.bean.PayType;
import com.ralvovio.presentation.bean.Payment;
import com.ralvovio.presentation.bean.Plan;
import com.ralvovio.presentation.bean.UserEditor;
import com.ralvovio.presentation.exception.HttpResponseException;
import com.ralvovio.TestPanel;
import com.ralvovio.presentation.remote.RemoteConfigManager;
import com.ralvovio.presentation.vm.BaseViewModel;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.pay.PayRequestViewModel;
import com.ralvovio.presentation.vm.pay.PlanListViewModel;
import com.ralvovio.presentation.vm.pay.PromoViewModel;
import com.ralvovio.presentation.vm.user.UserBalanceViewModel;
import com.ralvovio.presentation.vm.user.UserSignInViewModel;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The panel API path: view model → IDataStore → Retrofit → a local HTTP server → Resource.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelApiTest {
    private HttpServer server;
    /** Path and query, and the Cookie header, of each request the server saw, by path. */
    private final Map<String, String> seen = new ConcurrentHashMap<>();
    private final Map<String, String> cookies = new ConcurrentHashMap<>();
    /**
     * Filled by onSignInRequest on the main thread; read by the expired-session test.
     */
    private final List<String> busEvents = new ArrayList<>();
    /**
     * Messages the view models pass to the LoadingView's onError, collected across all awaits in a
     * test.
     */
    private final List<String> viewErrors = new ArrayList<>();

    @Subscribe(tags = {@Tag("sign_in_request")}, thread = EventThread.MAIN_THREAD)
    public void onSignInRequest(String value) {
        busEvents.add("sign_in_request");
    }

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler runs on the server's own thread, which is why the maps it writes are
        // concurrent.
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // A later request to the same path replaces the earlier entry, so tests see the last
            // request per path.
            seen.put(path, exchange.getRequestURI().toString());
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            // ConcurrentHashMap rejects null values, so a missing header is stored as "".
            cookies.put(path, cookie == null ? "" : cookie);
            int status = 200;
            String body;
            switch (path) {
                case "/auth/login":
                    // The sid cookie is sent both as a Set-Cookie header and in the body's cookie
                    // list.
                    exchange.getResponseHeaders().add("Set-Cookie", "sid=abc; Path=/");
                    body = "{\"ret\":1,\"msg\":\"ok\",\"cookie\":[\"sid=abc\"]}";
                    break;
                case "/user/shop":
                    // The plan list is returned only when the request carries sid=abc; otherwise
                    // the answer is ret -1 with a message.
                    body = cookie != null && cookie.contains("sid=abc")
                            ? "{\"ret\":1,\"list\":[{\"id\":\"7\",\"name\":\"Basic\",\"price\":9.9,\"content\":{\"level\":1,\"connector\":3}}]}"
                            : "{\"ret\":-1,\"msg\":\"sign in first\"}";
                    break;
                case "/user/coupon_check":
                    body = "{\"ret\":0,\"msg\":\"This coupon is not valid\"}";
                    break;
                case "/user/money":
                    status = 401;
                    body = "{}";
                    break;
                case "/user/payment/purchase":
                    // Plain text rather than JSON, so the client has to take the raw body as the
                    // payment link.
                    body = "https://pay.example/qr/42";
                    break;
                default:
                    status = 404;
                    body = "{}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The exact byte length makes the response use a Content-Length; closing the body
            // stream in the try block completes the exchange.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        pointAt(server.getAddress().getPort());
        // Registered after the server is up and unregistered first in tearDown.
        RxBus.get().register(this);
    }

    @After
    public void tearDown() {
        RxBus.get().unregister(this);
        server.stop(0);
    }

    private static void pointAt(int port) {
        // Blocking on first() waits until the hosts for this port are loaded, and the idle runs
        // any main-thread work that load posted.
        System.setProperty("panel.port", String.valueOf(port));
        RemoteConfigManager.INSTANCE.loadHostsWithFallback().toBlocking().first();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Observes the view model as a resumed screen would, and waits for its first result. */
    private Resource<?> await(BaseViewModel<?, ?> model, Runnable call) {
        LifecycleOwner owner = TestPanel.resumedOwner();
        // A one-element array lets the observer lambda store the result, since captured locals
        // must be effectively final.
        Resource<?>[] result = new Resource<?>[1];
        model.setView(new LoadingView() {
            public void onShowLoading() {
            }

            public void onHideLoading() {
            }

            public void onError(String message) {
                viewErrors.add(message);
            }
        });
        // Observation is attached before the call starts, so a fast answer is not missed.
        model.observerData(owner, value -> result[0] = (Resource<?>) value);
        call.run();
        // Polls for up to 10 s; a final idle after the loop delivers leftover main-thread work,
        // and a missing result then fails with "no result".
        long end = System.currentTimeMillis() + 10000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("no result", result[0]);
        return result[0];
    }

    private void signIn() {
        UserSignInViewModel signIn = new UserSignInViewModel(app());
        UserEditor editor = new UserEditor();
        editor.setEmail("user@example.com");
        editor.setPassword("secret1");
        // Signs in through the view model against /auth/login; the test fails here unless the
        // result is a Success.
        assertTrue(await(signIn, () -> signIn.signIn(editor)) instanceof Resource.Success);
    }

    @Test
    public void signInThenPlansRoundTripWithTheSessionCookie() {
        signIn();
        assertTrue(AppSettings.shared().isLoggedIn());

        PlanListViewModel plans = new PlanListViewModel(app());
        Resource<?> result = await(plans, plans::list);

        assertTrue(String.valueOf(result), result instanceof Resource.Success);
        List<?> list = (List<?>) ((Resource.Success<?>) result).getData();
        Plan plan = (Plan) list.get(0);
        assertEquals("7", plan.getId());
        // The connector, the number 3 in the JSON body, must come back as the string "3".
        assertEquals("3", plan.getContent().getConnector());
        // The shop request must carry the cookie set by the sign-in answer.
        assertTrue(cookies.get("/user/shop").contains("sid=abc"));
        // The __need_token marker never reaches the panel.
        assertEquals("/user/shop?format=json", seen.get("/user/shop"));
    }

    @Test
    public void retOtherThanOneReachesTheViewAsFailureWithItsMessage() {
        PromoViewModel promo = new PromoViewModel(app());
        Resource<?> result = await(promo, () -> promo.check("WELCOME", "7"));

        assertTrue(result instanceof Resource.Failure);
        Throwable error = ((Resource.Failure<?>) result).getThrowable();
        assertTrue(error instanceof HttpResponseException);
        // A ret of 0 must become an HttpResponseException with code 0 and the panel's msg, and the
        // same message must reach the view's onError.
        assertEquals(0, ((HttpResponseException) error).getCode());
        assertEquals("This coupon is not valid", error.getMessage());
        assertTrue(viewErrors.contains("This coupon is not valid"));
    }

    @Test
    public void textPaymentAnswerIsTakenAsTheLinkAndMarkersAreStripped() {
        signIn();
        PayRequestViewModel pay = new PayRequestViewModel(app());
        PayRequestEditor editor = new PayRequestEditor();
        editor.setPrice("10");
        editor.setPayType(new PayType(1, "alipay", "Alipay"));
        Resource<?> result = await(pay, () -> pay.get(editor));

        assertTrue(String.valueOf(result), result instanceof Resource.Success);
        assertEquals("https://pay.example/qr/42", ((Payment) ((Resource.Success<?>) result).getData()).getUrl());
        // No "__" marker may appear in the purchase request's path or query.
        assertFalse(seen.get("/user/payment/purchase").contains("__"));
    }

    @Test
    public void expiredSessionLeadsToTheSignInRequest() {
        signIn();
        UserBalanceViewModel balance = new UserBalanceViewModel(app());
        // An empty observer keeps the view model observed by a resumed owner; the test waits on
        // the bus event rather than a Resource.
        balance.observerData(TestPanel.resumedOwner(), value -> { });
        balance.get();
        long end = System.currentTimeMillis() + 10000;
        while (busEvents.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The 401 from /user/money must lead to the sign-in request event.
        assertEquals("sign_in_request", busEvents.isEmpty() ? null : busEvents.get(0));
        // The dead session is dropped; the account stays signed in for the new sign-in.
        assertEquals("", AccountManager.getInstance().getToken());
        assertTrue(AppSettings.shared().isLoggedIn());
    }

    @Test
    public void refusedConnectionPostsFailure() throws IOException {
        int closedPort;
        // Binding port 0 and closing the socket at once gives a port that is very likely free, so
        // connecting to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        pointAt(closedPort);
        PromoViewModel promo = new PromoViewModel(app());
        Resource<?> result = await(promo, () -> promo.check("WELCOME", "7"));

        assertTrue(result instanceof Resource.Failure);
        // The ConnectException itself must reach the Failure, not a wrapper.
        assertTrue(((Resource.Failure<?>) result).getThrowable() instanceof ConnectException);
    }
}
