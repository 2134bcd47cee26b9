/*
 * App-wide cache set up once per start, after the panel host is chosen: it keeps the
 * application context.
 */
package com.ralvovio;

import android.content.Context;

public final class AppCache {
    public static final AppCache instance = new AppCache();
    private Context context;

    private AppCache() {
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
