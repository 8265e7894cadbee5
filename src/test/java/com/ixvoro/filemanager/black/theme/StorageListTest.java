/*
 * Drives HomeScreen through Robolectric over real files written to shared storage: folder
 * navigation, renaming, deleting a multi-selection and decompressing a zip. Rows are found by
 * reading each laid-out child's item_name text, so a name's index in that list is its child index.
 * A long click selects a row, then the menu action is fired directly through
 * onOptionsItemSelected, and the dialog it opens is read from ShadowAlertDialog. The main looper
 * is idled after each step so posted list updates land before anything is checked.
 */
package com.ixvoro.filemanager.black.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.filemanager.black.theme.activities.HomeScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * HomeScreen's storage list: open a folder, rename, delete and decompress.
 */
public class StorageListTest extends TestSupport {
    /**
     * Set by start(); the helpers below read it, so each test must call start() first.
     */
    private HomeScreen screen;

    private HomeScreen start() {
        // Granted before the activity is built, so the screen already has storage access during
        // its first setup.
        grantStorage();
        screen = Robolectric.buildActivity(HomeScreen.class).setup().get();
        return screen;
    }

    private static List<String> names(RecyclerView list) {
        // A RecyclerView has no children until measured and laid out; only rows that fit in the
        // 1080x1920 layout are returned.
        layout(list);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.item_name)).getText().toString());
        }
        return names;
    }

    private List<String> names() {
        // Runs pending main-thread work, such as adapter refreshes posted after a file action,
        // before the rows are read.
        ShadowLooper.idleMainLooper();
        return names(screen.findViewById(R.id.rvFiles));
    }

    private View row(String name) {
        RecyclerView list = screen.findViewById(R.id.rvFiles);
        // A missing name gives index -1, and getChildAt(-1) returns null, so an absent row shows
        // up as a NullPointerException at the click.
        return list.getChildAt(names(list).indexOf(name));
    }

    private AlertDialog pressMenu(int id) {
        // The item carries only its id and bypasses the visible menu, so it fires even when the
        // item would be hidden; the decompress test checks visibility separately.
        screen.onOptionsItemSelected(new RoboMenuItem(id));
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        // getButton needs the dialog to be shown already, which the screen does before it is
        // fetched here.
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aTapOpensAFolderAndBackGoesToItsParent() throws Exception {
        file("Docs/a.txt", "a");
        file("b.txt", "b");
        start();
        assertEquals(List.of("Docs", "b.txt"), names());
        row("Docs").performClick();
        assertEquals(List.of("a.txt"), names());
        // Back is expected to return to the parent folder instead of finishing, as the next
        // assertion checks.
        screen.onBackPressed();
        assertEquals(List.of("Docs", "b.txt"), names());
    }

    @Test
    public void renameChangesTheFileAndTheList() throws Exception {
        File old = file("old.txt", "text");
        start();
        // The long click selects the row, which the rename action then works on.
        row("old.txt").performLongClick();
        AlertDialog dialog = pressMenu(R.id.cab_rename);
        ((EditText) dialog.findViewById(R.id.rename_value)).setText("new.txt");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(old.exists());
        assertTrue(new File(old.getParent(), "new.txt").exists());
        assertEquals(List.of("new.txt"), names());
    }

    @Test
    public void aFailedRenameTellsTheUser() throws Exception {
        file("a.txt", "a");
        file("b.txt", "b");
        start();
        row("a.txt").performLongClick();
        AlertDialog dialog = pressMenu(R.id.cab_rename);
        ((EditText) dialog.findViewById(R.id.rename_value)).setText("b.txt");
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(screen.getString(R.string.rename_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("a.txt", "b.txt"), names());
    }

    @Test
    public void deleteRemovesTheSelectedFiles() throws Exception {
        File first = file("one.txt", "1");
        File second = file("two.txt", "2");
        file("three.txt", "3");
        start();
        row("one.txt").performLongClick();
        // The second long click must add to the selection, so the delete below covers one.txt and
        // two.txt but leaves three.txt.
        row("two.txt").performLongClick();
        press(pressMenu(R.id.cab_delete), DialogInterface.BUTTON_POSITIVE);
        assertFalse(first.exists());
        assertFalse(second.exists());
        assertEquals(List.of("three.txt"), names());
    }

    /**
     * An entry whose path leaves the zip's folder is neither listed nor extracted.
     */
    @Test
    public void decompressListsTheEntriesAndExtractsThemBesideTheZip() throws Exception {
        // Creates the Backups folder and an empty file, which the ZipOutputStream below then
        // overwrites.
        File zip = file("Backups/bundle.zip", "");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // ../evil.txt would resolve out of Backups into the storage root, which the assertions
            // below check is not listed and not written.
            for (String name : new String[]{"notes/a.txt", "b.txt", "../evil.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                // Each entry's content is its own name in the platform charset; only the entries'
                // names and existence are checked.
                out.write(name.getBytes());
                out.closeEntry();
            }
        }
        start();
        row("Backups").performClick();
        row("bundle.zip").performLongClick();
        // pressMenu skips the menu, so the real menu is inflated and prepared here to check that
        // decompress is offered for a selected zip.
        RoboMenu menu = new RoboMenu();
        screen.getMenuInflater().inflate(R.menu.home_menu, menu);
        screen.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.cab_decompress).isVisible());
        // Confirming the first dialog opens a second one that lists the zip's entries.
        press(pressMenu(R.id.cab_decompress), DialogInterface.BUTTON_POSITIVE);
        AlertDialog listing = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Climbs three parents from the first row's item_name to reach the dialog's RecyclerView,
        // so this depends on how deeply the row layout nests that view.
        RecyclerView entries = (RecyclerView) listing.findViewById(R.id.item_name).getParent().getParent().getParent();
        assertEquals(List.of("notes/a.txt", "b.txt"), names(entries));
        press(listing, DialogInterface.BUTTON_POSITIVE);
        // Extraction finishes off the main thread, so this polls until both the success toast and
        // the refreshed listing (notes, b.txt, bundle.zip) appear.
        waitFor(() -> screen.getString(R.string.decompression_successful).equals(ShadowToast.getTextOfLatestToast())
                && List.of("notes", "b.txt", "bundle.zip").equals(names()));
        assertTrue(new File(zip.getParent(), "notes/a.txt").exists());
        // zip.getParentFile().getParent() is the storage root, where ../evil.txt would have
        // landed.
        assertFalse(new File(zip.getParentFile().getParent(), "evil.txt").exists());
        // the zip is closed again once listed and extracted
        for (File descriptor : new File("/proc/self/fd").listFiles()) {
            // Each /proc/self/fd entry links to an open file, and getCanonicalPath resolves it, so
            // a match means the zip is still open; this check needs a system with /proc.
            assertFalse(zip.getCanonicalPath().equals(descriptor.getCanonicalPath()));
        }
    }
}
