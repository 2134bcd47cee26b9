/*
 * What a "toggle_drawer" post asks of the home screen's drawer.
 */
package com.ralvovio;

public enum DrawerState {
    Open, Close
}
