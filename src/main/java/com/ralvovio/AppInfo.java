package com.ralvovio;

/**
 * The application info a ScopeOwner's scope is made from: one shared instance.
 */
final class AppInfo {
    static final AppInfo info = new AppInfo();

    private AppInfo() {
    }
}
