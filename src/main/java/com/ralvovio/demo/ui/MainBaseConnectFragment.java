/*
 * Drives the main connect screen. It decides whether a connection attempt may start, passes it to
 * the shared VpnManager, and maps connection events and line-list results onto the list and
 * connect states that subclasses draw through updateUi. onViewCreated wires two view models,
 * refreshes remote hosts before auto sign-in and may request the line list; onLineListResult then
 * keeps the selected line or falls back to the first one. The state field stops overlapping list
 * requests, and reconnectPending links the config-changed dialog to the Stopped event, which then
 * reconnects. Animations from remote config are placed in a frame layout.
 */
package com.ralvovio.demo.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.ralvovio.ConnectionState;
import com.ralvovio.connect.Line;
import com.ralvovio.NotificationCache;
import com.ralvovio.AndroidUtils;
import com.ralvovio.presentation.bean.Animator;
import com.ralvovio.presentation.remote.RemoteConfigManager;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.user.LineListViewModel;
import com.ralvovio.presentation.vm.user.UserSignInViewModel;
import com.ralvovio.VpnManager;
import com.ralvovio.SignStatus;
import com.ralvovio.IdRes;
import com.ralvovio.AppSettings;
import com.ralvovio.StringRes;
import com.ralvovio.TrialPlanHelper;
import com.ralvovio.StringRes2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import kotlin.collections.CollectionsKt;

public class MainBaseConnectFragment extends ParentFragment {

    /**
     * Tracks the line-list request. Loading makes reqLine skip a second request, and onResume only
     * rewrites it when it is None, Success or Empty, so Loading and Error survive a resume.
     */
    private com.ralvovio.demo.ui.MainBaseConnectFragment.ListState state = com.ralvovio.demo.ui.MainBaseConnectFragment.ListState.None;

    private UserSignInViewModel signInViewModel;
    private LineListViewModel linesViewModel;
    /**
     * Set by the config-changed dialog just before disconnecting; read and cleared on the next
     * Stopped event, which then calls connectLine after a short delay.
     */
    private boolean reconnectPending;

    public MainBaseConnectFragment() {
    }

    public MainBaseConnectFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    protected void showVerifyError(String error) {
        updateUi(com.ralvovio.demo.ui.MainBaseConnectFragment.ConnectState.VerifyError, error);
    }

    /**
     * Empty hook for subclasses to draw the connect state and message; every status path in this
     * class ends here.
     */
    protected void updateUi(com.ralvovio.demo.ui.MainBaseConnectFragment.ConnectState state, String msg) {
    }

    @Override
    protected void onInitialize() {
        super.onInitialize();
        TrialPlanHelper.updateVipText(this);
    }

    protected void setState(com.ralvovio.demo.ui.MainBaseConnectFragment.ListState state) {
        this.state = state;
    }

    /**
     * Asks the view model for the list unless a request is already marked Loading. The state
     * becomes Loading only when isShowLoading is true, so a quiet refresh never blocks a later
     * call; results come back through onLineListResult.
     */
    protected void reqLine(boolean isShowLoading) {
        if (state == com.ralvovio.demo.ui.MainBaseConnectFragment.ListState.Loading) return;
        linesViewModel.list();
        if (isShowLoading) {
            setState(com.ralvovio.demo.ui.MainBaseConnectFragment.ListState.Loading);
        }
    }

    /**
     * Checks run in order and the first one that fails shows its message through showVerifyError:
     * the manager is not ready, then the sign-in or trial condition, then VIP or line type, then
     * traffic. Only when all of them pass and the fragment is attached does it connect. A
     * successful connect observable moves the UI to Connecting, and errors go to
     * handleConnectError.
     */
    protected void connectLine() {
        VpnManager vpnManager = VpnManager.INSTANCE;
        if (!vpnManager.canConnect()) {
            showVerifyError(getString(StringRes2.connect_error_unready));
            return;
        }
        // Continues only for a user who is not logged in or has an active trial; a logged-in user
        // without an active trial falls through to the VIP-expired message at the end.
        if (!AppSettings.Companion.get().isLoggedIn() || TrialPlanHelper.isTrialActive(this)) {
            if (!AppSettings.Companion.get().isVip()) {
                // Without VIP only lines of type 10 and above may be used
                Line selectedLine = vpnManager.getSelectedLine();
                // A missing line counts as type 0, so it fails the check below. Example: a
                // selected line of type 12 passes, while type 3 shows the VIP-expired error.
                int type = selectedLine == null ? 0 : selectedLine.getType();
                if (type < 10) {
                    showVerifyError(getString(StringRes2.user_vip_expired));
                    return;
                }
            }
            // Only stored traffic that is used up stops a connect: a signed-out user (loginless
            // line) has no stats.
            if (AppSettings.Companion.get().isTrafficExhausted()) {
                showVerifyError(getString(StringRes2.user_traffic_out));
                return;
            }

            FragmentActivity activity = getActivity();
            if (activity != null) {
                // The cast makes the second lambda the Throwable handler of subscribe.
                vpnManager.connect(activity).subscribe(o -> onConnecting(), (Action1<Throwable>) throwable -> handleConnectError(throwable));
            }
            return;
        }
        showVerifyError(getString(StringRes2.user_vip_expired));
    }

    /**
     * Every error, whatever its class, produces the same retry message through onConnectFailure.
     */
    private void handleConnectError(Throwable e) {
        if (e instanceof IllegalAccessException) {
            onConnectFailure(getString(StringRes.error_retry));
        } else {
            onConnectFailure(getString(StringRes.error_retry));
        }
    }

    /**
     * When already connected this disconnects the provider through disconnectVpn; otherwise it runs
     * the full connectLine checks.
     */
    protected void toggleConnection() {
        if (VpnManager.INSTANCE.isConnected()) {
            disconnectVpn();
        } else {
            connectLine();
        }
    }


    protected void onConnectFailure(String msg) {
        showVerifyError(msg);
    }

    /**
     * Besides drawing Connected, clears cached notifications and lets the trial helper decide
     * whether to show its dialog.
     */
    protected void onConnected() {
        updateUi(com.ralvovio.demo.ui.MainBaseConnectFragment.ConnectState.Connected, "");
        NotificationCache.getInstance().clearCache();
        TrialPlanHelper.showTrialDialogIfNeeded(this);

    }

    protected void onIdle() {
        updateUi(com.ralvovio.demo.ui.MainBaseConnectFragment.ConnectState.None, "");
    }

    protected void onDisconnecting() {
    }

    protected void onConnecting() {
        updateUi(com.ralvovio.demo.ui.MainBaseConnectFragment.ConnectState.Connecting, "");
    }

    /**
     * Marks the list as Success. Polling restarts only if the fragment is attached and a
     * connection is up.
     */
    public void onLineChanged(String lineName) {
        setState(com.ralvovio.demo.ui.MainBaseConnectFragment.ListState.Success);
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        final VpnManager vpnManager = VpnManager.INSTANCE;
        if (!vpnManager.isConnected()) return;
        vpnManager.startPolling(activity);
    }

    @Override
    public void onResume() {
        // Re-syncs the screen: a live connection is redrawn as Connected, a settled list state is
        // recomputed from whether a line is selected, and a pending config change may bring up the
        // dialog.
        super.onResume();
        VpnManager vpnManager = VpnManager.INSTANCE;
        if (vpnManager.isConnected()) {
            updateUi(com.ralvovio.demo.ui.MainBaseConnectFragment.ConnectState.Connected, "");
        }
        if (CollectionsKt.listOf(com.ralvovio.demo.ui.MainBaseConnectFragment.ListState.None, com.ralvovio.demo.ui.MainBaseConnectFragment.ListState.Success, com.ralvovio.demo.ui.MainBaseConnectFragment.ListState.Empty).contains(state)) {
            setState(vpnManager.hasSelectedLine() ? com.ralvovio.demo.ui.MainBaseConnectFragment.ListState.Success : com.ralvovio.demo.ui.MainBaseConnectFragment.ListState.Empty);
        }

        showConfigChangedDialog();
        TrialPlanHelper.refreshVipText(this);
    }

    private void showConfigChangedDialog() {
        // The dialog appears only when consumeChanged reports a change and a connection is active.
        // OK sets reconnectPending and disconnects, so the Stopped event that follows calls
        // connectLine; Cancel only closes the dialog.
        if (!VpnManager.INSTANCE.consumeChanged()) return;
        if (!VpnManager.INSTANCE.isConnected()) return;
        Context context = getContext();
        if (context == null) return;
        new AlertDialog.Builder(context).setMessage(StringRes2.connect_config_changed_dialog)
                .setPositiveButton(StringRes2.connect_config_changed_dialog_ok, (dialog, which) -> {
                    // Reconnect once the current connection has stopped
                    reconnectPending = true;
                    // The flag is set before disconnecting so the Stopped event that follows
                    // already sees it.
                    disconnectVpn();
                    dialog.dismiss();
                })
                .setNegativeButton(StringRes2.connect_config_changed_dialog_cancel, null)
                .create()
                .show();
    }

    public void onSignStatusChanged(SignStatus status) {
        // Resetting to None lets the next onResume recompute Success or Empty from the selected
        // line.
        setState(com.ralvovio.demo.ui.MainBaseConnectFragment.ListState.None);
    }

    public void onUserInfoUpdated(String message) {
        // Shows loading only when no line is selected yet, so a refresh with an existing line
        // leaves the state as it was.
        reqLine(!VpnManager.INSTANCE.hasSelectedLine());
    }

    public void onUserPlanPurchased(String purchaseResult) {
        // After a purchase the list is requested with loading shown, unless a request is already
        // marked Loading.
        reqLine(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        linesViewModel = ViewModelProviders.of(this).get(LineListViewModel.class);
        // Observers are registered before reqLine runs below, so its result reaches
        // onLineListResult.
        linesViewModel.observerData(this, resource -> onLineListResult((Resource) resource));

        signInViewModel = ViewModelProviders.of(this).get(UserSignInViewModel.class);
        signInViewModel.observerData(this, resource -> onSignInResult((Resource) resource));
        RemoteConfigManager remoteConfig = RemoteConfigManager.INSTANCE;
        // Auto sign-in is handed to the host refresh as its callback instead of being called
        // directly.
        remoteConfig.refreshHosts(true, () -> signInViewModel.autoSign(true));


        // Without loginless mode no list is requested here; user-info and purchase events call
        // reqLine later.
        if (remoteConfig.isLoginlessEnabled()) {
            reqLine(true);
        }
        VpnManager vpnManager = VpnManager.INSTANCE;
        if (vpnManager.hasSelectedLine()) {
            setState(com.ralvovio.demo.ui.MainBaseConnectFragment.ListState.Success);
        }
        // The first draw reflects a connection that may already be running.
        updateUi(vpnManager.isConnected() ? com.ralvovio.demo.ui.MainBaseConnectFragment.ConnectState.Connected : com.ralvovio.demo.ui.MainBaseConnectFragment.ConnectState.None, "");
        // Run after the first layout, so percent offsets see the frame's measured size.
        view.post(this::showLottieAnimations);
    }

    /**
     * Builds one looping Lottie view for each remote animator and adds it to the layoutLottie
     * frame. Sizes and plain margins are scaled by screen width; when getOt() is 1, margins are
     * percentages of the frame's measured size.
     */
    private void showLottieAnimations() {
        View rootView = getView();
        if (rootView == null) return;
        FrameLayout layoutLottie = rootView.findViewById(IdRes.layoutLottie);
        if (layoutLottie == null) return;

        List<Animator> animators = RemoteConfigManager.INSTANCE.getAnimators();
        if (animators == null) return;
        for (Animator animator : animators) {
            LottieAnimationView lottieView = new LottieAnimationView(requireContext());
            // A 1x1 size means the animation fills the whole layout
            boolean isFullscreen = animator.getWidth() == animator.getHeight() && animator.getHeight() == 1;
            // Otherwise sizes are scaled, for example a width of 60 on a 1080-pixel screen becomes
            // 1080 / 360 * 60 = 180.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(isFullscreen ? FrameLayout.LayoutParams.MATCH_PARENT : scaleByScreenWidth(animator.getWidth()), isFullscreen ? FrameLayout.LayoutParams.MATCH_PARENT : scaleByScreenWidth(animator.getHeight()));
            // Direction picks the anchoring corner: 1 is bottom-start, 2 is bottom-end, 3 is
            // top-end, and 0 or any other value is top-start.
            switch (animator.getDirection()) {
                case 1:
                    lp.gravity = Gravity.START | Gravity.BOTTOM;
                    break;
                case 2:
                    lp.gravity = Gravity.END | Gravity.BOTTOM;
                    break;
                case 3:
                    lp.gravity = Gravity.END | Gravity.TOP;
                    break;
                case 0:
                default:
                    lp.gravity = Gravity.START | Gravity.TOP;
            }
            if (!isFullscreen) {
                // getOt() == 1: offsets are percentages of the layout size
                switch (animator.getDirection()) {
                    case 1:
                        // Margins go on the two anchored sides: a 1080-wide frame with x of 25
                        // gives 1080 * 25 / 100 = 270.
                        lp.setMarginStart(animator.getOt() == 1 ? (layoutLottie.getMeasuredWidth() * animator.getX() / 100) : scaleByScreenWidth(animator.getX()));
                        lp.bottomMargin = (animator.getOt() == 1 ? (layoutLottie.getMeasuredHeight() * animator.getY() / 100) : scaleByScreenWidth(animator.getY()));
                        break;
                    case 2:
                        lp.setMarginEnd(animator.getOt() == 1 ? (layoutLottie.getMeasuredWidth() * animator.getX() / 100) : scaleByScreenWidth(animator.getX()));
                        lp.bottomMargin = (animator.getOt() == 1 ? (layoutLottie.getMeasuredHeight() * animator.getY() / 100) : scaleByScreenWidth(animator.getY()));
                        break;
                    case 3:
                        lp.setMarginEnd(animator.getOt() == 1 ? (layoutLottie.getMeasuredWidth() * animator.getX() / 100) : scaleByScreenWidth(animator.getX()));
                        lp.topMargin = (animator.getOt() == 1 ? (layoutLottie.getMeasuredHeight() * animator.getY() / 100) : scaleByScreenWidth(animator.getY()));
                        break;
                    case 0:
                    default:
                        lp.setMarginStart(animator.getOt() == 1 ? (layoutLottie.getMeasuredWidth() * animator.getX() / 100) : scaleByScreenWidth(animator.getX()));
                        lp.topMargin = (animator.getOt() == 1 ? (layoutLottie.getMeasuredHeight() * animator.getY() / 100) : scaleByScreenWidth(animator.getY()));
                }
            }
            layoutLottie.addView(lottieView, lp);
            lottieView.setSpeed((float) animator.getSpeed());
            // An INFINITE repeat count loops the animation without end.
            lottieView.setRepeatCount(LottieDrawable.INFINITE);
            lottieView.setAnimationFromUrl(animator.getUrl());
            // Frame bounds of zero or below leave the animation's own range unchanged.
            if (animator.getMinFlame() > 0) {
                lottieView.setMinFrame(animator.getMinFlame());
            }
            if (animator.getMaxFlame() > 0) {
                lottieView.setMaxFrame(animator.getMaxFlame());
            }
            lottieView.playAnimation();
        }
    }

    private void disconnectVpn() {
        // Only asks the provider to disconnect; the UI changes when the Stopping or Stopped event
        // reaches onVpnConnectStateChanged.
        VpnManager.INSTANCE.disconnectProvider();
    }

    public void onVpnConnectStateChanged(ConnectionState state) {
        // Stopped and Idle both draw the idle state, but only Stopped consumes reconnectPending.
        switch (state) {
            case Connecting:
                onConnecting();
                break;
            case Connected: {
                onConnected();
                break;
            }
            case Stopping:
                onDisconnecting();
                break;
            case Stopped: {
                onIdle();
                if (reconnectPending) {
                    // The flag is cleared before scheduling, so one dialog press causes one
                    // reconnect; the 500 ms timer then calls connectLine on the main thread.
                    reconnectPending = false;
                    Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> connectLine());
                }
                break;
            }
            case Idle:
                onIdle();
                break;
        }
    }

    private void onLineListResult(Resource resource) {
        // Keeps the current selection if it is in the new list, saving the list's copy; otherwise
        // it saves the first line. Example: with A and B returned and the selection absent, A is
        // saved. An empty list saves nothing, and the state becomes Empty only if nothing is
        // selected.
        if (resource instanceof Resource.Success) {
            List<Line> lines = (List<Line>) ((Resource.Success) resource).getData();
            if (lines == null) return;
            VpnManager vpnManager = VpnManager.INSTANCE;
            // -1 means no match; the id of a matching line replaces it.
            long matchedLineId = -1;
            if (vpnManager.getSelectedLine() != null) {
                Line selectedLine = vpnManager.getSelectedLine();
                for (Line line : lines) {
                    if (line.equals(selectedLine)) {
                        vpnManager.saveLine(line);
                        matchedLineId = line.getId();
                    }
                }
            }
            if (matchedLineId < 0 && !lines.isEmpty()) {
                vpnManager.saveLine(lines.get(0));
            }
            setState(vpnManager.getSelectedLine() == null ? com.ralvovio.demo.ui.MainBaseConnectFragment.ListState.Empty : com.ralvovio.demo.ui.MainBaseConnectFragment.ListState.Success);
            return;
        }

        if (resource instanceof Resource.Failure) {
            setState(com.ralvovio.demo.ui.MainBaseConnectFragment.ListState.Error);
        }
    }

    private static void onSignInResult(Resource resource) {
    }

    private static int scaleByScreenWidth(int x) {
        // Maps a design value for a 360-unit-wide layout to pixels: a 1000-pixel screen gives
        // 1000 * x / 360.
        return AndroidUtils.getScreenWidth() * x / 360;
    }

    /**
     * States passed to updateUi; this class itself sends only None, VerifyError, Connecting and
     * Connected.
     */
    public enum ConnectState {
        None, Verifying, VerifyError, Connecting, Connected, Disconnecting, Testing
    }

    /**
     * Progress of the line-list request, held in the state field.
     */
    public enum ListState {
        None, Loading, Error, Empty, Success
    }
}
