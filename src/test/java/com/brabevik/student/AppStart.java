/*
 * Resolves the launcher activity through the package manager instead of naming a class, builds it
 * with setup(), and gives the main looper one second before reading the screen. Texts come from
 * Screens.texts, once for the decor view and once for the window of any dialog that is showing.
 * The image draws both onto one bitmap. All of this runs inside the try-with-resources block, so
 * the server is closed even when resolving or drawing throws.
 */
package com.brabevik.student;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.brabevik.stubs.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (not part of the test run): with the platform's stand-in server up, launches the
 * manifest's MAIN/LAUNCHER activity under Robolectric, lets the main looper run, then prints the
 * screen it reaches and saves it as target/start.png.
 * Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Closed automatically at the end of the block.
        try (PlatformServer server = new PlatformServer(new File("stubs/server/data"))) {
            server.start();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // get(0) throws IndexOutOfBoundsException when the package has no MAIN/LAUNCHER
            // activity; when there are several, the first match is used.
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
            // Makes the intent explicit, so the activity receives an intent that names its own
            // class.
            main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
            Activity activity = Robolectric.buildActivity(type, main).setup().get();
            // Moves the paused main looper's clock forward one second and runs each task due
            // within it, including tasks posted with delays of up to a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            // The latest dialog may no longer be showing, so isShowing is checked before it is
            // used.
            Dialog dialog = ShadowDialog.getLatestDialog();
            View screen = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getName());
            System.out.println("Texts: " + Screens.texts(screen));
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog texts: " + Screens.texts(dialog.getWindow().getDecorView()));
            }
            System.out.println("Calls to the platform: " + server.calls());

            // createBitmap throws on a zero width or height, which a view that has not been laid
            // out would report, so each side is at least 1.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            if (dialog != null && dialog.isShowing()) {
                View window = dialog.getWindow().getDecorView();
                // The dialog draws in its own coordinates; shifting by half the size difference
                // centres it. A 1080 px screen with an 800 px dialog gives an offset of 140 px.
                canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
            }
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }
    }
}
