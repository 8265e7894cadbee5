/*
 * Runs after a yes/no confirmation and drops the selected items from the controller's list. Each
 * selection key is matched against path hashes: the item's path is removed from the activity's
 * FileStore, and the first list item whose path hash equals the key gives the index to remove.
 * Indices are sorted from highest to lowest, the adapter is notified for each row, the list is
 * refreshed and the ad handler gets the removed items before the backing list entries are finally
 * deleted.
 */
package app.archive.adapter;

import com.ixvoro.filemanager.black.theme.views.FastScroller;

import java.util.ArrayList;
import java.util.Iterator;

import app.files.manager.main.core.extensions.ThemeUtils;
import app.files.manager.main.core.helpers.FileStore;
import app.files.manager.main.core.interfaces.AdHandler;
import app.files.manager.main.core.models.FileDirItem;
import app.files.manager.main.core.models.FileListItem;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectedItemsRemover extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final ArchiveController controller;

    public SelectedItemsRemover(ArchiveController controller) {
        super(1);
        this.controller = controller;
    }

    @Override
    public Unit invoke(Boolean confirmed) {
        if (confirmed) {
            ArrayList<FileListItem> removedItems = new ArrayList<>(this.controller.selectedPositions.size());
            ArrayList<Integer> positions = new ArrayList<>();
            Iterator<Integer> it = this.controller.selectedPositions.iterator();
            while (it.hasNext()) {
                int key = ((Number) it.next()).intValue();
                FileStore fileStore = ThemeUtils.getFileStore(this.controller.activity);
                FileDirItem item = this.controller.getItem(key);
                String path;
                // A missing item or path is passed to removePath as the empty string rather than
                // null.
                if (item == null || (path = item.path) == null) {
                    path = "";
                }
                fileStore.removePath(path);
                // Find the list index of the item whose path hash is the selection key
                Iterator<FileListItem> itemIterator = this.controller.fileItems.iterator();
                // index counts the list positions walked; keys that match the items at 1 and 4
                // yield positions [1, 4], which the sort below turns into [4, 1].
                int index = 0;
                while (true) {
                    if (itemIterator.hasNext()) {
                        // If two paths share a hash, the loop stops at the first, so only that
                        // item is removed for this key.
                        if (itemIterator.next().path.hashCode() == key) {
                            break;
                        }
                        index++;
                    } else {
                        // No match gives -1, and that key adds neither an index nor a removed
                        // item.
                        index = -1;
                        break;
                    }
                }
                if (index != -1) {
                    positions.add(Integer.valueOf(index));
                    removedItems.add(this.controller.fileItems.get(index));
                }
            }
            // Highest positions first so the remaining indices stay valid while removing
            CollectionsKt.sortWith(positions, ComparisonsKt.reverseOrder());
            ArchiveController controller = this.controller;
            for (Number number : positions) {
                int position = number.intValue();
                controller.notifyItemRemoved(position);
            }
            controller.refreshList();
            FastScroller fastScroller = controller.fastScroller;
            if (fastScroller != null) {
                fastScroller.refresh();
            }
            AdHandler adHandler = this.controller.adHandler;
            if (adHandler != null) {
                adHandler.onItemsRemoved(removedItems);
            }
            // The unboxed int makes this call remove(int), deleting by index rather than searching
            // for an equal Integer value.
            for (int position : positions) {
                this.controller.fileItems.remove(position);
            }
        }
        return Unit.INSTANCE;
    }
}
