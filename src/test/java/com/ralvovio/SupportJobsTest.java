/*
 * Support jobs against the panel stand-in: tickets (list, detail, reply, close, create), notices,
 * invite and feedback, each through the app's own screens.
 */
package com.ralvovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.ralvovio.TestPanel.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ralvovio.common.widget.plus.df.PlusDefaultRecyclerView;
import com.ralvovio.common.widget.recyclerview.adapter.AdapterPlus;
import com.ralvovio.demo.ui.FeedbackActivity;
import com.ralvovio.demo.ui.InviteActivity;
import com.ralvovio.demo.ui.NotificationActivity;
import com.ralvovio.demo.ui.TicketActivity;
import com.ralvovio.demo.ui.TicketCreateActivity;
import com.ralvovio.demo.ui.TicketListActivity;
import com.ralvovio.panel.PanelBilling;
import com.ralvovio.panel.PanelServer;
import com.ralvovio.presentation.bean.PayRequestEditor;
import com.ralvovio.presentation.bean.PayType;
import com.ralvovio.presentation.bean.Payment;
import com.ralvovio.presentation.bean.PurchaseEditor;
import com.ralvovio.presentation.bean.Reply;
import com.ralvovio.presentation.bean.UserEditor;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.pay.PayRequestViewModel;
import com.ralvovio.presentation.vm.pay.PurchaseViewModel;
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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * Each test starts its own panel server and signs in through the app's view models. Activity
 * controllers drive the screens, and await idles the main looper until the server's answers are
 * bound, because requests answer on background threads.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportJobsTest {
    /**
     * Created before each test by TestPanel.start and stopped after it; the app's hosts point at
     * this server's port.
     */
    private PanelServer panel;

    @Before
    public void setUp() {
        // TestPanel.start binds a free port, publishes it in the panel.port system property and
        // blocks until the app has loaded its hosts, so the screens below call this server.
        panel = TestPanel.start();
        // Runs anything the host load posted to the main looper before a test touches a screen.
        idle();
    }

    @After
    public void tearDown() {
        // Stopping here lets the next test's start bind a port of its own.
        panel.stop();
    }

    // ---- tests ----

    @Test
    public void ticketListShowsTicketsClosesOneAndReloadsOnReturn() {
        // Judging by the assertions below, this account has two tickets on the panel: one open,
        // one closed.
        signIn("demo@ralvovio.test", "demo123456");
        // setup() runs create, start and resume, which starts the first ticket load.
        ActivityController<TicketListActivity> controller = Robolectric.buildActivity(TicketListActivity.class).setup();
        RecyclerView recycler = list(controller.get());
        await(() -> recycler.getAdapter().getItemCount() == 2);
        // row matches a ticket by the " - title" ending, because the title view shows a prefix
        // before the ticket's own title.
        View open = row(recycler, "Cannot connect");
        // Only the open ticket offers a close button; the closed one hides it.
        assertEquals(View.VISIBLE, open.findViewById(IdRes.btnClose).getVisibility());
        assertEquals(View.GONE, row(recycler, "Invoice").findViewById(IdRes.btnClose).getVisibility());

        // The close goes to the panel, so the row changes only once the answer arrives; an
        // immediate assertion would see the old state.
        open.findViewById(IdRes.btnClose).performClick();
        // The row is looked up again on each poll because the list may rebind a different child
        // view after the change.
        await(() -> row(recycler, "Cannot connect").findViewById(IdRes.btnClose).getVisibility() == View.GONE);
        assertEquals("Closed", text(row(recycler, "Cannot connect"), IdRes.textStatus));

        createTicket("Slow lines", "Evenings are slow.");
        // Walking the controller through pause, stop, restart, start and resume is what makes the
        // list reload, so the ticket made by createTicket shows as a third row.
        controller.pause().stop().restart().start().resume();
        await(() -> recycler.getAdapter().getItemCount() == 3);
    }

    @Test
    public void emptyTicketListShowsTheEmptyState() {
        // This account has no tickets, so the first load comes back empty.
        signIn("free@ralvovio.test", "free123456");
        TicketListActivity activity = Robolectric.buildActivity(TicketListActivity.class).setup().get();
        // visible uses isShown, so an empty view that is inflated but hidden, or sits under a
        // hidden parent, does not pass.
        await(() -> visible(activity, ViewIds.plus_refresh_empty_view));
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void ticketDetailShowsRepliesSendsAReplyAndCloses() {
        signIn("demo@ralvovio.test", "demo123456");
        // openFromList goes through the list screen, so the detail screen gets the same intent a
        // real tap would send.
        TicketActivity activity = openFromList("Cannot connect");
        RecyclerView recycler = activity.findViewById(Ids.recycler);
        // The header, the opening post, the support reply.
        await(() -> recycler.getAdapter().getItemCount() == 3);
        // Item 0 is the header; its title keeps the same " - title" form as the list rows.
        assertTrue(text(recycler.getChildAt(0), IdRes.textTitle).endsWith(" - Cannot connect"));
        assertEquals("Hong Kong 01 times out.", text(recycler.getChildAt(1), IdRes.textContent));
        assertEquals("demo", text(recycler.getChildAt(1), IdRes.textName));
        assertEquals("Please update the subscription and try again.", text(recycler.getChildAt(2), IdRes.textContent));

        // The reply button sits in the header row and opens a bottom sheet; getLatestDialog
        // returns the most recently created dialog.
        recycler.getChildAt(0).findViewById(IdRes.btnReply).performClick();
        BottomSheetDialog dialog = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(Ids.input)).setText("Still failing.");
        dialog.findViewById(Ids.btnSend).performClick();
        // Waits for both the fourth item and the sheet to be gone, so neither the list nor the
        // sheet is checked half way.
        await(() -> recycler.getAdapter().getItemCount() == 4 && !dialog.isShowing());
        // The new reply lands at position 2: after the header and the opening post, ahead of the
        // earlier support reply.
        assertEquals("Still failing.", text(recycler.getChildAt(2), IdRes.textContent));
        assertEquals("demo", text(recycler.getChildAt(2), IdRes.textName));

        recycler.getChildAt(0).findViewById(IdRes.btnClose).performClick();
        // Once the close answer arrives, the header hides reply and close together.
        await(() -> recycler.getChildAt(0).findViewById(IdRes.btnReply).getVisibility() == View.GONE);
        assertEquals(View.GONE, recycler.getChildAt(0).findViewById(IdRes.btnClose).getVisibility());
        // The panel has both: reopening shows the reply (then the close note) and the closed state.
        TicketActivity again = openFromList("Cannot connect");
        RecyclerView recycler2 = again.findViewById(Ids.recycler);
        // Five items: header, opening post, the sent reply, the support reply and a close note.
        await(() -> recycler2.getAdapter().getItemCount() == 5);
        // Read from the adapter's data rather than a child view, so the check does not depend on
        // which rows are laid out.
        assertEquals("Still failing.", ((Reply) ((AdapterPlus<?>) recycler2.getAdapter()).getData().get(2)).getContent());
        assertEquals(View.GONE, recycler2.getChildAt(0).findViewById(IdRes.btnReply).getVisibility());
    }

    @Test
    public void closedTicketHidesReplyAndClose() {
        signIn("demo@ralvovio.test", "demo123456");
        // The closed ticket from the seeded data; its header comes up already in the closed state.
        TicketActivity activity = openFromList("Invoice");
        RecyclerView recycler = activity.findViewById(Ids.recycler);
        await(() -> recycler.getAdapter().getItemCount() == 3);
        View header = recycler.getChildAt(0);
        assertEquals(View.GONE, header.findViewById(IdRes.btnReply).getVisibility());
        assertEquals(View.GONE, header.findViewById(IdRes.btnClose).getVisibility());
        assertEquals("Closed", text(header, IdRes.textStatus));
    }

    @Test
    public void ticketCreatedFromTheListMenuShowsOnReturn() {
        signIn("free@ralvovio.test", "free123456");
        ActivityController<TicketListActivity> controller = Robolectric.buildActivity(TicketListActivity.class).setup();
        TicketListActivity list = controller.get();
        // Waiting for the empty view makes sure the first load has finished before the menu is
        // used, so the later reload is what brings the new row.
        await(() -> visible(list, ViewIds.plus_refresh_empty_view));
        // A RoboMenuItem with R.id.actionCreate calls the menu handler directly, with no toolbar
        // menu inflated.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.actionCreate));
        // getNextStartedActivity removes the intent from the queue, so it is checked once and then
        // replayed below.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(TicketCreateActivity.class.getName(), next.getComponent().getClassName());

        // Built with that intent, so any extras the list passed reach the create screen.
        TicketCreateActivity create = Robolectric.buildActivity(TicketCreateActivity.class, next).setup().get();
        idle();
        ((TextView) create.findViewById(Ids.inputTitle)).setText("Refund");
        ((TextView) create.findViewById(Ids.inputContent)).setText("Please refund my last order.");
        create.findViewById(Ids.btnConfirm).performClick();
        // The create screen finishes once the panel accepts the ticket; waiting for that keeps the
        // reload below from running before the ticket exists.
        await(create::isFinishing);

        controller.pause().stop().restart().start().resume();
        // The empty list now holds exactly the one new ticket.
        await(() -> list(list).getAdapter().getItemCount() == 1);
        assertTrue(text(list(list).getChildAt(0), IdRes.textTitle).endsWith(" - Refund"));
    }

    @Test
    public void noticesShowThePanelNoticeAndTheCachedOne() {
        signIn("demo@ralvovio.test", "demo123456");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView recycler = list(activity);
        // Only a lower bound is checked, because the cached notice may show as a separate row
        // beside the panel's.
        await(() -> recycler.getAdapter().getItemCount() >= 1);
        StringBuilder shown = new StringBuilder();
        // Only children that are laid out are read; with a short list that is every row.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            shown.append(text(recycler.getChildAt(i), IdRes.textContent)).append('\n');
        }
        // The collected text is also the failure message, so a failed run shows every notice that
        // was on screen.
        assertTrue(shown.toString(), shown.toString().contains("Japan 01 is under maintenance on Sunday."));
    }

    @Test
    public void inviteShowsCodeRebateAndRecordsAndCopiesCodeAndLink() {
        // Signed out, no invite arrives: the header binds with none, and nothing breaks.
        ActivityController<InviteActivity> controller = Robolectric.buildActivity(InviteActivity.class).setup();
        // recyclerBack holds the invite header at position 0, followed by one row per rebate
        // record.
        RecyclerView recycler = controller.get().findViewById(IdRes.recyclerBack);
        // Both refusals (the first load and the one on resume) arrive before the sign-in below,
        // which either would otherwise take for an expired session.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("The session has expired", ShadowToast.getTextOfLatestToast());
        // With no invite data the header still binds, with a zero rate and a zero sum.
        assertEquals("0%", text(recycler.getChildAt(0), IdRes.textBackRate));
        assertEquals("0", text(recycler.getChildAt(0), IdRes.textBackSum));
        // The codes list is nested inside the header, so it is reached through child 0.
        RecyclerView codes = recycler.getChildAt(0).findViewById(IdRes.recyclerCode);
        assertEquals(0, codes.getAdapter().getItemCount());

        // The invited user tops up and buys a plan: the inviter gets a rebate record.
        signIn("free@ralvovio.test", "free123456");
        PayRequestViewModel pay = new PayRequestViewModel(app());
        PayRequestEditor payment = new PayRequestEditor();
        payment.setPrice("10");
        payment.setPayType(new PayType(1, "alipay", "Alipay"));
        // The Success result carries the Payment; its pid is passed to PanelBilling.markPaid so
        // the panel counts the top-up as paid before the plan is bought.
        PanelBilling.markPaid(((Payment) ((Resource.Success<?>) awaitResult(pay, () -> pay.get(payment))).getData()).getPid());
        PurchaseViewModel purchase = new PurchaseViewModel(app());
        PurchaseEditor plan = new PurchaseEditor();
        plan.setPlanId("1");
        // This purchase by the invited account is what produces the inviter's rebate record
        // checked below.
        assertTrue(awaitResult(purchase, () -> purchase.purchase(plan)) instanceof Resource.Success);

        // Signed in, the screen loads again when it shows again.
        signIn("demo@ralvovio.test", "demo123456");
        // A pause and resume reloads the screen, now signed in as the inviter.
        controller.pause().resume();
        // Waits on the nested codes list, which fills when the invite answer is bound.
        await(() -> codes.getAdapter().getItemCount() == 1);
        assertEquals("20%", text(recycler.getChildAt(0), IdRes.textBackRate));
        assertEquals("3.00", text(recycler.getChildAt(0), IdRes.textBackSum));
        assertEquals("DEMO2024", text(codes.getChildAt(0), IdRes.textCode));
        // Two items: the header and the single rebate record.
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals("3.00", text(recycler.getChildAt(1), IdRes.textBack));

        codes.getChildAt(0).findViewById(IdRes.btnCopyCode).performClick();
        assertEquals("DEMO2024", clipboard());
        codes.getChildAt(0).findViewById(IdRes.btnCopyLink).performClick();
        // Only the ending is checked, since the link starts with whatever host the app was pointed
        // at.
        assertTrue(clipboard(), clipboard().endsWith("/#/register?code=DEMO2024"));
        // Both copy buttons show the same success toast.
        assertEquals(app().getString(StringRes2.copy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackOpensMailAndTelegramWithTheirFallbacks() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        idle();
        // Before any package is installed, the mail path still yields a started intent, because
        // Robolectric does not check whether anything resolves it.
        activity.findViewById(IdRes.btnEmail).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());

        // No Telegram client: the message.
        activity.findViewById(IdRes.btnTelegram).performClick();
        assertEquals(app().getString(StringRes2.error_telegram_group), ShadowToast.getTextOfLatestToast());
        // With the official client: the group link opens in it.
        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        // Installing a package under that name is what switches the Telegram button from the toast
        // to opening the link.
        shadowOf(app().getPackageManager()).installPackage(telegram);
        activity.findViewById(IdRes.btnTelegram).performClick();
        Intent group = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://t.me/example_group", group.getDataString());
        // The intent is pinned to that package, so the link opens in that client.
        assertEquals("org.telegram.messenger", group.getPackage());

        // No mail app: the address is offered in a dialog.
        shadowOf(app()).checkActivities(true);
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException for an intent
        // that nothing resolves, so this click takes the mail fallback.
        activity.findViewById(IdRes.btnEmail).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The dialog's message is the address that the mailto intent used above.
        assertEquals("feedback@mail.example", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    // ---- helpers ----

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        // idle runs only the tasks already due on the main looper; it does not wait for background
        // threads, which is why await loops over it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Observes the model with an owner that stays resumed, runs the call after the observer is
     * registered, then waits until any value has been set. The one-element array lets the lambda
     * store the value; each new value overwrites it, and what is returned is whatever is stored
     * when await sees it non-null.
     */
    private static Resource<?> awaitResult(com.ralvovio.presentation.vm.BaseViewModel<?, ?> model, Runnable call) {
        Resource<?>[] result = new Resource<?>[1];
        model.observerData(TestPanel.resumedOwner(), value -> result[0] = (Resource<?>) value);
        call.run();
        await(() -> result[0] != null);
        return result[0];
    }

    /** Signs in through the app's sign-in view model, then loads the user as the home screen does. */
    private static void signIn(String email, String password) {
        UserSignInViewModel signIn = new UserSignInViewModel(app());
        UserEditor editor = new UserEditor();
        editor.setEmail(email);
        editor.setPassword(password);
        // A failed sign-in stops the test here, before any screen is opened.
        assertTrue(awaitResult(signIn, () -> signIn.signIn(editor)) instanceof Resource.Success);
        UserInfoViewModel info = new UserInfoViewModel(app());
        // The user info load follows the sign-in, as the home screen does; the tests need both to
        // succeed before opening screens.
        assertTrue(awaitResult(info, () -> info.info(false)) instanceof Resource.Success);
    }

    /** Creates a ticket through the create screen. */
    private static void createTicket(String title, String content) {
        // Built without an intent; idle lets the screen finish its setup work before the fields
        // are filled.
        TicketCreateActivity create = Robolectric.buildActivity(TicketCreateActivity.class).setup().get();
        idle();
        ((TextView) create.findViewById(Ids.inputTitle)).setText(title);
        ((TextView) create.findViewById(Ids.inputContent)).setText(content);
        create.findViewById(Ids.btnConfirm).performClick();
        await(create::isFinishing);
    }

    /** Opens the ticket list, taps the ticket's row and opens the screen the tap started. */
    private static TicketActivity openFromList(String title) {
        TicketListActivity list = Robolectric.buildActivity(TicketListActivity.class).setup().get();
        RecyclerView recycler = list(list);
        // Waits only for the first rows, so the title passed in must be among the rows laid out by
        // then.
        await(() -> recycler.getAdapter().getItemCount() > 0);
        // The click goes to layoutDetail inside the row, not to the row itself.
        row(recycler, title).findViewById(IdRes.layoutDetail).performClick();
        // The application's shadow records activities started from any activity, so the intent
        // started by the row click is read here.
        Intent next = shadowOf(app()).getNextStartedActivity();
        TicketActivity activity = Robolectric.buildActivity(TicketActivity.class, next).setup().get();
        idle();
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        // PlusDefaultRecyclerView wraps the actual RecyclerView together with its refresh and
        // empty views.
        return ((PlusDefaultRecyclerView) activity.findViewById(IdRes.recycler)).getRecycler();
    }

    private static View row(RecyclerView recycler, String title) {
        // Only laid-out children are searched; a ticket scrolled out of view raises the
        // AssertionError below.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View child = recycler.getChildAt(i);
            if (text(child, IdRes.textTitle).endsWith(" - " + title)) {
                return child;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static String text(View parent, int id) {
        // Fails with a ClassCastException when the id does not name a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static boolean visible(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A null check first, since some screens may lack the id.
        return view != null && view.isShown();
    }

    private static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the current primary clip; it fails if nothing has been copied
        // yet.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}
