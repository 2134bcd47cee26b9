/*
 * Base of the home screen. It loads the user's info from the panel (then redraws through
 * refreshVipState and posts "user_info_updated"), answers the sign-in events, hands the VPN
 * consent result to VpnManager, starts the shop config through TrialPlanHelper and orders the
 * trial from its prompt. Subclasses register on RxBus and re-declare the @Subscribe handlers.
 */
package com.ralvovio.demo.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProviders;

import com.hwangjr.rxbus.RxBus;
import com.ralvovio.NotificationCache;
import com.ralvovio.SignInNavigator;
import com.ralvovio.SignStatus;
import com.ralvovio.StringRes2;
import com.ralvovio.TrialPlanHelper;
import com.ralvovio.VpnManager;
import com.ralvovio.presentation.vm.Resource;
import com.ralvovio.presentation.vm.pay.PurchaseViewModel;
import com.ralvovio.presentation.vm.user.UserInfoViewModel;
import com.ralvovio.presentation.vm.user.UserSignInViewModel;

public class MainBaseActivity extends ParentActivity {
    private UserInfoViewModel userInfoViewModel;
    private UserSignInViewModel signInViewModel;
    private PurchaseViewModel trialViewModel;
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
            // The trial state follows the user's info, so the connect screen's plan text too.
            refreshVipState();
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
        // Every home stays registered for shop configs; one that is gone takes no part.
        if (isDestroyed()) return;
        ParentFragment fragment = provideParentFragment();
        if (fragment instanceof MainBaseConnectFragment && fragment.getView() != null) {
            TrialPlanHelper.refreshVipText((MainBaseConnectFragment) fragment);
        }
        onUserInfoChanged();
    }

    /**
     * The trial prompt's "try now" (the "ttb" event): orders the trial plan as the store page's
     * trial header does; once it is bought the user's info loads again. Only the home in front
     * (the one showing the prompt) orders; stopped homes below it are on the bus too.
     */
    public void onRequestTrial(String str) {
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;
        if (trialViewModel == null) {
            trialViewModel = ViewModelProviders.of(this).get(PurchaseViewModel.class);
            trialViewModel.observerData(this, res -> {
                if (res instanceof Resource.Success) {
                    syncUserInfo(false);
                    showToast(StringRes2.shop_plan_purchase_success);
                }
            });
        }
        trialViewModel.purchase(MainStorePageFragment.trialOrder());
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
