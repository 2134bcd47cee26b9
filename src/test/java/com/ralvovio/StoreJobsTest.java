/*
 * WAITING: moves to src/test/java/com/ralvovio/ once ParentActivity (LoginChecker), SessionManager
 * (TrialPlanHelper) and the panel stand-in (com.ralvovio.panel.PanelServer) are in the build.
 * Store jobs from the app's own screens against the panel stand-in on a free local port.
 */
package com.ralvovio;

import com.ralvovio.demo.ui.AccountJobsTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ralvovio.common.widget.plus.df.PlusRecyclerView;
import com.ralvovio.demo.ui.CheckoutDialog;
import com.ralvovio.demo.ui.MainStorePageFragment;
import com.ralvovio.demo.ui.MalioOrderActivity;
import com.ralvovio.demo.ui.OrderActivity;
import com.ralvovio.demo.ui.OrderListActivity;
import com.ralvovio.demo.ui.StoreActivity;
import com.ralvovio.panel.PanelServer;
import com.ralvovio.presentation.bean.Malio;
import com.ralvovio.presentation.bean.Plan;
import com.ralvovio.presentation.bean.UserEditor;
import com.ralvovio.presentation.remote.RemoteConfigManager;
import com.ralvovio.presentation.store.HttpRetrofitNetImpl;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.user.UserInfoViewModel;
import com.ralvovio.presentation.vm.user.UserSignInViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Each test starts the panel through TestPanel, signs in through the account tests' sign-in flow,
 * and opens one app screen. It then uses TestPanel.await to poll until the screen shows what the
 * panel answered. The test instance registers itself on RxBus to collect plan-purchase events.
 * Cleanup closes the store screen before it unregisters from the bus and stops the panel.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    private PanelServer panel;
    /**
     * Holds the payload of each user_plan_purchased post for this test instance. It stays empty
     * when a purchase is refused or unpaid.
     */
    private final List<String> purchased = new ArrayList<>();
    /**
     * Only openStore sets this, so it stays null in tests that never open the store, and tearDown
     * skips it.
     */
    private ActivityController<StoreActivity> store;

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("user_plan_purchased")})
    public void onPlanPurchased(String value) {
        purchased.add(value);
    }

    @Before
    public void setUp() {
        panel = TestPanel.start();
        // Registering here is what lets onPlanPurchased receive posts while a test runs.
        RxBus.get().register(this);
    }

    @After
    public void tearDown() {
        // The store screen is destroyed first, so its page leaves the bus before this test
        // unregisters and the panel goes away.
        if (store != null) {
            store.pause().stop().destroy();
        }
        RxBus.get().unregister(this);
        panel.stop();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in through the sign-in screen. */
    private void signIn(String email, String password) throws Exception {
        // After the shared sign-in flow, the test fails at once if AppSettings does not report a
        // logged-in user.
        AccountJobsTest.signIn(email, password);
        assertTrue(AppSettings.shared().isLoggedIn());
    }

    /** Opens the store page; tearDown closes it, so its page leaves the bus before the next test. */
    private StoreActivity openStore() {
        // setup takes the activity through create, start and resume, so the store page is live
        // when it is returned.
        store = Robolectric.buildActivity(StoreActivity.class).setup();
        return store.get();
    }

    private static PlusRecyclerView storeList(StoreActivity activity) {
        return activity.findViewById(IdRes.recycler);
    }

    private static Plan plan(String id, String name, double price) {
        Plan plan = new Plan();
        plan.setId(id);
        plan.setName(name);
        plan.setPrice(price);
        plan.setContent(new Plan.Content());
        return plan;
    }

    @Test
    public void browsePlansAndPullToRefresh() throws Exception {
        signIn("demo@ralvovio.test", "demo123456");
        StoreActivity activity = openStore();
        // init starts loading the config from the panel. The next line polls until it is ready.
        SessionManager.INSTANCE.init(activity);
        TestPanel.await("config", () -> SessionManager.INSTANCE.isConfigReady());
        PlusRecyclerView list = storeList(activity);
        // config.json turns purchase mode on and the panel has info items, so the page lists those
        // items (MalioAdapter), not the plans.
        TestPanel.await("plans", () -> list.getRecycler().getAdapter() instanceof MainStorePageFragment.MalioAdapter
                && list.getRecycler().getAdapter().getItemCount() > 0);
        RecyclerView recycler = list.getRecycler();
        // Without a measure and a 1080 by 4000 layout the recycler creates no child views, and
        // getChildAt(0) would return null.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 4000);
        View card = recycler.getChildAt(0);
        assertEquals("Basic", ((TextView) card.findViewById(IdRes.textName)).getText().toString());
        // The price text is the yen sign followed by "15 / per month".
        assertEquals("\u00a515 / per month", ((TextView) card.findViewById(IdRes.textPrice)).getText().toString());

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getChildAt(0);
        // The refresh listener is read from the private mListener field and called directly, the
        // same as a pull gesture would. Refreshing is true straight away and turns false when the
        // reload finishes.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(swipe, "mListener");
        pull.onRefresh();
        assertTrue(swipe.isRefreshing());
        TestPanel.await("refresh done", () -> !swipe.isRefreshing());
        assertEquals(View.VISIBLE, recycler.getVisibility());

        // The page's view made again, as on a return from the back stack, is filled again.
        FragmentManager fragments = activity.getSupportFragmentManager();
        // Detaching and attaching the fragment destroys and recreates its view. The recycler must
        // be looked up again because the old one no longer belongs to the page.
        Fragment page = fragments.findFragmentById(R.id.fragmentStore);
        fragments.beginTransaction().detach(page).commitNow();
        fragments.beginTransaction().attach(page).commitNow();
        RecyclerView again = storeList(activity).getRecycler();
        TestPanel.await("plans on the new view", () -> again.getAdapter() instanceof MainStorePageFragment.MalioAdapter
                && again.getAdapter().getItemCount() > 0);
    }

    @Test
    public void trialIsBoughtFromTheTtbEventAndTheHeaderHides() throws Exception {
        signIn("free@ralvovio.test", "free123456");
        StoreActivity activity = openStore();
        // Sign-in stores no class; home loads the user info (class -1 before any plan), as here.
        ViewModelProviders.of(activity).get(UserInfoViewModel.class).info(false);
        SessionManager.INSTANCE.init(activity);
        TestPanel.await("config", () -> SessionManager.INSTANCE.isConfigReady());
        TestPanel.await("trial header", () -> SessionManager.INSTANCE.isTrialPlanAvailable());
        // Posting the "ttb" tag with an empty payload starts the trial purchase. The test then
        // waits until the trial is no longer available.
        RxBus.get().post("ttb", "");
        TestPanel.await("trial bought, header hidden", () -> !SessionManager.INSTANCE.isTrialPlanAvailable());
        RecyclerView.Adapter adapter = storeList(activity).getRecycler().getAdapter();
        // The cast relies on the page showing MalioAdapter, as the first test confirms. Once the
        // trial is bought, the header is gone.
        assertFalse(((MainStorePageFragment.MalioAdapter) adapter).hasHeader());
    }

    private OrderActivity orderScreen(Plan plan) {
        // The plan travels as the "data" extra. Idling afterwards runs work the screen posted
        // while it was being set up.
        Intent intent = new Intent(app(), OrderActivity.class).putExtra("data", plan);
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void orderScreenShowsThePlanAndAPromoCodeDiscountsIt() throws Exception {
        signIn("demo@ralvovio.test", "demo123456");
        OrderActivity activity = orderScreen(plan("1", "Basic 1 Month", 15));
        // The price of 15 is shown with two decimals.
        assertEquals("15.00", ((TextView) activity.findViewById(ViewIds.textOrderPrice)).getText().toString());

        ((TextView) activity.findViewById(ViewIds.inputPromo)).setText("WELCOME10");
        activity.findViewById(ViewIds.btnPromo).performClick();
        TextView discount = activity.findViewById(ViewIds.textDiscount);
        // WELCOME10 takes 1.50 off the 15.00 price, which leaves 13.50 to pay.
        TestPanel.await("discount", () -> "-1.50".contentEquals(discount.getText()));
        assertEquals("13.50", ((TextView) activity.findViewById(ViewIds.textAmount)).getText().toString());

        ((TextView) activity.findViewById(ViewIds.inputPromo)).setText("");
        activity.findViewById(ViewIds.btnPromo).performClick();
        TestPanel.await("empty code message", () -> activity.getString(R.string.error_input_empty).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void buyWithBalancePostsPlanPurchasedAndFinishes() throws Exception {
        signIn("demo@ralvovio.test", "demo123456");
        OrderActivity activity = orderScreen(plan("1", "Basic 1 Month", 15));
        // The click opens the purchase dialog, and idling lets it show. The test then waits until
        // the balance button becomes visible.
        activity.findViewById(ViewIds.btnPurchase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View btnBalance = ShadowDialog.getLatestDialog().findViewById(IdRes.btnBalance);
        TestPanel.await("balance covers the price", () -> btnBalance.getVisibility() == View.VISIBLE);
        btnBalance.performClick();
        // A balance purchase must both post user_plan_purchased and finish the order screen, so
        // the test waits for both.
        TestPanel.await("purchased", () -> !purchased.isEmpty() && activity.isFinishing());
    }

    @Test
    public void tooLittleBalanceTopUpStaysUnpaidAndTheBuyIsRefused() throws Exception {
        signIn("free@ralvovio.test", "free123456");
        OrderActivity activity = orderScreen(plan("1", "Basic 1 Month", 15));
        activity.findViewById(ViewIds.btnPurchase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog purchase = ShadowDialog.getLatestDialog();
        TextView amount = purchase.findViewById(IdRes.textAmount);
        // For the free account, the amount field must first read 10.00.
        TestPanel.await("balance deducted", () -> "10.00".contentEquals(amount.getText()));
        // With no payment type the panel refuses the request: its message shows, no checkout opens.
        purchase.findViewById(IdRes.btnConfirm).performClick();
        TestPanel.await("refused", () -> "Choose a payment method".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog() instanceof CheckoutDialog);
        ((RecyclerView) purchase.findViewById(IdRes.recycler)).measure(0, 0);
        ((RecyclerView) purchase.findViewById(IdRes.recycler)).layout(0, 0, 1080, 400);
        ((RecyclerView) purchase.findViewById(IdRes.recycler)).getChildAt(0).findViewById(IdRes.payTypeName).performClick();
        // A payment type is now chosen by clicking the first row of the dialog's list, so
        // confirming again goes through to checkout.
        purchase.findViewById(IdRes.btnConfirm).performClick();
        // The loading dialog shows first; the checkout (QR) dialog follows once the payment answers.
        TestPanel.await("checkout", () -> ShadowDialog.getLatestDialog() instanceof CheckoutDialog);
        android.app.Dialog checkout = ShadowDialog.getLatestDialog();
        // The query asks the panel for the payment status. An unpaid order gives the
        // pay_status_error toast and closes the checkout dialog. No purchase event is posted.
        checkout.findViewById(IdRes.queryButton).performClick();
        TestPanel.await("unpaid", () -> activity.getString(StringRes2.pay_status_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(checkout.isShowing());
        assertTrue(purchased.isEmpty());
    }

    @Test
    public void orderListShowsTheBoughtPlans() throws Exception {
        signIn("demo@ralvovio.test", "demo123456");
        // A plan is bought with the balance first, so the order list has at least one entry to
        // show.
        OrderActivity order = orderScreen(plan("1", "Basic 1 Month", 15));
        order.findViewById(ViewIds.btnPurchase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View btnBalance = ShadowDialog.getLatestDialog().findViewById(IdRes.btnBalance);
        TestPanel.await("balance", () -> btnBalance.getVisibility() == View.VISIBLE);
        btnBalance.performClick();
        TestPanel.await("purchased", () -> !purchased.isEmpty());

        // The order list is opened only after the purchase event arrives, so it should load the
        // new order.
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PlusRecyclerView list = activity.findViewById(IdRes.recycler);
        TestPanel.await("orders", () -> list.getRecycler().getAdapter() != null && list.getRecycler().getAdapter().getItemCount() > 0);
    }

    @Test
    public void malioOrderPicksACycleAndAPlanWithNoCyclesDoesNotCrash() throws Exception {
        signIn("demo@ralvovio.test", "demo123456");
        // The item id matches nothing and only one plan is passed. The screen must still set up,
        // showing an empty cycle list with no cycle selected.
        Malio.Info.Item item = new Malio.Info.Item();
        item.setId("no-such-item");
        item.setName("Unknown");
        ArrayList<Plan> plans = new ArrayList<>();
        plans.add(plan("1", "Basic 1 Month", 15));
        Intent intent = new Intent(app(), MalioOrderActivity.class).putExtra("data", item).putParcelableArrayListExtra("data2", plans);
        MalioOrderActivity activity = Robolectric.buildActivity(MalioOrderActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cycles = activity.findViewById(ViewIds.cycleGroup);
        assertEquals(0, cycles.getAdapter().getItemCount());
        assertNull(((MalioOrderActivity.CycleAdapter) cycles.getAdapter()).getSelectedCycle());
    }

    /** The panel's content rows: "check-..." rows show the check mark (green), "times-..." rows the close mark (red). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void planContentRowsShowTheirMarks() throws Exception {
        signIn("demo@ralvovio.test", "demo123456");
        // Loads the plans from the panel, blocking until they arrive, and uses the first plan. Its
        // content rows come from the panel.
        Plan basic = HttpRetrofitNetImpl.INSTANCE.plans().toBlocking().first().get(0);
        RecyclerView rows = orderScreen(basic).findViewById(ViewIds.recyclerContent);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1000);
        // Glide loads once the rows are drawn.
        rows.getViewTreeObserver().dispatchOnPreDraw();
        // Row 0 is expected to carry the check mark and row 2 the close mark.
        ImageView included = rows.getChildAt(0).findViewById(IdRes.imageSupport);
        ImageView excluded = rows.getChildAt(2).findViewById(IdRes.imageSupport);
        TestPanel.await("marks", () -> mark(included) == 'g' && mark(excluded) == 'r');
    }

    /** The colour of the mark's most opaque pixel: 'g' green, 'r' red, 0 while no mark shows. */
    private static char mark(ImageView view) {
        // Until the image has loaded, the drawable is not a bitmap, and 0 keeps await polling.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return 0;
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // best starts fully transparent, so only a pixel with some alpha can replace it. If
        // several pixels tie, the first one found, scanning column by column, is kept.
        int best = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (Color.alpha(bitmap.getPixel(x, y)) > Color.alpha(best)) best = bitmap.getPixel(x, y);
            }
        }
        // The most opaque pixel is judged green when its green channel exceeds its red. If the two
        // are equal, the result is 'r'.
        return Color.alpha(best) == 0 ? 0 : Color.green(best) > Color.red(best) ? 'g' : 'r';
    }
}
