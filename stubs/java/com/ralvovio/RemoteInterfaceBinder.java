// Stand-in for the kaidl-generated service binder of the bundled proxy core's service (not served).
package com.ralvovio;

import android.os.Binder;

/** The service side of a RemoteInterface: a binder over the local implementation. */
public class RemoteInterfaceBinder extends Binder {
    private final RemoteInterface impl;

    public RemoteInterfaceBinder(RemoteInterface impl) {
        this.impl = impl;
    }

    public RemoteInterface getImpl() {
        return impl;
    }
}
