/*
 * Shows the splash layout, fades in the name text and asks for storage permission. Once that
 * request emits, it runs the startup flow whatever the answer was. With a VPN connected, the flow
 * waits on a timer and then routes. Otherwise it loads hosts, picks one and initialises the app
 * cache on a background chain; a logged-in user is routed at once and everyone else when the chain
 * ends or fails. Routing goes to home or login, and both finish this activity.
 */
package com.ralvovio.demo.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.ralvovio.AppCache;
import com.ralvovio.AppSettings;
import com.ralvovio.Ids;
import com.ralvovio.Layouts;
import com.ralvovio.PermissionHelper;
import com.ralvovio.SignInNavigator;
import com.ralvovio.Timers;
import com.ralvovio.VpnManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.ralvovio.presentation.bean.Config;
import com.ralvovio.presentation.remote.RemoteConfigManager;

import kotlin.Unit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public final class SplashActivity extends ParentActivity {

    private long startTime;
    /**
     * Holds no members; it is built through the constructor that takes a marker, passing null.
     */
    public static final Companion COMPANION = new Companion(null);

    @Override
    protected boolean shouldShowSplash() {
        return true;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activity_splash);
    }

    @Override
    public void initContent(Bundle bundle) {
        super.initContent(bundle);
        startTime = System.currentTimeMillis();

        View textName = findViewById(Ids.textName);
        if (textName != null) {
            // Fades the name text to full opacity over 1000 ms; each builder step is null-checked,
            // so a missing view just skips the animation.
            ViewPropertyAnimator animator = textName.animate();
            if (animator != null) {
                animator = animator.alpha(1f);
                if (animator != null) {
                    animator = animator.setDuration(1000);
                    if (animator != null) {
                        animator.start();
                    }
                }
            }
        }
        // Errors from the permission request are only printed.
        Observable permission = PermissionHelper.requestStoragePermission(this);
        permission.subscribe(granted -> onPermissionResult(this, (Boolean) granted),
                (Action1<Throwable>) SplashActivity::printError);
    }

    /**
     * granted is never read, so the flow starts whether storage access was given or refused.
     */
    private static final Unit onPermissionResult(SplashActivity activity, Boolean granted) {
        activity.runStartupFlow();
        return Unit.INSTANCE;
    }

    private static final void printError(Throwable error) {
        error.printStackTrace();
    }

    private final void navigateToHome() {
        SignInNavigator.INSTANCE.navigateHome(getContext());
        // Finishing removes the splash from the back stack, so Back does not return to it.
        finish();
    }

    private final void navigateToLogin() {
        SignInNavigator.INSTANCE.navigateLogin(this, false);
        finish();
    }

    private final void runStartupFlow() {
        if (VpnManager.INSTANCE.isConnected()) {
            // Routes only when the timer completes, not on each tick; ignoreResult drops the
            // ticks.
            rx.Observable timer = Timers.timer(2).doOnCompleted(() -> routeToNextScreen());
            timer.subscribe(tick -> ignoreResult((Integer) tick), (Action1<Throwable>) SplashActivity::printError);
        } else {
            RemoteConfigManager manager = RemoteConfigManager.INSTANCE;
            boolean isLoggedIn = AppSettings.shared().isLoggedIn();
            // A logged-in user is routed at once. Hosts and config still load in the background,
            // and routeUnlessLoggedIn then skips a second route.
            if (isLoggedIn) {
                routeToNextScreen();
            }

            // selectHost discards the loaded config and continues with the host-selection result,
            // whose value is later cast to String. The work runs on a new thread, but doOnNext
            // sits after observeOn, so the cache is initialised on the main thread just before the
            // subscriber routes.
            rx.Observable startupLoad = manager.loadHostsWithFallback().flatMap(config -> selectHost((Config) config)
            ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                    .doOnNext(result -> AppCache.instance.init(getApplicationContext()));

            // isLoggedIn is read before loading starts, so a change during loading does not alter
            // which path routes. A failed load routes too, so no panel host leaves no one on the
            // splash.
            startupLoad.subscribe(result -> routeUnlessLoggedIn(isLoggedIn, SplashActivity.this, (String) result),
                    (Action1<Throwable>) error -> {
                        printFlowError(error);
                        routeUnlessLoggedIn(isLoggedIn, SplashActivity.this, null);
                    });
        }
    }

    private static final Unit ignoreResult(Integer tick) {
        return Unit.INSTANCE;
    }

    private static final void printFlowError(Throwable error) {
        error.printStackTrace();
    }

    // Routes only here when the logged-in path has not already done it
    private static final Unit routeUnlessLoggedIn(boolean isLoggedIn, SplashActivity activity, String result) {
        if (!isLoggedIn) {
            activity.routeToNextScreen();
        }

        return Unit.INSTANCE;
    }

    public final void routeToNextScreen() {
        // With loginless enabled the home is always shown, whatever needsLogin says.
        if (RemoteConfigManager.INSTANCE.isLoginlessEnabled()) {
            navigateToHome();
            return;
        }
        // Reads the logged-in state afresh, so it can differ from the value captured in
        // runStartupFlow; for example, logged out with loginless off leads to login.
        boolean needsLogin = !AppSettings.Companion.get().isLoggedIn();
        if (needsLogin) {
            navigateToLogin();
        } else {
            navigateToHome();
        }
    }

    /**
     * config is not used; the chain continues with whatever the host selection emits.
     */
    private static final rx.Observable selectHost(Config config) {
        return RemoteConfigManager.INSTANCE.selectHostFromList();
    }

    /**
     * Has no members beyond its constructors; the public one ignores its marker argument and calls
     * the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
