/*
 * Keeps the signed-in user's profile, VIP status, traffic counters, cookie list and subscription
 * link in one PreferenceStore named "_user", under short keys, behind a lazily created process-wide
 * instance. Sign-in stores the "lg" flag and posts SignStatus.User on the RxBus topic
 * "sign_in_status_changed". saveUser, saveSubLink and the cookie save do nothing unless that flag
 * is already set, so sign-in has to come first. Logout wipes the whole store, clears WebView
 * cookies on the main thread and posts Error or None on the same topic. Traffic and VIP checks are
 * recomputed from the stored values on every call.
 */
package com.ralvovio;

import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.hwangjr.rxbus.RxBus;
import com.ralvovio.presentation.bean.SubLink;
import com.ralvovio.presentation.bean.User;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Regex;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public final class AppSettings {
    private final PreferenceStore prefs;
    private static AppSettings instance;
    private static boolean loggedIn;

    /**
     * Accessor object whose get() creates the instance on first use and returns the cached one
     * afterwards.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AppSettings get() {
            AppSettings instance;
            if (AppSettings.getInstance() == null) {
                instance = new AppSettings(null);
                AppSettings.setInstance(instance);
            } else {
                instance = AppSettings.getInstance();
            }
            return instance;
        }
    }

    private static final void onSessionCookiesRemoved(boolean cleaned) {
        Logger.log("clear sc ---> " + cleaned);
    }

    private static final void onAllCookiesRemoved(boolean cleaned) {
        Logger.log("clear ac ---> " + cleaned);
    }

    private AppSettings() {
        // Every key this class reads or writes lives in this one store, which is why logout's
        // clear() resets all user data at once.
        this.prefs = new PreferenceStore("_user");
        instance = this;
    }

    public static final AppSettings getInstance() {
        return instance;
    }

    public static final void setInstance(AppSettings appSettings) {
        instance = appSettings;
    }

    public static final AppSettings shared() {
        return Companion.get();
    }

    /**
     * Reads the stored "lg" flag, not the static loggedIn field. After logout it is false, because
     * clear() removes the key and the default is false.
     */
    public final boolean isLoggedIn() {
        return getBoolean("lg", false);
    }

    private final void signIn() {
        onLoggedIn();
        loggedIn = true;
    }

    private final void onLoggedIn() {
        loggedIn = true;
        putBoolean("lg", true);
        RxBus.get().post("sign_in_status_changed", SignStatus.User);
    }

    public final void logoutWithError() {
        logout(-1);
    }

    public final void logoutQuietly() {
        logout(0);
    }

    /**
     * The store is cleared before the event is posted, so listeners reacting to it already see
     * isLoggedIn() as false. A status of -1 maps to SignStatus.Error and any other value to None.
     */
    private final void logout(int status) {
        Logger.log("logout");
        this.prefs.clear();
        clearCookiesOnMainThread();
        loggedIn = false;
        RxBus.get().post("sign_in_status_changed", status == -1 ? SignStatus.Error : SignStatus.None);
    }

    public final void login(List<String> cookies) {
        signIn();
        saveCookiesIfLoggedIn(cookies);
    }

    public final void clearCookiesOnMainThread() {
        // The emitted 1 only carries the work onto the Android main thread, where the WebView
        // built in clearCookies has to be created; its value is ignored.
        Observable observable = Observable.just(Integer.valueOf(1)).observeOn(AndroidSchedulers.mainThread());
        Function1<Object, Unit> callback = given -> handleClearCookies((Integer) given);
        observable.subscribe(o -> invokeCallback(callback, o));
    }

    private static final void invokeCallback(Function1<Object, Unit> callback, Object value) {
        callback.invoke(value);
    }

    private static final Unit clearCookies(Integer it) {
        // Cookie acceptance is switched on first, then session cookies and all cookies are
        // removed. Both removals finish asynchronously and report their result only to the log.
        CookieManager cookieManager = CookieManager.getInstance();
        CookieManager.setAcceptFileSchemeCookies(true);
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(new WebView(AppContext.getInstance().getContext()), true);
        cookieManager.removeSessionCookies(removed -> onSessionCookiesRemoved(removed));
        cookieManager.removeAllCookies(removed -> onAllCookiesRemoved(removed));
        return Unit.INSTANCE;
    }

    public static Unit handleClearCookies(Integer it) {
        return clearCookies(it);
    }

    public final void setVipId(int vipId) {
        putInt("vip", vipId);
    }

    public final void setMoney(String text) {
        putString("money", text);
    }

    public final boolean isVip() {
        // Checks only the stored id, which defaults to 0; expiry is taken into account by
        // isVipActive.
        return getVipId() > 0;
    }

    private final void setAvatar(String url) {
        putString("ava", url);
    }

    public final void setCookies(List<String> cookies) {
        putString("cie", JSON.toJSONString(cookies));
    }

    private final void setId(String id) {
        putString("id", id);
    }

    private final void setName(String name) {
        putString("name", name);
    }

    private final void saveCookiesIfLoggedIn(List<String> cookies) {
        if (!isLoggedIn()) {
            return;
        }
        setCookies(cookies);
    }

    public final void saveDefaultCookies() {
        setCookies(java.util.Collections.emptyList());
    }

    public final void setVipExpireTime(Date time) {
        // A null date is stored as -1, which is distinct from the 0 that an absent key reads as.
        putLong("vot", time == null ? -1L : time.getTime());
    }

    public final void setSubLink(SubLink subLink) {
        putString("_sl", JSON.toJSONString(subLink));
    }

    // Stored as "total,used,remaining"
    private final void setTrafficStats(Long total, Long used, Long remaining) {
        putString("tds", total + "," + used + "," + remaining);
    }

    public final boolean hasTrafficLeft() {
        // A total of 0 means no stats were stored, so all three traffic checks return false then.
        // For example, total 10240 and used 2048 gives true here and false from
        // isTrafficExhausted.
        return getTrafficStats()[0] > 0 && getTrafficStats()[0] > getTrafficStats()[1];
    }

    public final boolean isTrafficExhausted() {
        return getTrafficStats()[0] > 0 && getTrafficStats()[0] <= getTrafficStats()[1];
    }

    public final boolean isTrafficLow() {
        // Compares the remaining amount (total minus used) with 3145728, in the same units
        // saveUser stores. An account where used exceeds total also counts as low.
        return getTrafficStats()[0] > 0 && getTrafficStats()[0] - getTrafficStats()[1] <= 3145728;
    }

    public final String getMoneyText() {
        // The stored text is parsed as a double and rounded half up to two places, so "3.5"
        // becomes "3.50". A non-numeric value makes parseDouble throw.
        return new BigDecimal(Double.parseDouble(getString("money", "0.00"))).setScale(2, RoundingMode.HALF_UP).toString();
    }

    public final String getAvatar() {
        return getString("ava", "");
    }

    public final List<String> getCookies() {
        // Parses the stored JSON array. Callers such as getCookiesText check the result for null.
        return JSON.parseArray(getString("cie", ""), String.class);
    }

    public final String getAccessToken() {
        return AccountManager.getInstance().getToken();
    }

    public final String getCookiesText() {
        // Each cookie is followed by a semicolon, so ["A","B"] gives "A;B;" and none gives "".
        StringBuilder sb = new StringBuilder();
        List<String> cookies = getCookies();
        if (cookies != null) {
            for (String item : cookies) {
                sb.append(item);
                sb.append(";");
            }
        }
        return sb.toString();
    }

    public final String getEmail() {
        return getString("eml", "");
    }

    public final String getNickname() {
        // saveUser stores the user's name under "name"; that is the nickname shown.
        return getString("name", "");
    }

    /**
     * Stored text that does not split into exactly three comma-separated fields is treated like no
     * data and yields {0, 0, 0}. For example, "10240,2048,0" yields {10240, 2048, 0}.
     */
    public final long[] getTrafficStats() {
        String string = getString("tds", "");
        if (TextUtils.isEmpty(string)) {
            return new long[]{0, 0, 0};
        }
        String[] strArr = new Regex(",").split(string, 0).toArray(new String[0]);
        return strArr.length != 3 ? new long[]{0, 0, 0} : new long[]{Long.parseLong(strArr[0]), Long.parseLong(strArr[1]), Long.parseLong(strArr[2])};
    }

    public final SubLink getSubLink() {
        SubLink subLink = null;
        try {
            // Parse failures are swallowed, so callers get null instead of an exception; when
            // nothing is stored, "{}" is parsed.
            subLink = JSON.parseObject(getString("_sl", "{}"), SubLink.class);
        } catch (Exception unused) {
        }
        return subLink;
    }

    public final String getId() {
        return getString("id", "");
    }

    public final int getVipId() {
        return getInt("vip", 0);
    }

    public final String getUsername() {
        return getString("name", "");
    }

    public final String getVipExpireTimeText() {
        Date vipExpireTime = getVipExpireTime();
        if (vipExpireTime != null) {
            String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(vipExpireTime);
            if (format != null) {
                return format;
            }
        }
        return "";
    }

    public final Date getVipExpireTime() {
        // An absent key gives Date(0) and a null expiry saved through setVipExpireTime gives
        // Date(-1), so this never returns null.
        return new Date(getLong("vot", 0L));
    }

    private final long getLong(String key, long defValue) {
        return this.prefs.getLong(key, defValue);
    }

    public final long getVipExpireMillis() {
        return getLong("vot", 0L);
    }

    private final int getInt(String key, int defValue) {
        return this.prefs.getInt(key, defValue);
    }

    public final String getString(String key, String defValue) {
        String value = this.prefs.getString(key, defValue);
        // A null from the store is mapped to "", so the string getters never return null.
        return value == null ? "" : value;
    }

    private final boolean getBoolean(String key, boolean defValue) {
        return this.prefs.getBoolean(key, defValue);
    }

    private final void putInt(String key, int value) {
        this.prefs.putInt(key, value);
    }

    private final void putLong(String key, long value) {
        this.prefs.putLong(key, value);
    }

    private final void putBoolean(String key, boolean value) {
        this.prefs.putBoolean(key, value);
    }

    private final void putString(String key, String value) {
        this.prefs.putString(key, value);
    }

    public final void saveSubLink(SubLink link) {
        if (!isLoggedIn()) {
            return;
        }
        setSubLink(link);
    }

    public final boolean isVipActive() {
        // A stored expiry of 0 counts as having no end date. With vip 5 and "vot" absent this is
        // true, a future expiry also gives true, and -1 (a null date) or any past time gives
        // false.
        return isLoggedIn() && getVipId() > 0 && (getVipExpireTime().after(new Date()) || getVipExpireMillis() == 0);
    }

    public final boolean isVipExpired() {
        return isVipActive() && getVipExpireMillis() > 0 && getVipExpireMillis() < System.currentTimeMillis();
    }

    public final boolean isVipExpiringSoon() {
        // True when an expiry is set and no more than 259200000 ms remain before it.
        return isVipActive() && getVipExpireMillis() > 0 && getVipExpireMillis() - System.currentTimeMillis() <= 259200000;
    }

    public final void saveUser(User user) {
        // Does nothing unless the "lg" flag is set, so it has to follow sign-in.
        if (!isLoggedIn()) {
            return;
        }
        setId(user.getId());
        setName(user.getUsername());
        setEmail(user.getEmail());
        setAvatar(user.getAvatar());
        setMoney(user.getMoney());
        setVipId(user.getVipId());
        setVipExpireTime(user.getVipExpireTime());
        long j = 1024;
        // Each traffic figure is divided by 1024 with integer truncation, upload and download
        // separately before they are summed. The remaining field is always stored as 0; for
        // example, a total of 1048576 is stored as 1024.
        setTrafficStats(Long.valueOf(user.getTotalTraffic() / j), Long.valueOf((user.getUploadTraffic() / j) + (user.getDownloadTraffic() / j)), 0L);
    }

    public final void setEmail(String email) {
        putString("eml", email);
    }

    /**
     * Drops the panel session: the stored session cookie and the WebView cookies. The signed-in
     * flag and the stored credentials stay, so the app can sign in again.
     */
    public final void clearSession() {
        this.prefs.remove("cie");
        clearCookiesOnMainThread();
    }

    /**
     * Drops the cached profile (id, name, e-mail, avatar, money, VIP, traffic) and the
     * subscription link.
     */
    public final void clearCache() {
        for (String key : new String[]{"id", "name", "eml", "ava", "money", "vip", "vot", "tds", "_sl"}) {
            this.prefs.remove(key);
        }
    }

    /**
     * Delegates to the private constructor, which also registers the new object as the static
     * instance.
     */
    public AppSettings(DefaultConstructorMarker marker) {
        this();
    }
}
