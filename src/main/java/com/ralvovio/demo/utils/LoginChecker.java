/*
 * Runs an action with the signed-in user, built from the stored profile; a signed-out user is
 * sent to the sign-in screen instead.
 */
package com.ralvovio.demo.utils;

import android.content.Context;

import com.ralvovio.AppSettings;
import com.ralvovio.SignInNavigator;
import com.ralvovio.presentation.bean.User;

import rx.functions.Action1;

public final class LoginChecker {
    private final Context context;

    public LoginChecker(Context context) {
        this.context = context;
    }

    public void checkLogin(Action1 action) {
        AppSettings settings = AppSettings.shared();
        if (!settings.isLoggedIn()) {
            SignInNavigator.INSTANCE.navigateLogin(context, false);
            return;
        }
        User user = new User();
        user.setId(settings.getId());
        user.setUsername(settings.getUsername());
        user.setEmail(settings.getEmail());
        user.setAvatar(settings.getAvatar());
        user.setMoney(settings.getMoneyText());
        user.setVipId(settings.getVipId());
        user.setVipExpireTime(settings.getVipExpireTime());
        action.call(user);
    }
}
