/*
 * Permission callback for saving text. When the permission is granted, it opens an output stream
 * for filePath and hands it to a WriteStreamCallback, which passes it on to the reader activity's
 * saveToStream. Paths that the helper flags as needing storage access go to the activity's
 * handleStorageAccess with a FileWriteTask. Other paths get a FileOutputStream opened here, and
 * missing parent folders are created first.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;

import com.ixvoro.filemanager.black.theme.activities.ReadTextActivity;

import app.extensions.FileDirUtils;
import app.extensions.FileWriteTask;
import app.files.manager.main.core.models.FileDirItem;
import app.utils.UtilsPath;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FileWriteCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final ReadTextSaveHandler owner;
    public final String filePath;

    public FileWriteCallback(ReadTextSaveHandler owner, String filePath) {
        super(1);
        this.owner = owner;
        this.filePath = filePath;
    }

    @Override
    public Unit invoke(Boolean value) {
        // A refused permission leaves the file untouched and just returns Unit.
        if (((Boolean) value).booleanValue()) {
            File file = new File(this.filePath);
            ReadTextActivity readTextActivity = owner.activity;
            FileDirItem itemToReturn = UtilsPath.toFileDirItem(file, (Context) readTextActivity);
            WriteStreamCallback callback = new WriteStreamCallback(FileWriteCallback.this);
            Intrinsics.checkNotNullParameter(readTextActivity, "$this$getFileOutputStream");
            Intrinsics.checkNotNullParameter(itemToReturn, "fileDirItem");
            Intrinsics.checkNotNullParameter(callback, "callback");
            // Flagged paths are not opened here; the activity receives the item together with the
            // callback inside a FileWriteTask.
            if (FileDirUtils.needsStorageAccess(readTextActivity, (String) itemToReturn.path)) {
                readTextActivity.handleStorageAccess(itemToReturn.path, new FileWriteTask((Activity) readTextActivity, itemToReturn, true, callback));
            } else {
                File file2 = new File(itemToReturn.path);
                File parentFile = file2.getParentFile();
                // A file with no parent counts as having an existing one and is opened directly.
                if (parentFile != null ? parentFile.exists() : true) {
                    // Open failures are not rethrown; the callback gets null in place of a stream.
                    try {
                        callback.invoke(new FileOutputStream(file2));
                    } catch (Exception e2) {
                        callback.invoke(null);
                    }
                } else {
                    File parentFile2 = file2.getParentFile();
                    if (parentFile2 != null) {
                        // The result of mkdirs is ignored; if creating the folders fails, the open
                        // below fails too and the callback gets null.
                        parentFile2.mkdirs();
                    }
                    try {
                        callback.invoke(new FileOutputStream(file2));
                    } catch (Exception e3) {
                        callback.invoke(null);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
