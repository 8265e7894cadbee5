/*
 * Checks that Save in ReadTextActivity writes the edited text by each route. The routes are the
 * content uri that a Documents tap produces, a file uri whose permission request is refused, and a
 * card file written through a folder the user picks. open starts the activity on a file uri,
 * replaces the text and presses Save. It leaves any permission answer or folder pick to the test.
 */
package com.ixvoro.filemanager.black.theme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.filemanager.black.theme.activities.DocumentsActivity;
import com.ixvoro.filemanager.black.theme.activities.ReadTextActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

public class ReadTextTest extends TestSupport {
    private static ReadTextActivity open(File file, String newText) {
        // A file uri here, unlike the content uri the Documents screen hands over.
        ReadTextActivity activity = Robolectric.buildActivity(ReadTextActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        ((EditText) activity.findViewById(R.id.read_text_view)).setText(newText);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        return activity;
    }

    /**
     * Opened as a tap in the Documents screen opens it: through the app's own FileProvider.
     */
    @Test
    public void savesTheEditedText() throws Exception {
        grantStorage();
        File note = file("Documents/note.txt", "first");
        DocumentsActivity documents = Robolectric.buildActivity(DocumentsActivity.class).setup().get();
        waitFor(() -> documents.adapter != null);
        RecyclerView list = documents.findViewById(R.id.rvAudios);
        layout(list);
        list.getChildAt(0).performClick();
        ReadTextActivity activity = Robolectric.buildActivity(ReadTextActivity.class, shadowOf(documents).getNextStartedActivity()).setup().get();
        EditText text = activity.findViewById(R.id.read_text_view);
        assertEquals("first", text.getText().toString());
        text.setText("second");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        // The file must hold exactly second: the old text is replaced, not appended to.
        assertEquals("second", new String(Files.readAllBytes(note.toPath())));
        assertEquals(activity.getString(R.string.file_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedPermissionWritesNothing() throws Exception {
        File note = file("Documents/note.txt", "first");
        // Storage is never granted in this test; answering the request as refused must leave first
        // in the file.
        ReadTextActivity activity = open(note, "second");
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("first", new String(Files.readAllBytes(note.toPath())));
    }

    /**
     * A file on a card the app cannot write goes through the folder the user grants.
     */
    @Test
    public void savesThroughTheGrantedFolder() {
        grantStorage();
        // This card path is never created; the activity is expected to find it unwritable and
        // start a folder picker.
        ReadTextActivity activity = open(new File("/storage/1234-5678/Documents/note.txt"), "on the card");
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // Tree of the card's Documents folder in the external storage provider, whose document ids
        // are the volume, a colon, then the path inside it.
        Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "1234-5678:Documents");
        ByteArrayOutputStream document = new ByteArrayOutputStream();
        // The activity has to derive this child id, 1234-5678:Documents/note.txt, from the tree
        // and the file name; its write then lands in document.
        shadowOf(activity.getContentResolver()).registerOutputStream(DocumentsContract.buildDocumentUriUsingTree(tree, "1234-5678:Documents/note.txt"), document);
        // Returns the picked tree under the picker's own request code, which lets the pending save
        // go on.
        activity.onActivityResult(picker.requestCode, Activity.RESULT_OK, new Intent().setData(tree));
        assertEquals("on the card", document.toString());
        assertEquals(activity.getString(R.string.file_saved), ShadowToast.getTextOfLatestToast());
    }
}
