// Stand-in for the remote-interface type that kaidl (Kotlin AIDL) generates for the bundled proxy
// core's service; that generated code is not served. Only what BinderConverters names.
package com.ralvovio;

/** A service interface that can cross a binder. */
public interface RemoteInterface {
}
