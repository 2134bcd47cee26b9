/*
 * The connect screen of the home page: a menu button that opens the drawer, the VIP text, the
 * line picker, the state text and the connect button, over the animation frame. The connect and
 * line logic is MainBaseConnectFragment's; this class draws its states and carries the
 * @Subscribe handlers (RxBus looks only at the concrete class).
 */
package com.ralvovio.demo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ralvovio.ConnectionState;
import com.ralvovio.DrawerState;
import com.ralvovio.IdRes;
import com.ralvovio.Layouts;
import com.ralvovio.SignStatus;
import com.ralvovio.StringRes2;
import com.ralvovio.VpnManager;
import com.ralvovio.connect.Line;
import com.ralvovio.connect.LineStore;

import java.util.List;

public class MainConnectFragment3 extends MainBaseConnectFragment {

    public MainConnectFragment3() {
        this(Layouts.fragment_main_connect);
    }

    public MainConnectFragment3(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the handlers below live
        // even while the view is gone, which is why the drawing helpers check getView first.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The drawer is owned elsewhere; this screen only posts an Open request on toggle_drawer.
        view.findViewById(IdRes.btnMenu).setOnClickListener(v -> RxBus.get().post("toggle_drawer", DrawerState.Open));
        view.findViewById(IdRes.btnConnect).setOnClickListener(v -> toggleConnection());
        view.findViewById(IdRes.textLine).setOnClickListener(v -> chooseLine());
        // getView already returns this view inside onViewCreated, so showLineName draws here; the
        // listeners and name are set before the base class runs its own onViewCreated.
        showLineName();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Opens the line picker on the loaded lines; the chosen one becomes the selected line
     * (LineStore then posts "line_changed").
     */
    private void chooseLine() {
        List<Line> lines = VpnManager.INSTANCE.getSavedLines();
        // An empty picker would offer nothing, so with no loaded lines it calls reqLine(true)
        // instead of opening LineListActivity.
        if (lines == null || lines.isEmpty()) {
            reqLine(true);
            return;
        }
        startActivity(new Intent(requireContext(), LineListActivity.class));
    }

    private void showLineName() {
        View view = getView();
        if (view == null) return;
        // With no selected line the text is blanked rather than left showing an old name.
        Line line = VpnManager.INSTANCE.getSelectedLine();
        ((TextView) view.findViewById(IdRes.textLine)).setText(line == null ? "" : line.getName());
    }

    @Override
    protected void updateUi(ConnectState state, String msg) {
        View view = getView();
        if (view == null) return;
        TextView textState = view.findViewById(IdRes.textState);
        Button btnConnect = view.findViewById(IdRes.btnConnect);
        // VerifyError shows the caller's message as is; Verifying and Testing share one text; None
        // and any unlisted state fall through to the idle text.
        switch (state) {
            case VerifyError:
                textState.setText(msg);
                break;
            case Verifying:
            case Testing:
                textState.setText(StringRes2.connect_state_verifying);
                break;
            case Connecting:
                textState.setText(StringRes2.connect_state_connecting);
                break;
            case Connected:
                textState.setText(StringRes2.connect_state_connected);
                break;
            case Disconnecting:
                textState.setText(StringRes2.connect_state_disconnecting);
                break;
            case None:
            default:
                textState.setText(StringRes2.connect_state_idle);
        }
        // Only Connected offers disconnect, so during Connecting or Disconnecting the button still
        // reads connect.
        btnConnect.setText(state == ConnectState.Connected ? StringRes2.connect_disconnect : StringRes2.connect_connect);
        // Each state redraw also refreshes the line name, keeping it in step with the selected
        // line.
        showLineName();
    }

    @Override
    protected void onDisconnecting() {
        super.onDisconnecting();
        // The base handling runs first, then the screen draws the Disconnecting state with an
        // empty message.
        updateUi(ConnectState.Disconnecting, "");
    }

    @Override
    public void refresh() {
        // A refresh of this screen means asking for the lines again.
        reqLine(true);
    }

    @Override
    @Subscribe(tags = {@Tag("sign_in_status_changed")}, thread = EventThread.MAIN_THREAD)
    public void onSignStatusChanged(SignStatus status) {
        // Each override here only adds the @Subscribe tag and main-thread delivery, then defers to
        // the base class.
        super.onSignStatusChanged(status);
    }

    @Override
    @Subscribe(tags = {@Tag("user_info_updated")}, thread = EventThread.MAIN_THREAD)
    public void onUserInfoUpdated(String message) {
        super.onUserInfoUpdated(message);
    }

    @Override
    @Subscribe(tags = {@Tag("user_plan_purchased")}, thread = EventThread.MAIN_THREAD)
    public void onUserPlanPurchased(String purchaseResult) {
        super.onUserPlanPurchased(purchaseResult);
    }

    @Override
    @Subscribe(tags = {@Tag(LineStore.TAG_VPN_STATE)}, thread = EventThread.MAIN_THREAD)
    public void onVpnConnectStateChanged(ConnectionState state) {
        // The tag is LineStore's constant, whose events carry a ConnectionState.
        super.onVpnConnectStateChanged(state);
    }

    @Override
    @Subscribe(tags = {@Tag(LineStore.TAG_LINE_CHANGED)}, thread = EventThread.MAIN_THREAD)
    public void onLineChanged(String lineName) {
        super.onLineChanged(lineName);
        // The event carries only the name, so the text is redrawn from the full selected line in
        // VpnManager.
        showLineName();
    }
}
