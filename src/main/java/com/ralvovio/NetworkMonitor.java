/*
 * Reports network connectivity changes to a Glide connectivity listener by registering a broadcast
 * receiver for the connectivity action while its owner is started. onStart registers the receiver
 * and reads the current state. The receiver compares each broadcast against the stored isConnected
 * flag and calls the listener only when the state changes. onStop unregisters the receiver, and
 * onDestroy does nothing.
 */
package com.ralvovio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.util.Preconditions;

final class NetworkMonitor implements ConnectivityMonitor {

    private final Context context;

    final ConnectivityMonitor.ConnectivityListener callback;
    boolean isConnected;

    private boolean registered;

    private final BroadcastReceiver receiver =
        new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // isConnected is shared by the receiver and register(); keeping the old value lets
                // a repeated broadcast with the same state pass silently, so true followed by true
                // gives no callback.
                boolean wasConnected = isConnected;
                isConnected = isNetworkConnected(context);

                // only propagate if connectivity in fact changed.
                if (wasConnected != isConnected) {
                    if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
                        // The message is built but not logged.
                        new StringBuilder().append("connectivity changed, isConnected: ").append(isConnected);
                    }
                    callback.onConnectivityChanged(isConnected);
                }
            }
        };

    NetworkMonitor(Context context, ConnectivityMonitor.ConnectivityListener callback) {
        // The application context is kept so the receiver is registered on a context that outlives
        // any single activity.
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    public void onStart() {
        register();
    }

    /**
     * A stopped owner gets no more broadcasts: stop unregisters the receiver.
     */
    @Override
    public void onStop() {
        unregister();
    }

    @Override
    public void onDestroy() {
    }

    private void register() {
        if (registered) {
            return;
        }

        // The state is read before registering so the first broadcast is compared against current
        // connectivity, not a stale value.
        isConnected = isNetworkConnected(context);
        try {
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registered = true;
        } catch (SecurityException e) {
            // Registration failed; connectivity changes just won't be observed.
        }
    }

    private void unregister() {
        // Skips unregistering a receiver that was never registered, including after registration
        // threw SecurityException; Android rejects that case with IllegalArgumentException.
        if (!registered) {
            return;
        }

        context.unregisterReceiver(receiver);
        registered = false;
    }

    boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager =
            Preconditions.checkNotNull(
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo networkInfo;
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (RuntimeException e) {
            // Assume connected when the network state can't be read.
            return true;
        }
        // No active network (null info) counts as disconnected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
