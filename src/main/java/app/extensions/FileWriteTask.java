/*
 * Resolves one file inside the granted document tree, opening it or creating it there. It always
 * ends by calling the callback exactly once, on the thread that ran it.
 */
package app.extensions;

import android.app.Activity;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.OutputStream;

import app.files.manager.main.core.extensions.ThemeUtils;
import app.files.manager.main.core.models.FileDirItem;
import app.utils.UtilsPath;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Opens the file through the folder the user granted (its tree uri is in the settings under
 * "tree_uri") and hands the stream, or null when that fails, to the callback. With create, a
 * missing file is made first.
 */
public final class FileWriteTask implements Runnable {
    public final Activity activity;
    public final FileDirItem item;
    public final boolean create;
    public final Function1<OutputStream, Unit> callback;

    public FileWriteTask(Activity activity, FileDirItem item, boolean create, Function1<OutputStream, Unit> callback) {
        this.activity = activity;
        this.item = item;
        this.create = create;
        this.callback = callback;
    }

    @Override
    public void run() {
        ContentResolver resolver = activity.getContentResolver();
        OutputStream stream = null;
        try {
            // A grant that is not a tree uri makes getTreeDocumentId throw, and the outer catch
            // then passes null on.
            Uri tree = Uri.parse(ThemeUtils.getConfig(activity).prefs.getString("tree_uri", ""));
            String folderId = DocumentsContract.getTreeDocumentId(tree);
            // Only the item's name is used, so the file always sits directly in the granted
            // folder. A root id such as "primary:" gives "primary:a.txt"; a folder id
            // "primary:Docs" gives "primary:Docs/a.txt".
            String documentId = folderId + (folderId.endsWith(":") ? "" : "/") + item.name;
            try {
                // Opening a document that does not exist throws here; the inner catch keeps stream
                // null so the create step can run.
                stream = resolver.openOutputStream(DocumentsContract.buildDocumentUriUsingTree(tree, documentId));
            } catch (Exception missing) {
                // not there yet
            }
            if (stream == null && create) {
                Uri created = DocumentsContract.createDocument(resolver, DocumentsContract.buildDocumentUriUsingTree(tree, folderId), UtilsPath.getMimeType(item.path), item.name);
                stream = created == null ? null : resolver.openOutputStream(created);
            }
        } catch (Exception e) {
            stream = null;
        }
        // Nothing here closes the stream; whoever receives it must close it.
        callback.invoke(stream);
    }
}
