/*
 * The session token of the signed-in account: the panel session cookie(s) that sign-in stored in
 * AppSettings, sent as the Cookie header when the cookie jar has none. Signed in means AppSettings'
 * signed-in flag.
 */
package com.ralvovio;

import java.util.ArrayList;
import java.util.Arrays;

public final class AccountManager {
    private static final AccountManager instance = new AccountManager();

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return instance;
    }

    public String getToken() {
        String token = AppSettings.shared().getCookiesText();
        // Stored as "a=1;b=2;": the trailing separator is dropped for the header.
        return token.endsWith(";") ? token.substring(0, token.length() - 1) : token;
    }

    public void setToken(String token) {
        AppSettings.shared().setCookies(token == null || token.isEmpty()
                ? new ArrayList<>() : new ArrayList<>(Arrays.asList(token.split(";"))));
    }

    public boolean isLoggedIn() {
        return AppSettings.shared().isLoggedIn();
    }
}
