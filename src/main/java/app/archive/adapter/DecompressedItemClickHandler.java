/*
 * Implements the row binder as a function of view and position. Everything it shows comes from its
 * item and from the DecompressionAdapter, which supplies tint, text size, icons and the
 * extension-keyed icon cache.
 */
package app.archive.adapter;

import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.filemanager.black.theme.R;

import java.util.Locale;

import app.files.manager.main.core.models.FileListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Fills one row of an archive's listing: the entry's name, its size and its icon.
 */
public final class DecompressedItemClickHandler implements Function2<View, Integer, Unit> {
    public final DecompressionAdapter adapter;
    public final FileListItem item;

    public DecompressedItemClickHandler(DecompressionAdapter adapter, FileListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public Unit invoke(View view, Integer position) {
        TextView name = view.findViewById(R.id.item_name);
        name.setText(item.name);
        name.setTextColor(adapter.tint);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so textSize is taken as pixels.
        name.setTextSize(0, adapter.textSize);
        TextView details = view.findViewById(R.id.item_details);
        // Folders get empty details rather than a count.
        details.setText(item.directory ? "" : Formatter.formatShortFileSize(adapter.activity, item.size));
        details.setTextColor(adapter.tint);
        Drawable icon = adapter.folderIcon;
        // Only files look up an extension. With no dot, lastIndexOf gives -1 and the whole name is
        // used: "Photo.JPG" gives "jpg", "README" gives "readme", and "a." gives an empty
        // extension.
        if (!item.directory) {
            // a file takes the icon cached for its extension, else the generic one
            String extension = item.name.substring(item.name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            icon = adapter.thumbnailCache.containsKey(extension) ? adapter.thumbnailCache.get(extension) : adapter.fileIcon;
        }
        ((ImageView) view.findViewById(R.id.item_icon)).setImageDrawable(icon);
        return Unit.INSTANCE;
    }
}
