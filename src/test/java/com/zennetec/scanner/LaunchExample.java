/*
 * Runs the app end to end under Robolectric and records each screen it reaches. With the share
 * property it sends an image to DirectScanActivity and waits until that activity finishes;
 * otherwise it launches SpalshActivity from the package's launcher intent, advances the clock, and
 * follows to the next screen. With the camera property it also grants the camera, fires the
 * preview surface and feeds the image file until the scanner finishes. If the last activity is
 * finishing, next() builds the screen it started before the final capture. show() idles the
 * looper, draws the decor view into a PNG under target/screens and prints every visible non-empty
 * text.
 */
package com.zennetec.scanner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start example: runs the app in its host, from the launcher intent, and writes a PNG of each
 * screen it reaches to target/screens/ with that screen's visible texts.
 * -Dcamera=FILE: the user allows the camera, which sees FILE. -Dshare=FILE: another app shares FILE.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void run() throws Exception {
        // Either property is null when not given.
        String camera = System.getProperty("camera");
        String share = System.getProperty("share");
        Activity screen;
        if (share != null) {
            // An absolute file URI is used, and the explicit class name sends the intent to
            // DirectScanActivity rather than through resolution.
            Intent send = new Intent(Intent.ACTION_SEND).setType("image/*")
                    .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(share).getAbsoluteFile()))
                    .setClassName(RuntimeEnvironment.getApplication(), DirectScanActivity.class.getName());
            screen = Robolectric.buildActivity(DirectScanActivity.class, send).setup().get();
            Host.answerPermissions(screen, true);
            // Copied into a local that never changes, because screen is reassigned below and the
            // method reference needs an effectively final variable.
            Activity sharing = screen;
            Host.waitFor(sharing::isFinishing);
        } else {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The launch intent is passed in, but the activity class is chosen here explicitly.
            screen = Robolectric.buildActivity(SpalshActivity.class, launch).setup().get();
            show(screen, "splash");
            // Five simulated seconds let delayed work posted by the splash run, so next() finds
            // the activity it started.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            if (camera != null) {
                // Added before next() builds the scanner, matching the order in CameraScanTest.
                Host.addBackCamera();
            }
            screen = next(screen);
            if (camera != null) {
                Host.answerPermissions(screen, true);
                Host.createPreviewSurface((MainActivity) screen);
                show(screen, "scanner");
                Host.showToCamera((MainActivity) screen, BitmapFactory.decodeFile(camera));
            }
        }
        // A finishing screen has started its successor, such as the result screen after a scan,
        // which is shown instead.
        if (screen.isFinishing()) {
            screen = next(screen);
        }
        show(screen, screen.getClass().getSimpleName());
    }

    private static Activity next(Activity from) {
        // If nothing was started the intent is null and the lookup below throws
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        // Pending main-thread work such as layout runs first, so the drawing reflects the settled
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out decor size; a zero size would make createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Resolved against the working directory.
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name + " (" + file + ")");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // isShown also checks ancestors, so a hidden subtree is skipped entirely.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out of the listing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
