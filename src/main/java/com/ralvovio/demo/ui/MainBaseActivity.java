/*
 * Base of the home screen. It loads the user's info from the panel (then redraws through
 * onUserInfoChanged and posts "user_info_updated"), answers the sign-in events, hands the VPN
 * consent result to VpnManager and starts the shop config through TrialPlanHelper. Subclasses
 * register on RxBus and re-declare the @Subscribe handlers.
 */
package com.ralvovio.demo.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProviders;

import com.hwangjr.rxbus.RxBus;
import com.ralvovio.NotificationCache;
import com.ralvovio.SignInNavigator;
import com.ralvovio.SignStatus;
import com.ralvovio.TrialPlanHelper;
import com.ralvovio.VpnManager;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.user.UserInfoViewModel;
import com.ralvovio.presentation.vm.user.UserSignInViewModel;

public class MainBaseActivity extends ParentActivity {
    private UserInfoViewModel userInfoViewModel;
    private UserSignInViewModel signInViewModel;
    private boolean loadingShown;

    @Override
    protected void onCreate(Bundle bundle) {
        // The stored day/night choice applies before the window is built.
        AppCompatDelegate.setDefaultNightMode(NotificationCache.getInstance().getNightMode());
        super.onCreate(bundle);
        userInfoViewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
        userInfoViewModel.observerData(this, res -> onUserInfoResult((Resource) res));
        TrialPlanHelper.registerMalioListener(this);
    }

    private void onUserInfoResult(Resource res) {
        if (loadingShown) {
            loadingShown = false;
            hideLoading();
        }
        if (res instanceof Resource.Success) {
            onUserInfoChanged();
            RxBus.get().post("user_info_updated", "");
        }
    }

    /**
     * Loads the user's info from the panel; with showLoading the loading indicator shows until
     * the answer comes.
     */
    public void syncUserInfo(boolean showLoading) {
        if (showLoading) {
            loadingShown = true;
            showLoading();
        }
        userInfoViewModel.info(false);
    }

    public void loadUserInfo(boolean showLoading) {
        syncUserInfo(showLoading);
    }

    protected ParentFragment provideParentFragment() {
        return null;
    }

    protected void onUserInfoChanged() {
    }

    public void refreshContent() {
    }

    /**
     * The shop config arrived: the plan label and the VIP text are drawn again.
     */
    public void refreshVipState() {
        ParentFragment fragment = provideParentFragment();
        if (fragment instanceof MainBaseConnectFragment && fragment.getView() != null) {
            TrialPlanHelper.refreshVipText((MainBaseConnectFragment) fragment);
        }
        onUserInfoChanged();
    }

    /**
     * The panel asks for a new sign-in: it is made silently with the stored credentials.
     */
    public void onSignRequest(String str) {
        if (signInViewModel == null) {
            signInViewModel = ViewModelProviders.of(this).get(UserSignInViewModel.class);
        }
        signInViewModel.autoSign(true);
    }

    public void onSignStatusChanged(SignStatus signStatus) {
        if (signStatus == SignStatus.User) {
            syncUserInfo(false);
        } else if (signStatus == SignStatus.Error) {
            SignInNavigator.INSTANCE.navigateLogin(this, false);
        }
        refreshContent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        VpnManager.INSTANCE.handleVpnPermissionResult(this, requestCode, resultCode);
    }
}
