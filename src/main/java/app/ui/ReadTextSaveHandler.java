/*
 * Save action for the text reader: given a path and a file name, it asks the activity for a
 * permission through handlePermission and passes a FileWriteCallback that writes to the path.
 */
package app.ui;

import com.ixvoro.filemanager.black.theme.activities.ReadTextActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReadTextSaveHandler extends Lambda<Unit> implements Function2<String, String, Unit> {
    public final ReadTextActivity activity;

    public ReadTextSaveHandler(ReadTextActivity readTextActivity) {
        super(2);
        this.activity = readTextActivity;
    }

    @Override
    public Unit invoke(String path, String filename) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(filename, "filename");
        // Only path reaches the write; filename is null-checked but is otherwise not used.
        activity.handlePermission(2, new FileWriteCallback(ReadTextSaveHandler.this, (String) path));
        return Unit.INSTANCE;
    }
}
