/*
 * Singleton that exposes a permission name formed by appending ".permission.RECEIVE_BROADCASTS" to
 * the application id. The static initializer computes it once, when the class loads, so
 * PackageConfig must already give the id by then.
 */
package com.ralvovio;

public final class BroadcastPermission {
    public static final BroadcastPermission instance;
    private static final String receivePermission;

    private BroadcastPermission() {
    }

    public final String getReceivePermission() {
        return receivePermission;
    }

    static {
        instance = new BroadcastPermission();
        receivePermission = PackageConfig.getApplicationId() + ".permission.RECEIVE_BROADCASTS";
    }
}
