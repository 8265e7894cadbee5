/*
 * Checks ImageViewerActivity reached in two ways: from the Images grid and from the storage list
 * on HomeScreen. Each test builds the viewer from the intent its tap recorded, lets the image
 * load, and runs the same menu checks against the file it created.
 */
package com.ixvoro.filemanager.black.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.filemanager.black.theme.activities.HomeScreen;
import com.ixvoro.filemanager.black.theme.activities.ImageViewerActivity;
import com.ixvoro.filemanager.black.theme.activities.ImagesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

public class ImageViewerTest extends TestSupport {
    @Test
    public void showsTheImageAndItsMenuActions() throws Exception {
        grantStorage();
        File photo = file("Pictures/cat.jpg", "jpeg bytes");
        ImagesActivity images = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        // Waits until imagesAdapter is set, the sign used here that loading is done; laying out
        // earlier could find no rows.
        waitFor(() -> images.imagesAdapter != null);
        RecyclerView list = images.findViewById(R.id.rvImages);
        // A RecyclerView has no child views until it is measured and laid out, so getChildAt(0)
        // needs this.
        layout(list);
        list.getChildAt(0).performClick();
        Intent start = shadowOf(images).getNextStartedActivity();
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, start).setup().get();

        assertEquals(View.VISIBLE, viewer.findViewById(R.id.progressBar).getVisibility());
        // Moves the main looper clock on by 1.5 s so delayed tasks in that span run; after that
        // the spinner must be gone and the image set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(View.GONE, viewer.findViewById(R.id.progressBar).getVisibility());
        assertNotNull(((ImageView) viewer.findViewById(R.id.photo_view)).getDrawable());

        // 10 B is the length of the text jpeg bytes; the type must be image/jpeg even though the
        // bytes are not a JPEG.
        assertMenuActsOn(viewer, photo, "10 B", "image/jpeg");
    }

    /**
     * Properties shows the file's own path and size; Share and Set as hand on its content uri.
     */
    private static void assertMenuActsOn(ImageViewerActivity viewer, File photo, String size, String type) throws Exception {
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.cab_detail));
        String properties = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The message is also the assertion text, so a failure prints what the dialog showed.
        assertTrue(properties, properties.contains(photo.getName()) && properties.contains(photo.getPath()) && properties.contains(size));

        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.cab_share_as));
        // Share's start is awaited because it may be recorded later; peek leaves it for the next
        // line to take.
        waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
        // The recorded intent wraps the real send intent under EXTRA_INTENT, as a chooser does.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getPath().endsWith("/Pictures/" + photo.getName()));

        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.cab_setAs));
        Intent setAs = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        // Set as must reuse the uri Share produced, with the file's own mime type.
        assertEquals(uri, setAs.getData());
        assertEquals(type, setAs.getType());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theViewerOpenedFromTheStorageListActsOnTheFile() throws Exception {
        grantStorage();
        File photo = file("Pictures/sq.png", "");
        // a 1x1 grey PNG
        Files.write(photo.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNgAAAAAgABSK+kcQAAAABJRU5ErkJggg=="));
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        RecyclerView list = home.findViewById(R.id.rvFiles);
        layout(list);
        // The first tap is expected to open the folder holding the picture, so the list is laid
        // out again before the second tap opens the picture.
        list.getChildAt(0).performClick();
        layout(list);
        list.getChildAt(0).performClick();
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNotNull(((ImageView) viewer.findViewById(R.id.photo_view)).getDrawable());
        // 67 B is the size of the decoded bytes written above, not of the Base64 text.
        assertMenuActsOn(viewer, photo, "67 B", "image/png");
    }
}
