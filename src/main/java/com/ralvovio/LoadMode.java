/*
 * How a list load starts: Get shows the loading state, Refresh the pull-to-refresh indicator.
 */
package com.ralvovio;

public enum LoadMode {
    Get,
    Refresh
}
