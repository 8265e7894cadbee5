/*
 * Robolectric records intents instead of starting activities. Each test therefore takes the
 * recorded Intent from the shadow and builds the next activity from it. The first test follows the
 * granted path through every HomeScreen button. The second follows the refusal dialog to the
 * settings page and the re-check on return. draw renders each decor view into a bitmap under
 * NATIVE graphics.
 */
package com.ixvoro.filemanager.black.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ixvoro.filemanager.black.theme.activities.ArchivesActivity;
import com.ixvoro.filemanager.black.theme.activities.AudioActivity;
import com.ixvoro.filemanager.black.theme.activities.DocumentsActivity;
import com.ixvoro.filemanager.black.theme.activities.DownloadsActivity;
import com.ixvoro.filemanager.black.theme.activities.HomeScreen;
import com.ixvoro.filemanager.black.theme.activities.ImagesActivity;
import com.ixvoro.filemanager.black.theme.activities.SettingsActivity;
import com.ixvoro.filemanager.black.theme.activities.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import app.ContextHolder;

/**
 * Starts the app as a device would: App, then the launcher SplashActivity with storage permission
 * granted, then the HomeScreen it starts and each screen HomeScreen's buttons open. Each screen is
 * drawn to target/screens/<name>.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest extends TestSupport {
    @Test
    public void startsAndDrawsEachScreen() throws Exception {
        // Checks that the process-wide context holder holds Robolectric's application before any
        // screen is built.
        assertSame(RuntimeEnvironment.getApplication(), ContextHolder.instance.context);
        // Granted before the splash is built; otherwise its callback takes the refusal branch and
        // records no HomeScreen start.
        grantStorage();
        file("Documents/notes.txt", "notes");
        file("Music/song.mp3", "mp3");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), home.getComponent().getClassName());
        // Built from the recorded intent, so HomeScreen gets whatever the splash put in it.
        HomeScreen screen = Robolectric.buildActivity(HomeScreen.class, home).setup().get();
        draw(screen, "HomeScreen");
        int[] buttons = {R.id.btnImages, R.id.btnAudio, R.id.btnDocuments, R.id.btnDownloads, R.id.btnArchives, R.id.btnSettings};
        // Parallel to buttons: entry i is the screen that button i must open.
        Class<?>[] screens = {ImagesActivity.class, AudioActivity.class, DocumentsActivity.class, DownloadsActivity.class, ArchivesActivity.class, SettingsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            screen.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each iteration reads only
            // the start its own click caused.
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            ActivityController<?> controller = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup();
            // Gives background loading time, then runs what it posted to the main looper, so the
            // picture shows loaded lists; 200 ms is a pause, not a guarantee.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            draw(controller.get(), screens[i].getSimpleName());
        }
    }

    @Test
    public void splashAsksAgainAfterARefusal() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Answers the permission request directly as refused, which makes the splash show its
        // dialog.
        splash.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult settings = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals("package:" + splash.getPackageName(), settings.intent.getData().toString());
        // The page has to come back under storageRequestCode, or onActivityResult would not ask
        // again.
        assertEquals(splash.storageRequestCode, settings.requestCode);
        grantStorage();
        // A cancelled result still leads to HomeScreen, since the splash re-checks the permission
        // whatever the result code.
        splash.onActivityResult(splash.storageRequestCode, Activity.RESULT_CANCELED, null);
        assertEquals(HomeScreen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    private static void draw(Activity activity, String name) throws Exception {
        // Idles first, so pending layout and posted updates are applied before the view's size is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The configured screen, 360 by 640 dp at xhdpi (twice base density), is 720 by 1280
        // pixels; createBitmap throws if either size is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 is ignored; compress returns false if
            // encoding or writing fails.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
    }
}
