/*
 * Adapts a list of FileListItem rows to a RecyclerView and keys each row by the hash of its path,
 * so the base adapter's selection set can follow rows across reloads. Binding fills the row's
 * name, details and icon, then lets the base class paint the selection state. The selection
 * decides which action items prepareMenu shows. actionItemPressed runs the chosen item after a
 * dialog and hands deletion to SelectedItemsRemover and extraction to ZipArchiveLoader. fileItems
 * is filled from outside, and nothing here redraws the list until refreshList or another notify
 * runs.
 */
package app.archive.adapter;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.filemanager.black.theme.R;
import com.ixvoro.filemanager.black.theme.views.FastScroller;
import com.ixvoro.filemanager.black.theme.views.MyRecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.files.manager.main.core.extensions.ThemeUtils;
import app.files.manager.main.core.interfaces.AdHandler;
import app.files.manager.main.core.models.FileDirItem;
import app.files.manager.main.core.models.FileListItem;
import app.ui.FileManagerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The storage list: a folder's files and folders, keyed by path hash. A long press selects rows;
 * the selection can be renamed, deleted or, for zips, decompressed.
 */
public final class ArchiveController extends BaseFileAdapter {
    /**
     * Rows in display order: position i is row i. Each row's key is path.hashCode(), the same
     * value that getItem and getSelectedItems look up.
     */
    public final ArrayList<FileListItem> fileItems = new ArrayList<>();
    /**
     * The screen that reloads the folder and deletes removed items.
     */
    public AdHandler adHandler;
    public final Drawable folderIcon;
    public final Drawable fileIcon;

    public ArchiveController(FileManagerActivity activity, MyRecyclerView recyclerView, FastScroller fastScroller, Function1<Object, Unit> itemClick) {
        super(activity, recyclerView, fastScroller, itemClick);
        // Alpha 0 is ignored because defaults has bit 4 set: (4 & 4) != 0, so the tinted folder
        // icon is drawn at alpha 255.
        this.folderIcon = ThemeUtils.getColoredDrawable(resources, R.drawable.ic_folder_vector, tint, 0, 4);
        this.fileIcon = resources.getDrawable(R.drawable.ic_file_generic);
    }

    @Override
    public int getItemCount() {
        return fileItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(R.layout.item_decompression_list_file_dir, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final FileListItem item = fileItems.get(position);
        BaseFileHolder fileHolder = (BaseFileHolder) holder;
        fileHolder.bind(item, true, true, (view, row) -> {
            TextView name = view.findViewById(R.id.item_name);
            name.setText(item.name);
            name.setTextColor(tint);
            TextView details = view.findViewById(R.id.item_details);
            // Folders show children through the items plural resource, which picks its form from
            // that same count. Files show size in short form.
            details.setText(item.directory ? resources.getQuantityString(R.plurals.items, item.children, item.children)
                    : Formatter.formatShortFileSize(activity, item.size));
            details.setTextColor(tint);
            ((ImageView) view.findViewById(R.id.item_icon)).setImageDrawable(item.directory ? folderIcon : fileIcon);
            return Unit.INSTANCE;
        });
        // Runs after bind so the row's background and padding match the current selection; without
        // it a recycled view could keep another row's highlight.
        setupHolder(fileHolder);
    }

    /**
     * Linear search by key. Returns the first item whose path hash matches, or null when no row
     * has it, for example after a reload without that path.
     */
    public FileDirItem getItem(int key) {
        for (FileListItem item : fileItems) {
            if (item.path.hashCode() == key) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the selected rows in list order, not in the order they were picked. Keys whose row
     * is no longer in fileItems are skipped.
     */
    public ArrayList<FileListItem> getSelectedItems() {
        ArrayList<FileListItem> selected = new ArrayList<>();
        for (FileListItem item : fileItems) {
            if (selectedPositions.contains(item.path.hashCode())) {
                selected.add(item);
            }
        }
        return selected;
    }

    /**
     * Ends the selection and redraws every row.
     */
    public void refreshList() {
        // The selection is cleared before notifying, so every row rebinds unselected.
        // onSelectionCleared then rebuilds the menu, and onDataRefreshed refreshes the fast
        // scroller.
        selectedPositions.clear();
        onSelectionCleared();
        notifyDataSetChanged();
        onDataRefreshed();
    }

    @Override
    public int getSelectedCount() {
        return selectedPositions.size();
    }

    @Override
    public void onItemChanged(int position) {
        notifyItemChanged(position);
    }

    @Override
    public int getItemPadding(int position) {
        return 0;
    }

    @Override
    public boolean isItemSelectable(int position) {
        // Rejects positions outside fileItems, including the -1 that getBindingAdapterPosition
        // gives for a row no longer bound, so toggleSelection never reads past the list.
        return position >= 0 && position < fileItems.size();
    }

    @Override
    public void onDataRefreshed() {
        if (fastScroller != null) {
            fastScroller.refresh();
        }
    }

    @Override
    public Integer getItemKey(int position) {
        return fileItems.get(position).path.hashCode();
    }

    /**
     * The screen lists folders first, then by name.
     */
    @Override
    public int getSortMode() {
        return 0;
    }

    @Override
    public void prepareMenu(Menu menu) {
        boolean zip = false;
        for (FileListItem item : getSelectedItems()) {
            zip |= ZipFileFilter.instance.invoke(item.path);
        }
        // Any selected zip shows decompress, even beside non-zips. Example: with two items
        // selected, one of them a zip, rename is hidden while delete and decompress are shown.
        menu.findItem(R.id.cab_rename).setVisible(getSelectedCount() == 1);
        menu.findItem(R.id.cab_delete).setVisible(getSelectedCount() > 0);
        menu.findItem(R.id.cab_decompress).setVisible(zip);
    }

    @Override
    public void onSelectionCleared() {
        activity.invalidateOptionsMenu();
    }

    /**
     * Runs a menu item of the selection, each behind its dialog.
     */
    public void actionItemPressed(int id) {
        if (id == R.id.cab_rename) {
            // Takes the first selected item; prepareMenu shows rename only when exactly one item
            // is selected.
            showRenameDialog(getSelectedItems().get(0));
        } else if (id == R.id.cab_delete) {
            confirm(R.string.delete_confirmation, new SelectedItemsRemover(this));
        } else if (id == R.id.cab_decompress) {
            confirm(R.string.decompress_confirmation, new ZipArchiveLoader(this));
        }
    }

    /**
     * The action only ever receives true, and only from the positive button; choosing no or
     * dismissing the dialog never calls it.
     */
    private void confirm(int message, Function1<Boolean, Unit> action) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.yes, (dialog, which) -> action.invoke(true))
                .setNegativeButton(R.string.no, null)
                .show();
    }

    private void showRenameDialog(final FileListItem item) {
        final EditText input = new EditText(activity);
        input.setId(R.id.rename_value);
        input.setText(item.name);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rename)
                .setView(input)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    File source = new File(item.path);
                    File target = new File(source.getParent(), input.getText().toString());
                    // A name already taken is refused before renameTo is tried. Either a taken
                    // name or a failed rename ends in the rename_failed toast, shown short because
                    // defaults has bit 2.
                    if (!target.exists() && source.renameTo(target)) {
                        // RenameCallback gets the old path here and the new one through invoke,
                        // and only after the rename on disk has succeeded.
                        new RenameCallback(this, item.path).invoke(target.getPath());
                    } else {
                        ThemeUtils.showToast(activity, R.string.rename_failed, 0, 2);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
