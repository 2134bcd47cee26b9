/*
 * Converts between IBinder and RemoteInterface. An object that already implements the target type
 * is returned as is, and anything else is wrapped in a proxy or binder adapter.
 */
package com.ralvovio;

import android.os.IBinder;
import kotlin.reflect.KClass;

public abstract class BinderConverters {
    public static final RemoteInterface asInterface(IBinder obj, KClass cls) {
        if (!(obj instanceof RemoteInterface)) {
            return new RemoteInterfaceProxy(obj);
        }
        return (RemoteInterface) obj;
    }

    public static final IBinder asBinder(RemoteInterface obj) {
        if (!(obj instanceof IBinder)) {
            return new RemoteInterfaceBinder(obj);
        }
        return (IBinder) obj;
    }
}
