/*
 * onCreate wires the buttons, builds the ArchiveController list and asks for storage access; once
 * it is granted, onRefreshed fills the list from currentPath. Tapping a folder or pressing back
 * moves currentPath and reloads the list, and back at rootPath leaves the screen. A refusal shows
 * the settings dialog, and the return from settings arrives in onActivityResult under
 * storageRequestCode and asks again. The controller reports back through AdHandler, and this class
 * does the deleting.
 */
package com.ixvoro.filemanager.black.theme.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvoro.filemanager.black.theme.R;
import com.ixvoro.filemanager.black.theme.views.FastScroller;
import com.ixvoro.filemanager.black.theme.views.MyRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.archive.adapter.ArchiveController;
import app.files.manager.main.core.interfaces.AdHandler;
import app.files.manager.main.core.models.FileListItem;
import app.ui.DialogDismissNoopListener;
import app.ui.FileManagerActivity;
import app.ui.HomeSettingsDialogListener;
import app.utils.UtilsPath;
import kotlin.Unit;
import kotlin.io.FilesKt;

/**
 * The main screen: buttons to each kind of file and to the settings, and the storage list, which
 * starts at the root of shared storage.
 */
public final class HomeScreen extends FileManagerActivity implements AdHandler {
    /**
     * The settings page opened from the refusal dialog answers under this code.
     */
    public final int storageRequestCode = 201;
    /**
     * Read once when the screen is created; back navigation stops here.
     */
    public final String rootPath = Environment.getExternalStorageDirectory().getPath();
    /**
     * Only ever set to a folder: rootPath, a tapped folder or a parent path.
     */
    public String currentPath = rootPath;
    public ArchiveController controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);
        openOnClick(R.id.btnImages, ImagesActivity.class);
        openOnClick(R.id.btnAudio, AudioActivity.class);
        openOnClick(R.id.btnDocuments, DocumentsActivity.class);
        openOnClick(R.id.btnDownloads, DownloadsActivity.class);
        openOnClick(R.id.btnArchives, ArchivesActivity.class);
        openOnClick(R.id.btnSettings, SettingsActivity.class);
        MyRecyclerView list = (MyRecyclerView) findCachedView(R.id.rvFiles);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Taps arrive as an Object that is cast to FileListItem and passed to openItem.
        controller = new ArchiveController(this, list, (FastScroller) findCachedView(R.id.fastScroller), item -> {
            openItem((FileListItem) item);
            return Unit.INSTANCE;
        });
        // Registering the screen as AdHandler gives the controller a way to call onRefreshed and
        // onItemsRemoved.
        controller.adHandler = this;
        list.setAdapter(controller);
        // Asked last so the controller exists before onRefreshed runs; with the permission already
        // held, the list loads during onCreate.
        askStoragePermission();
    }

    private void openOnClick(int button, final Class<?> screen) {
        // Each button starts its screen on top of this one, which stays in the back stack.
        findCachedView(button).setOnClickListener(view -> startActivity(new Intent(this, screen)));
    }

    public final void askStoragePermission() {
        // The 2 is the permission id that handlePermission documents.
        handlePermission(2, granted -> {
            if (granted) {
                onRefreshed();
            } else {
                // After a refusal the list stays unfilled until a later grant.
                showPermissionDialog(new HomeSettingsDialogListener(this), DialogDismissNoopListener.instance);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * A folder opens in the list; a file opens in another app.
     */
    public void openItem(FileListItem item) {
        // Folders change currentPath in place and start no screen, so back walks up through
        // onBackPressed.
        if (item.directory) {
            currentPath = item.path;
            onRefreshed();
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The content uri and read grant let the viewer open a file it has no storage access
            // to; getContentUri throws for files outside the provider's paths, which ends in the
            // catch.
            intent.setDataAndType(UtilsPath.getContentUri(this, item.path), UtilsPath.getMimeType(item.path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (Exception e) {
            // Also shown when no installed app handles the MIME type.
            Toast.makeText(this, getString(R.string.no_app_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reloads the current folder: folders first, then files, each by name.
     */
    @Override
    public void onRefreshed() {
        // null for an unreadable or removed folder, which then shows as empty.
        File[] files = new File(currentPath).listFiles();
        ArrayList<FileListItem> items = new ArrayList<>();
        if (files != null) {
            // Example: [b.txt, Music, a.txt, Alarms] sorts to Alarms, Music, a.txt, b.txt.
            Arrays.sort(files, (a, b) -> a.isDirectory() != b.isDirectory() ? (a.isDirectory() ? -1 : 1) : a.getName().compareToIgnoreCase(b.getName()));
            for (File file : files) {
                items.add(new FileListItem(UtilsPath.toFileDirItem(file, this)));
            }
        }
        controller.fileItems.clear();
        controller.fileItems.addAll(items);
        // The whole list changed, so every row is rebound.
        controller.notifyDataSetChanged();
        ((TextView) findCachedView(R.id.currentPath)).setText(currentPath);
    }

    /**
     * Deletes the removed items from storage, folders with all they hold.
     */
    @Override
    public void onItemsRemoved(ArrayList<FileListItem> items) {
        for (FileListItem item : items) {
            // deleteRecursively removes a folder's contents before the folder itself; its
            // true-or-false result is not used.
            FilesKt.deleteRecursively(new File(item.path));
        }
    }

    @Override
    public void onBackPressed() {
        // At the root, back leaves the screen as usual.
        if (currentPath.equals(rootPath)) {
            super.onBackPressed();
        } else {
            // Example: /storage/emulated/0/DCIM/Camera goes up to /storage/emulated/0/DCIM.
            currentPath = UtilsPath.getParentPath(currentPath);
            onRefreshed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is about to show, so the controller can set which items appear.
        controller.prepareMenu(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item id goes to the controller first; super then handles the ids it knows.
        controller.actionItemPressed(item.getItemId());
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int code, int resultCode, Intent data) {
        super.onActivityResult(code, resultCode, data);
        // Any answer from the settings page, even a cancelled one, checks again, and the dialog
        // returns while storage stays refused.
        if (code == storageRequestCode) {
            askStoragePermission();
        }
    }
}
