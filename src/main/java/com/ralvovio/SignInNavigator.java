/*
 * Opens the screens that depend on the sign-in state: home, sign in, and the contact and store
 * pages.
 */
package com.ralvovio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralvovio.demo.ui.MainDrawerActivity;
import com.ralvovio.demo.ui.SignInActivity;
import com.ralvovio.demo.ui.StoreActivity;
import com.ralvovio.presentation.remote.RemoteConfigManager;

public final class SignInNavigator {
    public static final SignInNavigator INSTANCE = new SignInNavigator();

    private SignInNavigator() {
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void navigateHome(Context context) {
        start(context, new Intent(context, MainDrawerActivity.class));
    }

    public void navigateLogin(Context context, boolean flag) {
        start(context, new Intent(context, SignInActivity.class));
    }

    /** The panel's Telegram link, from the settings. */
    public void openTelegram(Context context) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(RemoteConfigManager.INSTANCE.getTg())));
    }

    /** The panel's website: the host the app uses. */
    public void openWebsite(Activity activity) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(RemoteConfigManager.INSTANCE.getHostBase())));
    }

    /**
     * The drawer's store entry.
     */
    public void openStore(Activity activity) {
        start(activity, new Intent(activity, StoreActivity.class));
    }
}
