/*
 * Shows a list of archive entries in a RecyclerView, either as a detailed row with name and
 * details or as a grid cell with the name only, chosen from the span count of the given
 * GridLayoutManager. Both row kinds take their text color and size from ThemeUtils for the
 * activity and show the same zip icon. Tapping a row asks another app to view the entry's file
 * through a content URI from the app's FileProvider, and a toast is shown when that fails. The
 * adapter holds the caller's list by reference, so changes to that list must be followed by the
 * usual adapter notifications.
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

import com.ixvoro.filemanager.black.theme.R;

import java.io.File;
import java.util.ArrayList;

import app.ui.FileManagerActivity;
import app.files.manager.main.core.extensions.ThemeUtils;
import app.models.ArchiveEntry;

public final class ArchiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final GridLayoutManager layoutManager;
    /**
     * The list passed in, not a copy; the positions given to the adapter index straight into it.
     */
    public final ArrayList<ArchiveEntry> items;
    public final FileManagerActivity activity;

    public ArchiveAdapter(FileManagerActivity fileManagerActivity, ArrayList<ArchiveEntry> arrayList, GridLayoutManager gridLayoutManager) {
        this.activity = fileManagerActivity;
        this.items = arrayList;
        this.layoutManager = gridLayoutManager;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 1 builds the detailed holder; any other value, including the grid type 0,
        // builds the grid holder.
        return viewType == 1 ? new ArchiveDetailedHolder(viewGroup) : new ArchiveGridHolder(viewGroup);
    }

    @Override
    public int getItemViewType(int position) {
        GridLayoutManager gridLayoutManager = this.layoutManager;
        // A missing layout manager falls back to the grid type (0). Only a manager whose span count
        // equals 1 selects the detailed type (1).
        return (gridLayoutManager == null || gridLayoutManager.getSpanCount() != 1) ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry read here is captured by the click listener below, so a tap opens the path of
        // the entry bound at this time until the row is bound again.
        Object item = this.items.get(position);
        ArchiveEntry archiveEntry = (ArchiveEntry) item;
        ImageView imageView;
        // getItemViewType only returns 0 or 1, so one of the two branches runs; only the detailed
        // branch fills the details text.
        if (holder.getItemViewType() == 1) {
            Object current = this.items.get(position);
            ArchiveEntry currentEntry = (ArchiveEntry) current;
            ArchiveAdapter.ArchiveDetailedHolder detailedHolder = (ArchiveAdapter.ArchiveDetailedHolder) holder;
            TextView nameForText = detailedHolder.nameView;
            nameForText.setText(currentEntry.name);
            TextView detailsForText = detailedHolder.detailsView;
            detailsForText.setText(currentEntry.details);
            TextView nameForColor = detailedHolder.nameView;
            nameForColor.setTextColor(ThemeUtils.getConfig(this.activity).getTextColor());
            TextView nameForSize = detailedHolder.nameView;
            nameForSize.setTextSize(0, ThemeUtils.getTextSize(this.activity));
            TextView detailsForColor = detailedHolder.detailsView;
            detailsForColor.setTextColor(ThemeUtils.getConfig(this.activity).getTextColor());
            TextView detailsForSize = detailedHolder.detailsView;
            detailsForSize.setTextSize(0, ThemeUtils.getTextSize(this.activity));
            imageView = detailedHolder.iconView;
            imageView.setImageResource(R.drawable.ic_file_zip);
        } else if (holder.getItemViewType() == 0) {
            Object current = this.items.get(position);
            ArchiveEntry currentEntry = (ArchiveEntry) current;
            ArchiveAdapter.ArchiveGridHolder gridHolder = (ArchiveAdapter.ArchiveGridHolder) holder;
            TextView nameForText = gridHolder.nameView;
            nameForText.setText(currentEntry.name);
            TextView nameForColor = gridHolder.nameView;
            nameForColor.setTextColor(ThemeUtils.getConfig(this.activity).getTextColor());
            TextView nameForSize = gridHolder.nameView;
            nameForSize.setTextSize(0, ThemeUtils.getTextSize(this.activity));
            imageView = gridHolder.iconView;
            imageView.setImageResource(R.drawable.ic_file_zip);
        }
        // Open the extracted file in an external viewer through the app's file provider
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setFlags(2);
                    intent.setFlags(1);
                    // The authority is the package name plus ".provider", so the provider must be
                    // declared with that authority and cover the entry's folder; otherwise
                    // getUriForFile throws and the catch shows the toast.
                    intent.setData(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(archiveEntry.path)));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // Any exception, whether from building the URI or from no activity taking the
                    // intent, ends in the same no_app_found toast.
                    Activity context = activity;
                    Toast.makeText(context, context.getString(R.string.no_app_found), 0).show();
                }
            }
        });
    }

    /**
     * Holder used when there is one span: inflates archive_detailed_items without attaching it and
     * keeps the name, details and icon views so binding skips repeated lookups.
     */
    public static final class ArchiveDetailedHolder extends RecyclerView.ViewHolder {
        public TextView detailsView;
        public TextView nameView;
        public ImageView iconView;

        public ArchiveDetailedHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.archive_detailed_items, parent, false));
            View view = this.itemView;
            this.nameView = (TextView) view.findViewById(R.id.audioName);
            this.iconView = (ImageView) view.findViewById(R.id.audioFile);
            this.detailsView = (TextView) view.findViewById(R.id.item_details);
        }
    }

    /**
     * Holder for grid spans: the same lookups as the detailed holder, but from archive_grid_item
     * and with no details view.
     */
    public static final class ArchiveGridHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public ArchiveGridHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.archive_grid_item, parent, false));
            View view = this.itemView;
            this.nameView = (TextView) view.findViewById(R.id.audioName);
            this.iconView = (ImageView) view.findViewById(R.id.audioFile);
        }
    }
}
