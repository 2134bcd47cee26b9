/*
 * Layout facts of the device the screens read. The store page adds the status-bar height to its
 * top spacing unless the current layout is the one without a status bar.
 */
package com.ralvovio;

public abstract class DeviceInfo {
    public static Object currentLayout;
    public static Object layoutWithoutStatusBar;
}
