/*
 * Runs after an entry is renamed and receives the new path. If the old path is in the FileStore's
 * stored set, it swaps the old path for the new one and writes the set back. It then posts a
 * DeferredRefresh to the controller's activity UI thread, whether or not the set changed.
 */
package app.archive.adapter;

import app.files.manager.main.core.helpers.FileStore;
import app.files.manager.main.core.extensions.ThemeUtils;

import java.util.HashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RenameCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public final ArchiveController controller;

    public final String oldPath;

    public RenameCallback(ArchiveController archiveController, String str) {
        // Arity 1 matches the single String argument of invoke.
        super(1);
        this.controller = archiveController;
        this.oldPath = str;
    }

    @Override
    public Unit invoke(String newPath) {
        Intrinsics.checkNotNullParameter(newPath, "it");
        FileStore fileStore = ThemeUtils.getFileStore(this.controller.activity);
        String oldPath = this.oldPath;
        Intrinsics.checkNotNullParameter(oldPath, "oldPath");
        Intrinsics.checkNotNullParameter(newPath, "newPath");
        // Replace the old path with the renamed one in the stored set
        if (fileStore.getStoredPaths().contains(oldPath)) {
            // Builds a new set from a copy instead of changing the returned one, then stores it.
            // If newPath was already stored, the set still holds it only once.
            HashSet hashSet = new HashSet(fileStore.getStoredPaths());
            hashSet.remove(oldPath);
            hashSet.add(newPath);
            fileStore.setStoredPaths(hashSet);
        }
        // The refresh is posted with runOnUiThread, so this callback can be invoked from a thread
        // other than the UI thread.
        this.controller.activity.runOnUiThread(new DeferredRefresh(this));
        return Unit.INSTANCE;
    }
}
