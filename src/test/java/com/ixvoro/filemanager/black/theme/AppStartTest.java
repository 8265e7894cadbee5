package com.ixvoro.filemanager.black.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ixvoro.filemanager.black.theme.activities.HomeScreen;
import com.ixvoro.filemanager.black.theme.activities.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.ContextHolder;

/**
 * Starts the app as a device would: App, then the launcher SplashActivity with storage permission
 * granted, then the HomeScreen it starts and each screen HomeScreen's buttons open. Each screen is
 * drawn to target/screens/<name>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {
    @After
    public void tearDown() {
        com.bumptech.glide.Glide.tearDown();
    }

    @Test
    public void startsAndDrawsEachScreen() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), ContextHolder.instance.context);
        TestSupport.grantStorage();
        TestSupport.file("Documents/notes.txt", "notes");
        TestSupport.file("Music/song.mp3", "mp3");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), home.getComponent().getClassName());
        HomeScreen screen = Robolectric.buildActivity(HomeScreen.class, home).setup().get();
        draw(screen, "HomeScreen");
        for (int button : new int[]{R.id.btnImages, R.id.btnAudio, R.id.btnDocuments, R.id.btnDownloads, R.id.btnArchives, R.id.btnSettings}) {
            screen.findViewById(button).performClick();
            Intent intent = shadowOf(screen).getNextStartedActivity();
            ActivityController<?> controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(android.app.Activity.class), intent).setup();
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            draw(controller.get(), intent.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
    }

    private static void draw(android.app.Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream));
        }
    }
}
