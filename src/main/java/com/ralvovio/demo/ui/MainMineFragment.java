/*
 * Fills a profile screen with the account's name, email, plan, expiry, avatar, traffic figures and
 * balance from AppSettings each time refreshUserViews runs, and clears name and email when logged
 * out. The fragment stays registered on RxBus from onCreate to onDestroy, so sign-status and
 * user-info events reach the base-class handlers through the overrides below. Instances come from
 * Companion.newInstance or the public no-argument constructor.
 */
package com.ralvovio.demo.ui;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ralvovio.AppSettings;
import com.ralvovio.IdRes;
import com.ralvovio.ImageLoader;
import com.ralvovio.SignStatus;
import com.ralvovio.StringRes2;
import com.ralvovio.Translator;
import com.ralvovio.TrialPlanHelper;
import com.ralvovio.ViewFinder;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

public final class MainMineFragment extends MainBaseMineFragment {
    /**
     * Mirrors a Kotlin companion object: newInstance is the factory, and the
     * DefaultConstructorMarker constructor only delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {}

        public final MainMineFragment newInstance() {
            return new MainMineFragment();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public MainMineFragment() {
        super();
    }

    @Override
    protected void refreshUserViews() {
        super.refreshUserViews();
        AppSettings.Companion settingsAccessor = AppSettings.Companion;
        if (settingsAccessor.get().isLoggedIn()) {
            TextView viewPlan = ViewFinder.findTextView(requireView(), IdRes.textVip);
            if (viewPlan != null) {
                viewPlan.setText(getString(StringRes2.user_vip_level_format, TrialPlanHelper.getLevelLabel()));
            }

            TextView textView = ViewFinder.findTextView(requireView(), IdRes.textName);
            if (textView != null) {
                textView.setText(settingsAccessor.get().getUsername());
            }

            TextView textView2 = ViewFinder.findTextView(requireView(), IdRes.textEmail);
            if (textView2 != null) {
                textView2.setText("Email: " + settingsAccessor.get().getEmail());
            }

            TextView textView3 = ViewFinder.findTextView(requireView(), IdRes.textVipExpireDate);
            if (textView3 != null) {
                textView3.setText(settingsAccessor.get().getVipExpireTimeText());
            }

            ImageLoader.load(getContext(), ViewFinder.findImageView(requireView(), IdRes.image), settingsAccessor.get().getAvatar());

            // [0] total, [1] used, [2] today
            long[] trafficStats = settingsAccessor.get().getTrafficStats();
            TextView textView4 = ViewFinder.findTextView(requireView(), IdRes.textTrafficTotal);
            if (textView4 != null) {
                textView4.setText(Translator.INSTANCE.formatSize(trafficStats[0]));
            }

            TextView textView5 = ViewFinder.findTextView(requireView(), IdRes.textTrafficUsed);
            if (textView5 != null) {
                textView5.setText(Translator.INSTANCE.formatSize(trafficStats[1]));
            }

            TextView textView6 = ViewFinder.findTextView(requireView(), IdRes.textTrafficToday);
            if (textView6 != null) {
                textView6.setText(Translator.INSTANCE.formatSize(trafficStats[2]));
            }

            TextView textView7 = ViewFinder.findTextView(requireView(), IdRes.textTrafficProgress);
            if (textView7 != null) {
                textView7.setText(Translator.INSTANCE.formatSize(trafficStats[1]) + " / " + Translator.INSTANCE.formatSize(trafficStats[0]));
            }

            // Used percentage, kept at 3 or more so the bar stays visible
            ProgressBar progressBar = requireView().findViewById(IdRes.progressTraffic);
            if (progressBar != null) {
                // Same formula as the drawer: long arithmetic with total floored at 1. Example:
                // used 5, total 200 gives 500 / 200 = 2, raised to 3; used 150, total 200 gives
                // 75.
                progressBar.setProgress(RangesKt.coerceAtLeast((int) (trafficStats[1] * 100 / RangesKt.coerceAtLeast(trafficStats[0], 1L)), 3));
            }

            TextView textView8 = ViewFinder.findTextView(requireView(), IdRes.textMoney);
            if (textView8 != null) {
                textView8.setText(settingsAccessor.get().getMoneyText());
            }
        } else {
            // Logged out clears only name and email; the plan, expiry, traffic and balance views
            // keep what they last showed.
            TextView textView = ViewFinder.findTextView(requireView(), IdRes.textName);
            if (textView != null) {
                textView.setText("");
            }

            TextView textView2 = ViewFinder.findTextView(requireView(), IdRes.textEmail);
            if (textView2 != null) {
                textView2.setText("");
            }

        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Paired with unregister in onDestroy, so bus events reach the handlers below for the
        // fragment's whole lifetime.
        RxBus.get().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    @Subscribe(tags = { @Tag("sign_in_status_changed") }, thread = EventThread.MAIN_THREAD)
    public void onSignStatusChanged(@NotNull SignStatus signStatus) {
        super.onSignStatusChanged(signStatus);
    }

    @Override
    @Subscribe(tags = { @Tag("user_info_updated") }, thread = EventThread.MAIN_THREAD)
    public void onUserInfoUpdated(@NotNull String str) {
        super.onUserInfoUpdated(str);
    }
}
