/*
 * Shows the files and folders of an opened archive through the shared BaseFileAdapter machinery,
 * with one row layout for every item. The constructor prepares a tinted, partly transparent folder
 * icon, a generic file icon, the activity's thumbnail cache and the theme text size, then calls
 * into ThemeUtils to clear the file store and apply the theme. Each bind hands the item and a
 * DecompressedItemClickHandler to the holder. Selection, menus and sorting are turned off by
 * returning zero or false from those hooks.
 */
package app.archive.adapter;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.filemanager.black.theme.R;
import com.ixvoro.filemanager.black.theme.views.MyRecyclerView;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

import app.ui.FileManagerActivity;
import app.files.manager.main.core.extensions.ThemeUtils;
import app.files.manager.main.core.helpers.IconCache;
import app.files.manager.main.core.models.FileListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DecompressionAdapter extends BaseFileAdapter {
    public float textSize;
    public List<FileListItem> items;
    public Drawable fileIcon;
    public Drawable folderIcon;
    public HashMap<String, Drawable> thumbnailCache;

    public DecompressionAdapter(FileManagerActivity fileManagerActivity, List<FileListItem> listItems, MyRecyclerView myRecyclerView, Function1<Object, Unit> itemClick) {
        super(fileManagerActivity, myRecyclerView, null, itemClick);
        this.items = listItems;
        this.thumbnailCache = new HashMap<>();
        Drawable tintedIcon = ThemeUtils.getColoredDrawable(resources, R.drawable.ic_folder_vector, this.tint, 0, 4);
        // Alpha 180 on the 0 to 255 scale leaves the folder icon partly see-through.
        tintedIcon.setAlpha(180);
        this.folderIcon = tintedIcon;
        Drawable drawable = resources.getDrawable(R.drawable.ic_file_generic);
        this.fileIcon = drawable;
        // The map kept after construction is the shared one IconCache returns for this activity.
        this.thumbnailCache = IconCache.getThumbnailCache(this.activity);
        this.textSize = ThemeUtils.getTextSize(fileManagerActivity);
        ThemeUtils.getFileStore(fileManagerActivity).clear();
        ThemeUtils.applyTheme(fileManagerActivity);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view type is ignored: every row uses the same layout.
        return inflateHolder(R.layout.item_decompression_list_file_dir, viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseFileHolder baseFileHolder = (BaseFileHolder) holder;
        FileListItem fileItem = (FileListItem) this.items.get(position);
        baseFileHolder.bind(fileItem, true, false, new DecompressedItemClickHandler(this, fileItem));
        setupHolder(baseFileHolder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        BaseFileHolder baseFileHolder = (BaseFileHolder) holder;
        // Release the row's icon image unless the activity is already going away
        if (!this.activity.isDestroyed() && !this.activity.isFinishing()) {
            View view = baseFileHolder.itemView;
            ImageView imageView = (ImageView) view.findViewById(R.id.item_icon);
            if (imageView != null) {
                // Glide.with throws for a destroyed activity, which is why the check above guards
                // this call.
                Glide.with(this.activity).clear(imageView);
            }
        }
    }

    /**
     * Selection is off for this list: the count is zero, no item is selectable and every key is 0,
     * while the other hooks return neutral values or do nothing.
     */
    @Override
    public int getSelectedCount() {
        return 0;
    }

    @Override
    public void onItemChanged(int position) {
    }

    @Override
    public int getItemPadding(int position) {
        return 0;
    }

    @Override
    public boolean isItemSelectable(int position) {
        return false;
    }

    @Override
    public void onDataRefreshed() {
    }

    @Override
    public Integer getItemKey(int position) {
        return 0;
    }

    @Override
    public int getSortMode() {
        return 0;
    }

    @Override
    public void prepareMenu(Menu menu) {
    }

    @Override
    public void onSelectionCleared() {
    }
}
