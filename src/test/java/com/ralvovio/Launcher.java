/*
 * The start: does the host's part for the app under Robolectric. It starts the panel stand-in,
 * launches the manifest's launcher activity as Android would, follows the activities it starts,
 * and prints which screen shows, its view tree, and a screenshot path.
 * Run: mvn -q test -Dtest=Launcher   (the panel port is the system property panel.port)
 */
package com.ralvovio;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvovio.panel.PanelServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    /** Launches the launcher activity and returns the screen showing once start-up settles. */
    public static Activity startApp() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return follow(build(intent), 10_000);
    }

    /** Runs the main looper until the activity starts another one, then sets that one up. */
    public static Activity follow(Activity activity, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                activity = build(next);
                shadowOf(Looper.getMainLooper()).idle();
                end = Math.min(end, System.currentTimeMillis() + 1_000);
            }
            Thread.sleep(50);
        }
        return activity;
    }

    private static Activity build(Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        STARTED.add(controller);
        return controller.get();
    }

    /** Closes every screen started here, as Android does when they go (a test's homes leave the bus). */
    public static void closeAll() {
        for (ActivityController<? extends Activity> controller : STARTED) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        STARTED.clear();
    }

    @Test
    public void run() throws Exception {
        PanelServer panel = PanelServer.start(Integer.getInteger("panel.port", 18080));
        try {
            Activity screen = startApp();
            System.out.println("Screen showing: " + screen.getClass().getSimpleName());
            View root = screen.getWindow().getDecorView();
            print(root, "  ");
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screenshot.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } finally {
            panel.stop();
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
