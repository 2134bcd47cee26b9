/*
 * Runs the main screen inside a drawer whose header shows account details, traffic figures and
 * shortcut buttons, and whose menu offers contact, website and exit items. onCreate forces the
 * lazy binding, which sets the content view, before initToolbar. It then registers on RxBus until
 * onDestroy. initContent attaches the header and menu listeners and creates the check-in view
 * model, whose results come back to onCheckinResult. refreshDrawerState rebuilds the header from
 * AppSettings and remote config; it runs on resume, after user info changes and on sign status
 * events.
 */
package com.ralvovio.demo.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProviders;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ralvovio.common.widget.BaseFragment;
import com.ralvovio.ActivityNavigator;
import com.ralvovio.AppSettings;
import com.ralvovio.CommonStrings;
import com.ralvovio.CredentialStore;
import com.ralvovio.DeviceInfo;
import com.ralvovio.DrawerState;
import com.ralvovio.IdRes;
import com.ralvovio.ImageLoader;
import com.ralvovio.Logger;
import com.ralvovio.MainDrawerBinding;
import com.ralvovio.NotificationCache;
import com.ralvovio.SignInNavigator;
import com.ralvovio.SignStatus;
import com.ralvovio.StringRes2;
import com.ralvovio.Translator;
import com.ralvovio.TrialPlanHelper;
import com.ralvovio.presentation.bean.Result;
import com.ralvovio.presentation.remote.RemoteConfigManager;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.user.UserCheckInViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

public final class MainDrawerActivity extends MainBaseActivity {
    /**
     * The binding is created on first access, which also sets the content view. onCreate reads it
     * before initToolbar() so the layout exists when views are set up.
     */
    private final Lazy binding = LazyKt.lazy(new ContentViewFactory(this));
    /**
     * Created in initContent. Until then it is null, and onCheckinClick throws an
     * uninitialized-property exception instead of checking in.
     */
    private UserCheckInViewModel checkInViewModel;

    private static final void onInviteClick(MainDrawerActivity activity, View view){
        ActivityNavigator.start(activity, InviteActivity.class, new Pair[0]);
    }

    /**
     * The first call runs ContentViewFactory and so installs the layout. Kotlin's lazy caches the
     * result, so later calls get the same binding.
     */
    private final MainDrawerBinding getBinding() {
        return (MainDrawerBinding) binding.getValue();
    }

    /**
     * Returns null when nothing is attached at fragmentConnect. Otherwise the fragment is cast to
     * MainConnectFragment3, which throws ClassCastException if a fragment of another type sits
     * there.
     */
    private final ParentFragment getConnectFragment() {
        if (getSupportFragmentManager().findFragmentById(IdRes.fragmentConnect) != null) {
            return (MainConnectFragment3) getSupportFragmentManager().findFragmentById(IdRes.fragmentConnect);
        }
        return null;
    }

    /**
     * Only the first header of the navigation view is used; findHeaderChild handles a null result.
     */
    private final View getHeaderView() {
        return this.getBinding().navigationView.getHeaderView(0);
    }

    /**
     * Opens the login screen only for a logged-out user; when already logged in, the click does
     * nothing.
     */
    private static final void onSignButtonClick(MainDrawerActivity activity, View view){
        AppSettings settings = AppSettings.Companion.get();
        if (!(settings.isLoggedIn())) {
            SignInNavigator.INSTANCE.navigateLogin(activity.getContext(), false);
        }
    }

    /**
     * Only reachable after initContent has created the view model; otherwise the accessor throws
     * before checkin runs.
     */
    private static final void onCheckinClick(MainDrawerActivity activity, View view){
        // Kotlin lateinit check: the throw helper never returns, so the null assignment below is
        // never reached.
        UserCheckInViewModel viewModel = activity.checkInViewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkinViewModel");
            viewModel = null;
        }
        viewModel.checkin();

        // The loading indicator is shown right after the request; the result arrives through the
        // observer registered in initContent.
        activity.showLoading();
    }

    /**
     * Only Success is handled. A non-null message is toasted, then user info is reloaded with
     * false, even when the result or its message is null. Any other state is only logged.
     */
    private static final void onCheckinResult(MainDrawerActivity activity, Resource res) {
        if (res instanceof Resource.Success) {
            Result result = (Result) ((Resource.Success) res).getData();
            String msg;
            if (result != null && (msg = result.getMsg()) != null) {
                activity.showToast(msg);
            }
            activity.loadUserInfo(false);
            return;
        }
        Logger.log("when - else empty");
    }

    /**
     * Returns Unit because it is passed as a Function1 through closingMenuItemListener.
     */
    private static final Unit onTelegramMenuClick(MainDrawerActivity activity, MenuItem menuItem){
        SignInNavigator.INSTANCE.openTelegram(activity.getContext());
        return Unit.INSTANCE;
    }

    /**
     * The address is read from remote config at click time, so a changed config value is used
     * without rebuilding the menu.
     */
    private static final Unit onEmailMenuClick(MainDrawerActivity activity, MenuItem menuItem){
        String email = RemoteConfigManager.INSTANCE.getEmail();
        try {
            // ACTION_SENDTO with a mailto URI targets email apps; startActivity throws when none
            // can handle it, and the catch below takes over.
            activity.startActivity(new Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:" + email)));
        } catch (Exception e) {
            // No mail app available: show the address with a copy option instead
            new AlertDialog.Builder(activity.getContext()).setTitle(StringRes2.dialog_email_title).setMessage(email).setPositiveButton(StringRes2.dialog_email_copy, (dialog, which) -> onEmailCopyClick(activity, email, dialog, which)).setNegativeButton(CommonStrings.text_cancel, null).show();
        }
        return Unit.INSTANCE;
    }

    /**
     * Auto sign-in is turned off before the logout call; this handler does not refresh the drawer
     * itself.
     */
    private static final Unit onExitMenuClick(MenuItem menuItem){
        CredentialStore.getInstance().setAutoSignEnabled(false);
        AppSettings.Companion.get().logoutQuietly();
        return Unit.INSTANCE;
    }

    private static final void onShareClick(MainDrawerActivity activity, View view){
        ActivityNavigator.start(activity, ShareActivity.class, new Pair[0]);
    }

    /**
     * A selected view corresponds to stored MODE_NIGHT_YES, matching the check in initContent. The
     * click stores the other mode, then flips the selection so the two stay in step.
     */
    private static final void onDayNightClick(View view){
        NotificationCache.getInstance().setNightMode(((view.isSelected()) ? AppCompatDelegate.MODE_NIGHT_NO : AppCompatDelegate.MODE_NIGHT_YES));
        view.setSelected(!view.isSelected());
        // Applies the saved value rather than the local choice, so the app mode matches what is
        // stored.
        AppCompatDelegate.setDefaultNightMode(NotificationCache.getInstance().getNightMode());
    }

    private static final void onRechargeClick(MainDrawerActivity activity, View view){
        SignInNavigator.INSTANCE.openStore(activity);
    }
    
    private static final void onTicketClick(MainDrawerActivity activity, View view){
        ActivityNavigator.start(activity, TicketListActivity.class, new Pair[0]);
    }

    private static final void onOrderClick(MainDrawerActivity activity, View view){
        ActivityNavigator.start(activity, OrderListActivity.class, new Pair[0]);
    }

    private static final void onPasswordClick(MainDrawerActivity activity, View view){
        ActivityNavigator.start(activity, UpdatePasswordActivity.class, new Pair[0]);
    }

    /**
     * Every menu item in this activity uses this variant, so the drawer starts closing before the
     * item's action runs.
     */
    private final MenuItem.OnMenuItemClickListener closingMenuItemListener(Function1 block) {
        return buildMenuItemListener(block, true);
    }
    
    private final MenuItem.OnMenuItemClickListener buildMenuItemListener(Function1 block, boolean closeDrawer) {
        return menuItem -> {
            // Closing comes first, so for the email item any fallback dialog opens while the
            // drawer is closing.
            if (closeDrawer) getBinding().drawerLayout.closeDrawer(GravityCompat.START);
            block.invoke(menuItem);
            // Returning true marks the click as consumed, so the menu does no further handling of
            // the item.
            return true;
        };
    }

    /**
     * Redraws the header and menu from AppSettings. When logged in, it shows the user and traffic
     * sections and fills each text; when logged out, it hides them and clears name and email. The
     * contact items and the TrialPlanHelper binding are updated in both cases.
     */
    private final void refreshDrawerState() {
        AppSettings.Companion settingsAccessor = AppSettings.Companion;
        if (settingsAccessor.get().isLoggedIn()) {
            getBinding().navigationView.getMenu().findItem(IdRes.actionExit).setVisible(true);
            View viewFindHeaderChild = findHeaderChild(IdRes.layoutTraffic);
            if (viewFindHeaderChild != null) viewFindHeaderChild.setVisibility(View.VISIBLE);
            View viewFindHeaderChild2 = findHeaderChild(IdRes.itemTraffic);
            if (viewFindHeaderChild2 != null) viewFindHeaderChild2.setVisibility(View.VISIBLE);
            View viewFindHeaderChild3 = findHeaderChild(IdRes.layoutUser);
            if (viewFindHeaderChild3 != null) viewFindHeaderChild3.setVisibility(View.VISIBLE);

            // The logged-out branch never touches this button, so it keeps the visibility set by
            // the last logged-in refresh.
            View viewFindHeaderChild4 = findHeaderChild(IdRes.btnCheckin);
            // The check-in button also needs remote config to enable it.
            if (viewFindHeaderChild4 != null) viewFindHeaderChild4.setVisibility(RemoteConfigManager.INSTANCE.isCheckinEnabled()? View.VISIBLE : View.GONE);

            TextView textView = (TextView) findHeaderChild(IdRes.textName);
            if (textView != null) {
                textView.setText(settingsAccessor.get().getUsername());
            }

            // A null or empty address hides this row; the same view gets its text in the next
            // block.
            View viewFindHeaderChild5 = findHeaderChild(IdRes.textEmail);
            if (viewFindHeaderChild5 != null) {
                CharSequence email = settingsAccessor.get().getEmail();
                viewFindHeaderChild5.setVisibility((email == null || email.length() == 0) ? View.GONE : View.VISIBLE);
            }

            TextView textView2 = (TextView) findHeaderChild(IdRes.textEmail);
            if (textView2 != null) {
                textView2.setText("Email: " + settingsAccessor.get().getEmail());
            }

            TextView textView3 = (TextView) findHeaderChild(IdRes.textVip);
            if (textView3 != null) {
                        textView3.setText(getString(StringRes2.user_vip_level_format, TrialPlanHelper.getLevelLabel()));
            }

            TextView textView4 = (TextView) findHeaderChild(IdRes.textVipExpireDate);
            if (textView4 != null) {
                textView4.setText(settingsAccessor.get().getVipExpireTimeText());
            }
            TextView textView6 = (TextView) findHeaderChild(IdRes.textMoney);
            if (textView6 != null) {
                textView6.setText(settingsAccessor.get().getMoneyText());
            }

            ImageLoader.load(getContext(), (ImageView) findHeaderChild(IdRes.image), settingsAccessor.get().getAvatar());

            // [0] total, [1] used, [2] today
            long[] trafficStats = settingsAccessor.get().getTrafficStats();
            TextView textView7 = (TextView) findHeaderChild(IdRes.textTrafficTotal);
            if (textView7 != null) {
                textView7.setText(Translator.INSTANCE.formatSize(trafficStats[0]));
            }

            TextView textView8 = (TextView) findHeaderChild(IdRes.textTrafficUsed);
            if (textView8 != null) {
                textView8.setText(Translator.INSTANCE.formatSize(trafficStats[1]));
            }

            TextView textView9 = (TextView) findHeaderChild(IdRes.textTrafficToday);
            if (textView9 != null) {
                textView9.setText(Translator.INSTANCE.formatSize(trafficStats[2]));
            }

            TextView textView10 = (TextView) findHeaderChild(IdRes.textTrafficProgress);
            if (textView10 != null) {
                textView10.setText(Translator.INSTANCE.formatSize(trafficStats[1]) + " / " + Translator.INSTANCE.formatSize(trafficStats[0]));
            }

            // Used percentage, kept at 3 or more so the bar stays visible
            ProgressBar progressBar = (ProgressBar) findHeaderChild(IdRes.progressTraffic);
            if (progressBar != null) {
                // Total is raised to at least 1 to avoid dividing by zero, and the multiply
                // happens in long before the int cast. Example: used 250, total 1000 gives 25;
                // used 5, total 1000 gives 0, raised to 3; used 0, total 0 gives 0, also 3. Values
                // past the bar's maximum are clamped by ProgressBar.
                progressBar.setProgress(RangesKt.coerceAtLeast((int) ((trafficStats[1] * 100)/RangesKt.coerceAtLeast(trafficStats[0], 1L)), 3));
            }
        } else {
            // Logged out: the exit item and the user and traffic sections are hidden, and name and
            // email are cleared.
            getBinding().navigationView.getMenu().findItem(IdRes.actionExit).setVisible(false);
            View viewFindHeaderChild = findHeaderChild(IdRes.layoutTraffic);
            if (viewFindHeaderChild != null) viewFindHeaderChild.setVisibility(View.GONE);
            View viewFindHeaderChild2 = findHeaderChild(IdRes.itemTraffic);
            if (viewFindHeaderChild2 != null) viewFindHeaderChild2.setVisibility(View.GONE);
            View viewFindHeaderChild3 = findHeaderChild(IdRes.layoutUser);
            if (viewFindHeaderChild3 != null) viewFindHeaderChild3.setVisibility(View.GONE);
            TextView textView = (TextView) findHeaderChild(IdRes.textName);
            if (textView != null) {
                textView.setText("");
            }

            View findHeaderChild4 = findHeaderChild(IdRes.textEmail);
            if (findHeaderChild4 != null) {
                // The email view is left visible with empty text here, while the logged-in branch
                // hides it when the address is empty.
                findHeaderChild4.setVisibility(View.VISIBLE);
            }

            TextView textView2 = (TextView) findHeaderChild(IdRes.textEmail);
            if (textView2 != null) {
                textView2.setText("");
            }

        }

        // Email and Telegram items appear only when remote config supplies a non-empty value,
        // checked on every refresh in either login state.
        getBinding().navigationView.getMenu().findItem(IdRes.actionEmail).setVisible(RemoteConfigManager.INSTANCE.getEmail().length() > 0);
        getBinding().navigationView.getMenu().findItem(IdRes.actionTelegram).setVisible(RemoteConfigManager.INSTANCE.getTg().length() > 0);

        // Runs at the end of every refresh, in either login state.
        TrialPlanHelper.bindDrawerActivity(this);
    }

    /**
     * Same Function1 shape as the other menu handlers; the website item's visibility is set once
     * in initContent.
     */
    private static final Unit onWebsiteMenuClick(MainDrawerActivity activity, MenuItem menuItem){
        SignInNavigator.INSTANCE.openWebsite(activity);
        return Unit.INSTANCE;
    }

    /**
     * Positive-button handler of the email dialog: copies the address, then dismisses the dialog.
     */
    private static final void onEmailCopyClick(MainDrawerActivity activity, String str, DialogInterface dialogInterface, int i4){
        Translator.INSTANCE.copyToClipboard(activity.getContext(), str);
        dialogInterface.dismiss();
    }

    private static final void onSettingClick(MainDrawerActivity activity, View view){
        ActivityNavigator.start(activity, SettingActivity.class, new Pair[0]);
    }

    @Override
    public void initContent(Bundle bundle) {
        super.initContent(bundle);

        View viewFindHeaderChild1 = findHeaderChild(IdRes.btnSign);
        if (viewFindHeaderChild1 != null) {
            viewFindHeaderChild1.setOnClickListener(view -> onSignButtonClick(this, view));
        }

        View viewFindHeaderChild11 = findHeaderChild(IdRes.actionSetting);
        if (viewFindHeaderChild11 != null) {
            viewFindHeaderChild11.setOnClickListener(view -> onSettingClick(this, view));
        }

        View viewFindHeaderChild2 = findHeaderChild(IdRes.actionDayNight);
        if (viewFindHeaderChild2 != null) {
            // The selected state mirrors a stored MODE_NIGHT_YES; onDayNightClick relies on this
            // starting state to store the opposite mode.
            viewFindHeaderChild2.setSelected(NotificationCache.getInstance().getNightMode() == AppCompatDelegate.MODE_NIGHT_YES);
        }

        View viewFindHeaderChild3 = findHeaderChild(IdRes.actionDayNight);
        if (viewFindHeaderChild3 != null) {
            // Same view as above, looked up again to attach the toggle.
            viewFindHeaderChild3.setOnClickListener(view -> onDayNightClick(view));
        }

        View action_share = findHeaderChild(IdRes.actionShare);
        if (action_share != null) {
            action_share.setOnClickListener(view -> onShareClick(this, view));
        }

        View viewFindHeaderChild4 = findHeaderChild(IdRes.btnExcharge);
        if (viewFindHeaderChild4 != null) {
            viewFindHeaderChild4.setOnClickListener(view -> onRechargeClick(this, view));
        }
        
        View layout_ticket = findHeaderChild(IdRes.layoutTicket);
        if (layout_ticket != null) {
            layout_ticket.setOnClickListener(view -> onTicketClick(this, view));
        }

        View layout_invite = findHeaderChild(IdRes.layoutInvite);
        if (layout_invite != null) {
            layout_invite.setOnClickListener(view -> onInviteClick(this, view));
        }

        View layout_user = findHeaderChild(IdRes.layoutUser);
        if (layout_user != null) {
            // The user section opens MineActivity directly rather than through a named handler.
            layout_user.setOnClickListener(view -> ActivityNavigator.start(this, MineActivity.class, new Pair[0]));
        }

        View layout_password = findHeaderChild(IdRes.layoutPassword);
        if (layout_password != null) {
            layout_password.setOnClickListener(view -> onPasswordClick(this, view));
        }
        
        View btn_order = findHeaderChild(IdRes.btnOrder);
        if (btn_order != null) {
            btn_order.setOnClickListener(view -> onOrderClick(this, view));
        }

        View viewFindHeaderChild5 = findHeaderChild(IdRes.btnCheckin);
        if (viewFindHeaderChild5 != null) {
            viewFindHeaderChild5.setOnClickListener(view -> onCheckinClick(this, view));
        }
        
        // A null tint list makes the navigation view draw menu icons in their own colors instead
        // of tinting them.
        getBinding().navigationView.setItemIconTintList(null);
        getBinding().navigationView.getMenu().findItem(IdRes.actionEmail).setOnMenuItemClickListener(closingMenuItemListener(it -> onEmailMenuClick(this, (MenuItem) it)));

        MenuItem websiteMenuItem = getBinding().navigationView.getMenu().findItem(IdRes.actionWebsite);
        websiteMenuItem.setOnMenuItemClickListener(closingMenuItemListener(it -> onWebsiteMenuClick(this, (MenuItem) it)));
        // Website visibility is set only here, from DeviceInfo; refreshDrawerState leaves this
        // item alone.
        websiteMenuItem.setVisible(DeviceInfo.websiteVisible);

        getBinding().navigationView.getMenu().findItem(IdRes.actionTelegram).setOnMenuItemClickListener(closingMenuItemListener(it -> onTelegramMenuClick(this, (MenuItem) it)));

        // refreshDrawerState shows this item only when the user is logged in.
        getBinding().navigationView.getMenu().findItem(IdRes.actionExit).setOnMenuItemClickListener(closingMenuItemListener(it -> onExitMenuClick((MenuItem) it)));

        // ViewModelProviders returns the model scoped to this activity, so the same instance
        // survives configuration changes.
        checkInViewModel = ViewModelProviders.of(this).get(UserCheckInViewModel.class);
        checkInViewModel.setView(this);
        checkInViewModel.observerData(this, res -> onCheckinResult(this, (Resource) res));
    }

    @Override
    public boolean handleBackPressed() {
        if (getBinding().drawerLayout.isDrawerOpen(GravityCompat.START)) {
            getBinding().drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        }
        return super.handleBackPressed();
    }

    @Override
    protected ParentFragment provideParentFragment() {
        return getConnectFragment();
    }

    /**
     * Returns null when the header or the child is missing, which is why most callers check the
     * result.
     */
    public final View findHeaderChild(int id) {
        View headerView = getHeaderView();
        if (headerView != null) return headerView.findViewById(id);
        return null;
    }

    @Override
    protected void onUserInfoChanged() {
        super.onUserInfoChanged();
        refreshDrawerState();
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        BaseFragment connectFragment = getConnectFragment();
        if (connectFragment != null) {
            connectFragment.refresh();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Forces the binding to be created so the content view is set before initToolbar().
        getBinding();
        initToolbar();
        // Registered here and unregistered in onDestroy, so the @Subscribe methods below receive
        // bus events for the lifetime between them.
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = { @Tag("toggle_drawer") }, thread = EventThread.MAIN_THREAD)
    public final void onRequestedToggleDrawer(@NotNull DrawerState drawerState) {
        DrawerLayout drawerLayout = getBinding().drawerLayout;
        if (drawerState == DrawerState.Open) {
            drawerLayout.openDrawer(GravityCompat.START);
            if (true == AppSettings.Companion.get().isLoggedIn()) {
                syncUserInfo(false);
            }
        } else {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
            
    }

    @Override
    protected void onResume() {
        // Redraws on every resume, so changes made on other screens appear when the user returns.
        super.onResume();
        refreshDrawerState();
    }

    @Override
    @Subscribe(tags = { @Tag("ttb") }, thread = EventThread.MAIN_THREAD)
    public void onRequestTrial(@NotNull String str) {
        // Overridden only to attach the ttb bus subscription; the handling is the base class's.
        super.onRequestTrial(str);
    }

    @Override
    @Subscribe(tags = { @Tag("sign_in_request") }, thread = EventThread.MAIN_THREAD)
    public void onSignRequest(@NotNull String str) {
        // Overridden only to attach the sign_in_request subscription; the handling stays in the
        // base class.
        super.onSignRequest(str);
    }

    @Override
    @Subscribe(tags = { @Tag("sign_in_status_changed") }, thread = EventThread.MAIN_THREAD)
    public void onSignStatusChanged(@NotNull SignStatus signStatus) {
        // After the base class handles the new status, the drawer is redrawn to match.
        super.onSignStatusChanged(signStatus);
        refreshDrawerState();
    }
}
