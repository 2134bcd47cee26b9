/*
 * The application: reachable from everywhere as AppContext.getInstance(), and the place that
 * creates and hands on what the app needs at start.
 */
package com.ralvovio;

import android.app.Application;
import android.content.Context;

public class AppContext extends Application {
    private static AppContext instance;

    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        VpnManager.INSTANCE.setProvider(new VpnConnectionProvider(this));
    }

    public Context getContext() {
        return this;
    }
}
