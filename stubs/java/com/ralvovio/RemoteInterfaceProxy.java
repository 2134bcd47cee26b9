// Stand-in for the kaidl-generated client proxy of the bundled proxy core's service (not served).
package com.ralvovio;

import android.os.IBinder;

/** The client side of a RemoteInterface: calls go to the remote binder it holds. */
public class RemoteInterfaceProxy implements RemoteInterface {
    private final IBinder remote;

    public RemoteInterfaceProxy(IBinder remote) {
        this.remote = remote;
    }

    public IBinder getRemote() {
        return remote;
    }
}
