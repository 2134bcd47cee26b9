package com.ralvovio;

import android.os.Looper;

import com.ralvovio.panel.PanelServer;
import com.ralvovio.presentation.remote.RemoteConfigManager;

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
}
