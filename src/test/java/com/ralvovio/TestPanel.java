package com.ralvovio;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.ralvovio.panel.PanelServer;
import com.ralvovio.presentation.remote.RemoteConfigManager;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Test helper: the panel stand-in on a free local port, with the app pointed at it. */
public final class TestPanel {
    private TestPanel() {
    }

    /** Starts the panel stand-in and makes the app load its settings for that port (in a test, not before the class). */
    public static PanelServer start() {
        PanelServer panel = PanelServer.start(0);
        System.setProperty("panel.port", String.valueOf(panel.port()));
        RemoteConfigManager.INSTANCE.loadHostsWithFallback().toBlocking().first();
        return panel;
    }

    /** Runs the main looper while background requests answer. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Runs the main looper until the condition holds; fails after 20 s (a loaded machine is slow). */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out: " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void await(BooleanSupplier condition) {
        await("condition", condition);
    }

    /** A lifecycle owner in the resumed state, so view-model results reach their observer. */
    public static LifecycleOwner resumedOwner() {
        return new LifecycleOwner() {
            private final LifecycleRegistry registry = new LifecycleRegistry(this);

            {
                registry.setCurrentState(Lifecycle.State.RESUMED);
            }

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
    }
}
