/*
 * Each test puts files in shared storage, builds one category screen and waits for its adapter. It
 * then lays the list out and reads the names and icons of the visible rows, switches to the list
 * layout and taps the first row to check the started Intent. Other tests follow refusal, the
 * settings page return, scanning off the main thread, a file no app opens, and rows reused while
 * scrolling. The helpers need every row layout to hold audioName and audioFile views.
 */
package com.ixvoro.filemanager.black.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.filemanager.black.theme.activities.ArchivesActivity;
import com.ixvoro.filemanager.black.theme.activities.AudioActivity;
import com.ixvoro.filemanager.black.theme.activities.DocumentsActivity;
import com.ixvoro.filemanager.black.theme.activities.DownloadsActivity;
import com.ixvoro.filemanager.black.theme.activities.ImageViewerActivity;
import com.ixvoro.filemanager.black.theme.activities.ImagesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The five category screens, each as HomeScreen opens it.
 */
public class ScreensTest extends TestSupport {
    /**
     * Only laid-out children are read, so the result lists the visible rows, not every file in the
     * adapter.
     */
    private static List<String> names(RecyclerView list) {
        layout(list);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.audioName)).getText().toString());
        }
        return names;
    }

    /**
     * Switches to one column; each row then shows the file's details.
     */
    private static void toggleToList(Activity activity, RecyclerView list) {
        RoboMenuItem item = new RoboMenuItem(R.id.change_layout);
        activity.onOptionsItemSelected(item);
        // The activity renames the item it was handed, so after switching to one column the item
        // offers grid.
        assertEquals("grid", item.getTitle().toString());
        layout(list);
        // Any detail text joined with a comma and a space passes; only the first row is checked.
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.item_details)).getText().toString().contains(", "));
    }

    private static Intent tapFirst(Activity activity, RecyclerView list) {
        list.getChildAt(0).performClick();
        // Null if the tap started nothing; callers then fail on the null intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void imagesListsPicturesAndOpensTheViewer() throws Exception {
        grantStorage();
        File photo = file("Pictures/a.jpg", "jpg");
        file("Pictures/b.png", "png");
        file("Pictures/c.txt", "txt");
        ImagesActivity activity = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        waitFor(() -> activity.imagesAdapter != null);
        RecyclerView list = activity.findViewById(R.id.rvImages);
        // c.txt must be left out, and a.jpg must come before b.png.
        assertEquals(List.of("a.jpg", "b.png"), names(list));
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.audioFile)).getDrawable());
        assertEquals(View.GONE, activity.findViewById(R.id.noFilesLayout).getVisibility());
        toggleToList(activity, list);
        Intent intent = tapFirst(activity, list);
        assertEquals(ImageViewerActivity.class.getName(), intent.getComponent().getClassName());
        // The viewer gets the plain file path in the ImagePath extra, not a uri.
        assertEquals(photo.getPath(), intent.getStringExtra("ImagePath"));
        assertTrue(intent.getBooleanExtra("value", false));
    }

    @Test
    public void audioListsSongsAndOpensOne() throws Exception {
        grantStorage();
        file("Music/one.mp3", "mp3");
        file("Music/two.flac", "flac");
        AudioActivity activity = Robolectric.buildActivity(AudioActivity.class).setup().get();
        waitFor(() -> activity.adapter != null);
        RecyclerView list = activity.findViewById(R.id.rvAudios);
        assertEquals(List.of("one.mp3", "two.flac"), names(list));
        // getCreatedFromResId tells which drawable resource the icon was made from, so no pixels
        // need comparing.
        assertEquals(R.drawable.ic_audios, shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.audioFile)).getDrawable()).getCreatedFromResId());
        toggleToList(activity, list);
        Intent intent = tapFirst(activity, list);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("content", intent.getData().getScheme());
        assertTrue(intent.getData().getPath().endsWith("/Music/one.mp3"));
    }

    @Test
    public void audioAsksAgainAfterTheSettingsPage() throws Exception {
        file("Music/one.mp3", "mp3");
        ActivityController<AudioActivity> controller = Robolectric.buildActivity(AudioActivity.class).setup();
        AudioActivity activity = controller.get();
        // Storage is never granted here; refusing must show a toast and leave a dialog whose
        // positive button leads to settings.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(activity.getString(R.string.no_storage_permissions), ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult settings = shadowOf(activity).peekNextStartedActivityForResult();
        // Other for-result starts recorded earlier are taken off until the app details page is at
        // the head.
        while (!"android.settings.APPLICATION_DETAILS_SETTINGS".equals(settings.intent.getAction())) {
            shadowOf(activity).getNextStartedActivityForResult();
            settings = shadowOf(activity).peekNextStartedActivityForResult();
        }
        // 300 is the code this screen's settings page must come back under.
        assertEquals(300, settings.requestCode);
        grantStorage();
        // Storage is granted before the page returns under 300, so the screen must now list the
        // song it could not read before.
        activity.onActivityResult(300, Activity.RESULT_OK, null);
        waitFor(() -> activity.adapter != null);
        assertEquals(List.of("one.mp3"), names(activity.findViewById(R.id.rvAudios)));
        assertEquals(View.GONE, activity.findViewById(R.id.noFilesLayout).getVisibility());
    }

    @Test
    public void documentsListsDocumentTypesWithTheirIcons() throws Exception {
        grantStorage();
        file("Documents/report.pdf", "pdf");
        file("Documents/sheet.xlsx", "xlsx");
        // song.mp3 is an audio file, so it must not appear among documents.
        file("Documents/song.mp3", "mp3");
        DocumentsActivity activity = Robolectric.buildActivity(DocumentsActivity.class).setup().get();
        waitFor(() -> activity.adapter != null);
        RecyclerView list = activity.findViewById(R.id.rvAudios);
        assertEquals(List.of("report.pdf", "sheet.xlsx"), names(list));
        assertEquals(R.drawable.ic_file_pdf, shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.audioFile)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_file_xls, shadowOf(((ImageView) list.getChildAt(1).findViewById(R.id.audioFile)).getDrawable()).getCreatedFromResId());
        toggleToList(activity, list);
        assertTrue(tapFirst(activity, list).getData().getPath().endsWith("/Documents/report.pdf"));
    }

    /**
     * Notes whether shared storage is looked up off the main thread.
     */
    @Implements(Environment.class)
    public static class BackgroundScanEnvironment extends ShadowEnvironment {
        /**
         * volatile because the scanning thread writes it and the test thread reads it; the |=
         * keeps it true once any call came from another thread.
         */
        static volatile boolean scannedInBackground;

        @Implementation
        protected static File getExternalStorageDirectory() {
            scannedInBackground |= Looper.myLooper() != Looper.getMainLooper();
            // Delegates to the normal shadow, so storage still resolves as in the other tests.
            return ShadowEnvironment.getExternalStorageDirectory();
        }
    }

    @Test
    @Config(shadows = BackgroundScanEnvironment.class)
    public void documentsAreListedFromAScanOffTheMainThread() throws Exception {
        grantStorage();
        file("Documents/report.pdf", "pdf");
        DocumentsActivity activity = Robolectric.buildActivity(DocumentsActivity.class).setup().get();
        waitFor(() -> activity.adapter != null);
        assertEquals(List.of("report.pdf"), names(activity.findViewById(R.id.rvAudios)));
        // True only if at least one storage lookup ran off the main thread.
        assertTrue(BackgroundScanEnvironment.scannedInBackground);
    }

    /**
     * Scrolls from the top to the end, so that rows built for the pictures show the files below,
     * and lets the pictures' thumbnail loads finish.
     */
    private static void scrollToTheEndShowsEachFilesOwnIcon(RecyclerView list) throws InterruptedException {
        list.scrollToPosition(0);
        layout(list);
        // Scrolls far past the end; RecyclerView stops at the last row, so the last files are the
        // ones on screen.
        list.scrollBy(0, 100000);
        // About 300 ms of idling and sleeping, so thumbnail loads finishing on other threads can
        // post their results and rebind.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            String name = ((TextView) list.getChildAt(i).findViewById(R.id.audioName)).getText().toString();
            int icon = shadowOf(((ImageView) list.getChildAt(i).findViewById(R.id.audioFile)).getDrawable()).getCreatedFromResId();
            // .png rows are not checked, since their icon is the picture; the file name serves as
            // the assertion message.
            if (!name.endsWith(".png")) {
                // A reused row must show the pdf icon for even-numbered b files and the generic
                // icon for .bin ones, never a leftover thumbnail.
                assertEquals(name, name.endsWith(".pdf") ? R.drawable.ic_file_pdf : R.drawable.ic_file_generic, icon);
            }
        }
    }

    private static DownloadsActivity startDownloads(File folder) throws InterruptedException {
        ActivityController<DownloadsActivity> controller = Robolectric.buildActivity(DownloadsActivity.class);
        // buildActivity only constructs the activity, so downloadPath set here is in place when
        // setup runs onCreate.
        controller.get().downloadPath = folder.getPath();
        DownloadsActivity activity = controller.setup().get();
        waitFor(() -> activity.adapter != null);
        return activity;
    }

    @Test
    public void downloadsCellsAndRowsReusedWhileScrollingShowTheirOwnFile() throws Exception {
        grantStorage();
        File folder = null;
        // i runs from 10 to 39, giving thirty .png a files and thirty b files: fifteen .pdf for
        // even i and fifteen .bin for odd i. Two digits keep a10 to a39 in numeric order when
        // sorted by name.
        for (int i = 10; i < 40; i++) {
            // Every iteration returns the same Download folder.
            folder = file("Download/a" + i + ".png", "png").getParentFile();
            file("Download/b" + i + (i % 2 == 0 ? ".pdf" : ".bin"), "b");
        }
        DownloadsActivity activity = startDownloads(folder);
        RecyclerView list = activity.findViewById(R.id.rvAudios);
        // Checked in the grid and again after switching to rows, since grid cells and detailed
        // rows are different views.
        scrollToTheEndShowsEachFilesOwnIcon(list);
        toggleToList(activity, list);
        scrollToTheEndShowsEachFilesOwnIcon(list);
    }

    @Test
    public void downloadsShowsGridCellsThenDetailedRows() throws Exception {
        grantStorage();
        File folder = file("Download/movie.mkv", "mkv").getParentFile();
        file("Download/paper.pdf", "pdf");
        DownloadsActivity activity = startDownloads(folder);
        RecyclerView list = activity.findViewById(R.id.rvAudios);
        assertEquals(List.of("movie.mkv", "paper.pdf"), names(list));
        // three columns: grid cells, which have no details line
        assertEquals(null, list.getChildAt(0).findViewById(R.id.item_details));
        toggleToList(activity, list);
        assertTrue(tapFirst(activity, list).getData().getPath().endsWith("/Download/movie.mkv"));
    }

    @Test
    public void archivesShowsTheEmptyPanelWithoutZipsAndListsZips() throws Exception {
        grantStorage();
        // Built before any zip exists, so the empty panel and its image must show.
        ArchivesActivity empty = Robolectric.buildActivity(ArchivesActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noFilesLayout).getVisibility());
        assertNotNull(((ImageView) empty.findViewById(R.id.noImage)).getDrawable());
        file("Backups/photos.zip", "zip");
        // A second instance, built after the zip exists, scans again.
        ArchivesActivity activity = Robolectric.buildActivity(ArchivesActivity.class).setup().get();
        waitFor(() -> activity.adapter != null);
        RecyclerView list = activity.findViewById(R.id.rvAudios);
        assertEquals(View.GONE, activity.findViewById(R.id.noFilesLayout).getVisibility());
        assertEquals(List.of("photos.zip"), names(list));
        toggleToList(activity, list);
        assertTrue(tapFirst(activity, list).getData().getPath().endsWith("/Backups/photos.zip"));
    }

    @Test
    public void aFileOutsideTheProviderShowsNoAppFound() throws Exception {
        grantStorage();
        // Created under the app's private files directory instead of shared storage; tapping it
        // must end in the no app found toast.
        File outside = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Download/paper.pdf");
        outside.getParentFile().mkdirs();
        outside.createNewFile();
        DownloadsActivity activity = startDownloads(outside.getParentFile());
        RecyclerView list = activity.findViewById(R.id.rvAudios);
        // Called for the layout it performs; the names are not needed.
        names(list);
        list.getChildAt(0).performClick();
        assertEquals(activity.getString(R.string.no_app_found), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedPermissionClosesTheScreen() {
        // AudioActivity is left out; its refusal leads to the settings dialog tested above.
        for (Class<? extends Activity> screen : List.of(ImagesActivity.class, DocumentsActivity.class, DownloadsActivity.class, ArchivesActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
            // The screen's name is the assertion message, so a failure tells which screen stayed
            // open.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
            assertEquals(activity.getString(R.string.no_storage_permissions), ShadowToast.getTextOfLatestToast());
        }
    }
}
