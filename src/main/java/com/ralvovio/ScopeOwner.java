/*
 * Creates a ScopeHolder from AppInfo.info for each instance and keeps it private.
 */
package com.ralvovio;

public final class ScopeOwner {
    private final ScopeHolder scope = new ScopeHolder(AppInfo.info);
}
