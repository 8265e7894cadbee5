/*
 * A shared base run under RobolectricTestRunner that grants storage permission, writes files under
 * the emulated external storage, polls background work and forces a view's layout. tearDown clears
 * static state that would otherwise carry one test's storage roots and image loader into the next
 * test.
 */
package com.ixvoro.filemanager.black.theme;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Base of the tests: storage permission, files on shared storage, waiting for background work and
 * laying out a view.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {
    /**
     * FileProvider keeps each authority's roots in a static map, and every test has its own
     * storage folder.
     */
    @After
    public void tearDown() throws Exception {
        // sCache is a private static field of androidx FileProvider, found by name through
        // reflection, so a library without that field makes every teardown throw
        // NoSuchFieldException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Drops the Glide singleton so the next test builds a fresh one for its own application.
        Glide.tearDown();
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static File file(String path, String text) throws IOException {
        // The path is relative to external storage; missing parent folders are created and an
        // existing file is overwritten.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
        }
        return file;
    }

    /**
     * Runs the main looper until the condition holds, waiting for background threads between runs.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with 10 ms sleeps give background work at least about five seconds before the
        // AssertionError.
        for (int i = 0; i < 500; i++) {
            // Runs the main-thread tasks that background threads have posted, so their results can
            // make the condition true.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    public static void layout(View view) {
        // EXACTLY specs fix the size at 1080x1920 whatever the content asks for, so the same rows
        // always fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
