/*
 * Base activity for the screens. It supplies a deferred content hook, status bar setup,
 * login-gated actions, and toast and loading helpers. onCreate posts initContent to the decor
 * view, so subclasses set their layout in their own onCreate and fill it in initContent once the
 * post runs. Status bar behaviour is chosen by overridable flags that default to off. LoginChecker
 * and ToastLoadingHelper are created on first use and then kept for the activity's lifetime.
 */
package com.ralvovio.demo.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.ralvovio.AndroidUtils;
import com.ralvovio.AnimIds;
import com.ralvovio.ColorRes;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.ralvovio.ContextHelper;
import com.ralvovio.LoadingView;
import com.ralvovio.Logger;
import com.ralvovio.ToastLoadingHelper;
import com.ralvovio.common.widget.BaseActivity;
import com.ralvovio.demo.utils.LoginChecker;

import rx.functions.Action1;

@SuppressLint("Registered")
public class ParentActivity extends BaseActivity implements LoadingView {
    public static final Companion Companion = new Companion(null);
    /**
     * Static, so it is shared by all instances and loaded from resources once; 0 means not yet
     * loaded.
     */
    private static int statusBarColor;
    private LoginChecker loginChecker;
    private ToastLoadingHelper toastLoadingHelper;

    protected void applyStatusBarColor(int i2) {
        getWindow().setStatusBarColor(i2);
    }

    // Runs initContent only while the activity is still alive.
    private static void initContentIfAlive(ParentActivity parentActivity, Bundle bundle) {
        // isDestroyed exists only from API 17, so older devices check only isFinishing. The
        // activity can close between the post and this run.
        if (AndroidUtils.getSdkVersion() >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!parentActivity.isDestroyed() && !parentActivity.isFinishing()) {
                parentActivity.initContent(bundle);
            }
        } else if (!parentActivity.isFinishing()) {
            parentActivity.initContent(bundle);
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(ContextHelper.Companion.wrap(context));
    }

    /**
     * Empty hook for subclasses. It runs after onCreate returns, through the post made in
     * onCreate.
     */
    public void initContent(Bundle bundle) {
    }

    protected void initImmersionBar() {
        // Both flags must be true. isImmersive defaults to false, so a subclass must override it
        // to get the immersion bar.
        if (isImmersive() && isImmersionEnabled()) {
            ImmersionBar.with(this).init();
        }
    }

    protected void initStatusBar() {
        // isStatusBarCustomized defaults to false, so by default nothing here changes the status
        // bar.
        if (isStatusBarCustomized()) {
            if (isLightStatusBar()) {
                Logger.debug("启用StatusBar Light主题");
                // The flag is OR-ed into the current flags so the other flags stay set, and the
                // light path returns without setting a color.
                getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                return;
            }
            applyStatusBarColor(getStatusBarColor());
        }
    }

    protected boolean isImmersionEnabled() {
        return true;
    }

    protected boolean isStatusBarCustomized() {
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View decorView = getWindow().getDecorView();
        decorView.setBackgroundResource(ColorRes.colorWindowBackground);
        // Posting defers initContent until this onCreate and the subclass onCreate have both
        // returned, so the subclass layout is already in place.
        decorView.post(() -> initContentIfAlive(this, bundle));
        initImmersionBar();
        initStatusBar();
    }

    @Override
    public void onError(String str) {
        hideLoading();
        if (str != null) {
            showToast(str);
        }
    }

    @Override
    public void onHideLoading() {
        hideLoading();
    }

    @Override
    public void onShowLoading() {
        showLoading();
    }

    public final void showToast(int i) {
        showToastInternal(i);
    }

    public final void showToast(String str) {
        showToastInternal(str);
    }

    public final void startActivityWithoutAnim(Intent intent) {
        super.startActivity(intent);
        int anim_no_slide = AnimIds.anim_no_slide;
        // Passing the same resource for enter and exit replaces the default transition on both
        // sides.
        overridePendingTransition(anim_no_slide, anim_no_slide);
    }

    public final void runOnUser(Action1 action1) {
        // The action is handed to the shared LoginChecker, which decides when it receives a User.
        getLoginChecker().checkLogin(action1);
    }

    protected final LoginChecker getLoginChecker() {
        if (this.loginChecker == null) {
            this.loginChecker = new LoginChecker(getContext());
        }
        return this.loginChecker;
    }

    private ToastLoadingHelper getToastLoadingHelper() {
        if (this.toastLoadingHelper == null) {
            this.toastLoadingHelper = new ToastLoadingHelper(this);
        }
        return this.toastLoadingHelper;
    }

    public boolean isImmersive() {
        return false;
    }

    protected boolean isLightStatusBar() {
        return true;
    }

    protected int getStatusBarColor() {
        // A color that resolves to 0 is read again on every call, because 0 marks the cache as
        // empty.
        if (statusBarColor == 0) {
            statusBarColor = getResources().getColor(ColorRes.colorStatusBarLight);
        }
        return statusBarColor;
    }

    protected final void showToastInternal(int i2) {
        getToastLoadingHelper().showToast(i2);
    }

    protected final void showToastInternal(String str) {
        getToastLoadingHelper().showToast(str);
    }

    public final void hideLoading() {
        getToastLoadingHelper().hideLoading();
    }

    public final void showLoading() {
        getToastLoadingHelper().showLoading();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
