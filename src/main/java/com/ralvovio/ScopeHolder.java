package com.ralvovio;

/**
 * Holds the scope a ScopeOwner works in: the application info it was made from.
 */
final class ScopeHolder {
    private final AppInfo info;

    ScopeHolder(AppInfo info) {
        this.info = info;
    }
}
