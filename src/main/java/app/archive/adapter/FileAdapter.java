/*
 * Shows archive entries in a RecyclerView as either grid cells or detailed list rows, and opens an
 * entry's file in another app when it is tapped. The layout is picked from the span count of the
 * GridLayoutManager it is given: getItemViewType reports it, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder casts back to that holder. Binding fills in the name text,
 * picks an icon from the file extension and applies the theme's text colour and size. The entry
 * list belongs to the caller and is read by position on each bind.
 */
package app.archive.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.models.ArchiveEntry;
import app.ui.FileManagerActivity;
import app.files.manager.main.core.extensions.ThemeUtils;

import com.ixvoro.filemanager.black.theme.R;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for theme lookups, for the FileProvider URI, for starting the viewer and for the error
     * toast.
     */
    public final FileManagerActivity activity;
    /**
     * Read by index only; its size is the item count, so the caller must notify the adapter after
     * changing it.
     */
    public final ArrayList<ArchiveEntry> items;
    /**
     * May be null, in which case every item uses the grid layout.
     */
    public final GridLayoutManager layoutManager;

    /**
     * List-row holder: name, icon and an extra details line.
     */
    public static final class DetailedHolder extends RecyclerView.ViewHolder {
        public TextView detailsText;
        public ImageView iconView;
        public TextView nameText;

        public DetailedHolder(ViewGroup viewGroup) {
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.archive_detailed_items, viewGroup, false));
            this.nameText = (TextView) this.itemView.findViewById(R.id.audioName);
            this.iconView = (ImageView) this.itemView.findViewById(R.id.audioFile);
            this.detailsText = (TextView) this.itemView.findViewById(R.id.item_details);
        }
    }

    /**
     * Grid-cell holder: name and icon only, with no details view.
     */
    public static final class GridHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameText;

        public GridHolder(ViewGroup viewGroup) {
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.archive_grid_item, viewGroup, false));
            this.nameText = (TextView) this.itemView.findViewById(R.id.audioName);
            this.iconView = (ImageView) this.itemView.findViewById(R.id.audioFile);
        }
    }

    public FileAdapter(FileManagerActivity fileManagerActivity, ArrayList<ArchiveEntry> arrayList, GridLayoutManager gridLayoutManager) {
        Intrinsics.checkNotNullParameter(fileManagerActivity, "context");
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        this.activity = fileManagerActivity;
        this.items = arrayList;
        this.layoutManager = gridLayoutManager;
        // The inflater is only checked for null and then dropped; the holders fetch their own
        // inflater from the parent's context.
        Intrinsics.checkNotNullExpressionValue(LayoutInflater.from(fileManagerActivity), "LayoutInflater.from(context)");
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        GridLayoutManager gridLayoutManager = this.layoutManager;
        // Type 1 (detailed) only when a layout manager exists with exactly one span; a null
        // manager or, say, 3 spans gives 0 (grid).
        return (gridLayoutManager == null || gridLayoutManager.getSpanCount() != 1) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // This entry is captured by the click listener below, so a tap opens the entry that was
        // bound at this position.
        Object item = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "arrayList[position]");
        final ArchiveEntry archiveEntry = (ArchiveEntry) item;
        // The type stored on the holder at creation is used rather than a fresh layout check, so
        // the casts below match the holder's real class.
        int viewType = holder.getItemViewType();
        // Files with an unknown extension keep the layout's default icon
        icon:
        {
            if (viewType != 1) {
                if (viewType == 0) {
                    Object gridItem = this.items.get(position);
                    Intrinsics.checkNotNullExpressionValue(gridItem, "arrayList[position]");
                    ArchiveEntry entry = (ArchiveEntry) gridItem;
                    GridHolder gridHolder = (GridHolder) holder;
                    TextView nameView = gridHolder.nameText;
                    Intrinsics.checkNotNull(nameView);
                    nameView.setText(entry.name);
                    nameView = gridHolder.nameText;
                    Intrinsics.checkNotNull(nameView);
                    nameView.setTextColor(ThemeUtils.getConfig(this.activity).getTextColor());
                    nameView = gridHolder.nameText;
                    Intrinsics.checkNotNull(nameView);
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the theme's text size is applied as
                    // raw pixels.
                    nameView.setTextSize(0, ThemeUtils.getTextSize(this.activity));
                    String name = entry.name;
                    Intrinsics.checkNotNullExpressionValue(name, "myAudioModel.name");
                    int iconRes;
                    // Matching ignores case and the first matching branch wins, e.g. "Report.PDF"
                    // gets the pdf icon and "notes.TXT" gets the txt icon.
                    if (StringsKt.endsWith(name, ".pdf", true)) {
                        iconRes = R.drawable.ic_file_pdf;
                    } else if (StringsKt.endsWith(name, ".doc", true) || StringsKt.endsWith(name, ".docx", true)) {
                        iconRes = R.drawable.ic_file_doc;
                    } else if (StringsKt.endsWith(name, ".html", true)) {
                        iconRes = R.drawable.ic_file_html;
                    } else if (StringsKt.endsWith(name, ".xls", true) || StringsKt.endsWith(name, ".xlsx", true)) {
                        iconRes = R.drawable.ic_file_xls;
                    } else if (StringsKt.endsWith(name, ".ppt", true) || StringsKt.endsWith(name, ".pptx", true)) {
                        iconRes = R.drawable.ic_file_ppt;
                    } else if (StringsKt.endsWith(name, ".txt", true)) {
                        iconRes = R.drawable.ic_file_txt;
                    } else if (StringsKt.endsWith(name, ".rtx", true) || StringsKt.endsWith(name, ".rtf", true)) {
                        iconRes = R.drawable.ic_file_rtf;
                    } else {
                        // Leaves the icon block without calling setImageResource, so the icon view
                        // is left as it already is.
                        break icon;
                    }
                    ImageView imageView = gridHolder.iconView;
                    Intrinsics.checkNotNull(imageView);
                    imageView.setImageResource(iconRes);
                }
            } else {
                // Besides what the grid branch sets, this branch also fills the details text and
                // gives it the same theme colour and size as the name.
                Object detailedItem = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(detailedItem, "arrayList[position]");
                ArchiveEntry entry = (ArchiveEntry) detailedItem;
                DetailedHolder detailedHolder = (DetailedHolder) holder;
                TextView nameView = detailedHolder.nameText;
                Intrinsics.checkNotNull(nameView);
                nameView.setText(entry.name);
                TextView detailsView = detailedHolder.detailsText;
                Intrinsics.checkNotNull(detailsView);
                detailsView.setText(entry.details);
                nameView = detailedHolder.nameText;
                Intrinsics.checkNotNull(nameView);
                nameView.setTextColor(ThemeUtils.getConfig(this.activity).getTextColor());
                nameView = detailedHolder.nameText;
                Intrinsics.checkNotNull(nameView);
                nameView.setTextSize(0, ThemeUtils.getTextSize(this.activity));
                detailsView = detailedHolder.detailsText;
                Intrinsics.checkNotNull(detailsView);
                detailsView.setTextColor(ThemeUtils.getConfig(this.activity).getTextColor());
                detailsView = detailedHolder.detailsText;
                Intrinsics.checkNotNull(detailsView);
                detailsView.setTextSize(0, ThemeUtils.getTextSize(this.activity));
                String name = entry.name;
                Intrinsics.checkNotNullExpressionValue(name, "myAudioModel.name");
                int iconRes;
                // Same extension-to-icon table as the grid branch, so a change to one should be
                // made to the other.
                if (StringsKt.endsWith(name, ".pdf", true)) {
                    iconRes = R.drawable.ic_file_pdf;
                } else if (StringsKt.endsWith(name, ".doc", true) || StringsKt.endsWith(name, ".docx", true)) {
                    iconRes = R.drawable.ic_file_doc;
                } else if (StringsKt.endsWith(name, ".html", true)) {
                    iconRes = R.drawable.ic_file_html;
                } else if (StringsKt.endsWith(name, ".xls", true) || StringsKt.endsWith(name, ".xlsx", true)) {
                    iconRes = R.drawable.ic_file_xls;
                } else if (StringsKt.endsWith(name, ".ppt", true) || StringsKt.endsWith(name, ".pptx", true)) {
                    iconRes = R.drawable.ic_file_ppt;
                } else if (StringsKt.endsWith(name, ".txt", true)) {
                    iconRes = R.drawable.ic_file_txt;
                } else if (StringsKt.endsWith(name, ".rtx", true) || StringsKt.endsWith(name, ".rtf", true)) {
                    iconRes = R.drawable.ic_file_rtf;
                } else {
                    break icon;
                }
                ImageView imageView = detailedHolder.iconView;
                Intrinsics.checkNotNull(imageView);
                imageView.setImageResource(iconRes);
            }
        }
        // Set on every bind, so a recycled view's old listener is replaced by one for its current
        // entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setFlags(2);
                    intent.setFlags(1);
                    FileManagerActivity fileManagerActivity = FileAdapter.this.activity;
                    // The authority is the package name plus ".provider"; getUriForFile throws if
                    // the path is not under that provider's configured paths, and the catch below
                    // handles that.
                    intent.setData(FileProvider.getUriForFile(fileManagerActivity, FileAdapter.this.activity.getPackageName() + ".provider", new File(archiveEntry.path)));
                    FileAdapter.this.activity.startActivity(intent);
                } catch (Exception exception) {
                    Activity context = FileAdapter.this.activity;
                    Toast.makeText(context, context.getString(R.string.no_app_found), 0).show();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Type 1 gets the detailed row and every other value gets the grid cell, matching what
        // getItemViewType returns.
        return i == 1 ? new DetailedHolder(viewGroup) : new GridHolder(viewGroup);
    }
}
