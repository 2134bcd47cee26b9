/*
 * Settings, opened from the drawer header: the way to the per-app proxy list and to the
 * feedback screen.
 */
package com.ralvovio.demo.ui;

import android.os.Bundle;

import com.ralvovio.ActivityNavigator;
import com.ralvovio.IdRes;
import com.ralvovio.Layouts;

import kotlin.Pair;

public final class SettingActivity extends ParentActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(Layouts.activity_setting);
        findViewById(IdRes.itemProxyApp).setOnClickListener(v -> ActivityNavigator.start(this, ProxyAppActivity.class, new Pair[0]));
        findViewById(IdRes.itemFeedback).setOnClickListener(v -> ActivityNavigator.start(this, FeedbackActivity.class, new Pair[0]));
    }
}
