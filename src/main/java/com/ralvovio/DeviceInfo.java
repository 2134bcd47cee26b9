/*
 * Layout facts of the device the screens read. The store page adds the status-bar height to its
 * top spacing unless the current layout is the one without a status bar. The drawer shows its
 * website item when websiteVisible is set.
 */
package com.ralvovio;

public abstract class DeviceInfo {
    public static Object currentLayout;
    public static Object layoutWithoutStatusBar;
    /** The drawer shows the website item. */
    public static boolean websiteVisible = true;
}
