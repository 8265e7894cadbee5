/*
 * Loads the intent's uri through the content resolver as UTF-8 text into the editor and keeps a
 * file path for it in path. Saving goes through ReadTextSaveHandler with that path and its file
 * name. handleStorageAccess and onActivityResult make sure a folder grant exists, asking once
 * through the system folder picker, and saveToStream writes the editor's text. The grant is
 * remembered as tree_uri in the preferences, so later saves skip the picker.
 */
package com.ixvoro.filemanager.black.theme.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.ixvoro.filemanager.black.theme.R;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import app.files.manager.main.core.extensions.ThemeUtils;
import app.ui.FileManagerActivity;
import app.ui.ReadTextSaveHandler;
import app.utils.UtilsPath;
import kotlin.io.ByteStreamsKt;

/**
 * Shows the text file of the intent's data for editing; the save item writes it back to the same
 * file.
 */
public final class ReadTextActivity extends FileManagerActivity {
    /**
     * Matches the picker's answer in onActivityResult.
     */
    private static final int OPEN_DOCUMENT_TREE = 301;
    /**
     * Stays empty, with a blank editor, when the intent carries no data.
     */
    public String path = "";
    /**
     * Waits for the user to pick a folder in the system picker.
     */
    public Runnable pendingTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.read_text_activity);
        Uri uri = getIntent().getData();
        if (uri == null) {
            return;
        }
        // A uri of the app's own provider maps back to a file path; any other content uri keeps
        // its text, and a file uri gives its path part.
        path = "content".equals(uri.getScheme()) ? UtilsPath.toFilePath(this, uri.toString()) : uri.getPath();
        // The whole file is read into memory and decoded as UTF-8; the stream is closed even when
        // reading fails.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            ((EditText) findCachedView(R.id.read_text_view)).setText(new String(ByteStreamsKt.readBytes(in), StandardCharsets.UTF_8));
        } catch (Exception e) {
            // A failed read leaves the editor empty, and path is still set.
            ThemeUtils.showException(this, e, 0, 2);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.read_text_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save) {
            // The handler gets the path and its last segment as the file name.
            new ReadTextSaveHandler(this).invoke(path, new File(path).getName());
            // true marks the save item as handled here.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the shown text to the stream and closes it; a null stream tells the user the file
     * could not be saved.
     */
    public void saveToStream(OutputStream stream) {
        if (stream == null) {
            ThemeUtils.showToast(this, R.string.could_not_save, 0, 2);
            return;
        }
        // The stream is closed here once written, so callers hand over its ownership.
        try (OutputStream out = stream) {
            // Writes the whole text as UTF-8, the same encoding it was read with.
            out.write(((EditText) findCachedView(R.id.read_text_view)).getText().toString().getBytes(StandardCharsets.UTF_8));
            ThemeUtils.showToast(this, R.string.file_saved, 0, 2);
        } catch (Exception e) {
            ThemeUtils.showException(this, e, 0, 2);
        }
    }

    /**
     * Runs the task once the app holds a folder grant, asking for the folder of path through the
     * system picker the first time.
     */
    public void handleStorageAccess(String path, Runnable task) {
        // Any stored tree_uri counts as a grant, so the picker appears only until the first folder
        // is chosen.
        if (ThemeUtils.getConfig(this).prefs.contains("tree_uri")) {
            task.run();
        } else {
            // Only one task waits; a second call before the answer replaces it.
            pendingTask = task;
            startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), OPEN_DOCUMENT_TREE);
        }
    }

    @Override
    public void onActivityResult(int code, int resultCode, Intent data) {
        super.onActivityResult(code, resultCode, data);
        // A cancelled picker, an empty answer or no waiting task changes nothing, and pendingTask
        // keeps waiting.
        if (code == OPEN_DOCUMENT_TREE && resultCode == RESULT_OK && data != null && data.getData() != null && pendingTask != null) {
            Uri tree = data.getData();
            // Taking the persistable permission keeps read and write access to the tree across
            // restarts; the stored uri records that it was granted.
            getContentResolver().takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            ThemeUtils.getConfig(this).prefs.edit().putString("tree_uri", tree.toString()).apply();
            // Taken and cleared before it runs, so a task that asks again can queue a new one.
            Runnable task = pendingTask;
            pendingTask = null;
            task.run();
        }
    }
}
