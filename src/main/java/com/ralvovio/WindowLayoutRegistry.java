/*
 * Registers Consumer2 listeners: addListener ties a listener to an Activity and an Executor, and
 * removeListener drops it by the listener alone.
 */
package com.ralvovio;

import android.app.Activity;

import java.util.concurrent.Executor;
import androidx.core.util.Consumer;

public interface WindowLayoutRegistry {
    void removeListener(
            Consumer listener);

    void addListener(
            Activity activity,
            Executor executor, Consumer listener);

}
