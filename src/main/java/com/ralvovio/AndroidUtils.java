/*
 * Static helpers that read device, app and network state through Android system services. Methods
 * without a Context argument take it from getAppContext, which asks the AppContext singleton, so
 * that singleton must hold a context before they are called. getIpAddress picks a lookup by the
 * active network type and hands Wi-Fi addresses to formatIpAddress. getVersionCode and
 * getVersionName catch the exception thrown by getPackageInfo and return a fallback value.
 */
package com.ralvovio;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public abstract class AndroidUtils {

    /**
     * Result of getNetworkType: None means there is no active network info, and UnKnow means an
     * active network that is neither Wi-Fi nor mobile.
     */
    public enum NetworkType {
        None,
        Wifi,
        Mobile,
        UnKnow
    }

    /**
     * Looks up this app's own package with flags 0; NameNotFoundException propagates to the
     * caller, and the version helpers below catch it.
     */
    public static PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
        return getAppContext().getPackageManager().getPackageInfo(getAppContext().getPackageName(), 0);
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    private static Context getAppContext() {
        return AppContext.getInstance().getContext();
    }

    /**
     * Matches this process's pid against the running app processes; returns null when the
     * ActivityManager or the list is missing or empty, or when no entry has this pid.
     */
    public static String getProcessName(Context cxt) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return null;
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null || runningApps.isEmpty()) return null;
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    public static String getDeviceModel() {
        return Build.BRAND + " " + Build.MODEL;
    }

    /**
     * Returns an empty string when there is no active network, when it is not connected, when the
     * type is neither mobile nor Wi-Fi, or when the mobile scan finds no address.
     */
    public static String getIpAddress(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }

        // On mobile the scan walks every network interface, not only the cellular one, and returns
        // the first non-loopback IPv4 address in enumeration order; IPv6 addresses are skipped.
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            try {
                Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                while (en.hasMoreElements()) {
                    NetworkInterface networkInterface = en.nextElement();
                    Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress inetAddress = inetAddresses.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            } catch (SocketException e) {
                // The exception is only printed, so control falls through to the empty-string
                // return.
                e.printStackTrace();
            }

        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // Wi-Fi reports the address as a packed int, which formatIpAddress turns into dotted
            // form.
            int ipAddress = wifiInfo.getIpAddress();
            return formatIpAddress(ipAddress);
        }
        return "";
    }

    public static String getLocalIpAddress() {
        return getIpAddress(AppContext.getInstance().getContext());
    }

    public static String getLocaleTag() {
        // For example, language "en" and country "US" give "en-US"; a locale without a country
        // gives "en-".
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Only the presence of active network info decides None; the connected state is not
        // consulted, unlike in getIpAddress.
        if (info == null) {
            return NetworkType.None;
        }
        int type = info.getType();
        switch (type) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.Wifi;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.Mobile;
            // Any other active type, such as ethernet, reaches the UnKnow return below.
            default:
                break;
        }
        return NetworkType.UnKnow;
    }

    /**
     * Uses the same pid match as getProcessName, but returns an empty string when no running
     * process has this pid.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }


    public static int getScreenHeight() {
        return getScreenHeightPixels(getAppContext());
    }

    /**
     * Fills a fresh DisplayMetrics from the default display of the WindowManager;
     * getScreenWidthPixels works the same way but reads widthPixels.
     */
    public static int getScreenHeightPixels(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context
            .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
            .getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenWidthPixels(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
            .getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenWidth() {
        return getScreenWidthPixels(getAppContext());
    }

    public static int getVersionCode() {
        // 1 is the value returned when the package lookup throws.
        int verCode = 1;
        try {
            verCode = AndroidUtils.getPackageInfo().versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }

    public static String getVersionName() {
        // An empty string is the value returned when the package lookup throws.
        String verName = "";
        try {
            verName = AndroidUtils.getPackageInfo().versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Collects the name of each package that getInstalledPackages returns, then tests
        // membership; a null list leaves the name list empty, so the result is false.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }


    /**
     * Reads the int least significant byte first: 0x0100A8C0 gives 192.168.0.1. Masking each
     * shifted value with 0xFF also drops the sign bits that >> copies in when the top byte is 128
     * or more.
     */
    public static String formatIpAddress(int ipAddress) {
        return (ipAddress & 0xFF) + "."
            + ((ipAddress >> 8) & 0xFF) + "."
            + ((ipAddress >> 16) & 0xFF) + "."
            + (ipAddress >> 24 & 0xFF);
    }


    public static boolean isInputMethodActive(Context context) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return manager.isActive();
    }


    public static boolean isNetworkAvailable() {
        // True only when the singleton context exists and getNetworkType reports anything but
        // None, so an UnKnow network counts as available.
        return getAppContext() != null && getNetworkType(getAppContext()) != NetworkType.None;
    }


    /**
     * True only when this process's name equals the package name exactly; a name with a suffix
     * after the package name, or a pid absent from the list, gives false.
     */
    public static boolean isMainProcess(Context context) {
        int pid = android.os.Process.myPid();
        String pinfo = "";
        ActivityManager mactivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mactivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                pinfo = appProcess.processName;
                return context.getApplicationInfo().packageName.equals(pinfo);
            }
        }
        return false;
    }


    /**
     * A null view is a no-op. Opening uses SHOW_FORCED; closing runs only while the manager
     * reports active and uses the view's application window token.
     */
    public static void toggleSoftInput(View view, boolean open) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (open) {
            manager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        } else if (manager.isActive()) {
            manager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }


}
