/*
 * Lists audio items in a RecyclerView in the same way as the archive list: a detailed row with
 * name and details when the GridLayoutManager has one span, otherwise a grid cell with the name
 * only, both reusing the archive row layouts and showing the audio icon. Each bind reads the text
 * size from ThemeUtils into a shared field and the text color from the theme config, then applies
 * them to the row's views. Tapping a row sends a view intent with a FileProvider content URI for
 * the item's path, and shows a fixed toast if that throws.
 */
package app.archive.adapter;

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
import app.models.AudioItem;

public final class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Last text size read from ThemeUtils; every bind overwrites it before use, so it only carries
     * the value for the row being bound.
     */
    public float textSize;
    public final GridLayoutManager layoutManager;
    /**
     * The caller's list, held by reference; the item count and every bind read it directly.
     */
    public final ArrayList<AudioItem> items;
    public final FileManagerActivity activity;

    public AudioAdapter(FileManagerActivity context, ArrayList<AudioItem> arrayList, GridLayoutManager gridLayoutManager) {
        this.activity = context;
        this.items = arrayList;
        this.layoutManager = gridLayoutManager;
        LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 1 gives the detailed holder; every other type falls to the grid holder.
        return viewType == 1 ? new AudioAdapter.AudioDetailedHolder(viewGroup) : new AudioAdapter.AudioGridHolder(viewGroup);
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
        Object item = this.items.get(position);
        // Captured by the click listener below; a tap uses the path of the item bound here, so a
        // row must be rebound after its item changes.
        AudioItem audioItem = (AudioItem) item;
        ImageView imageView;
        if (holder.getItemViewType() == 1) {
            // Read again on every bind, so a text size change in ThemeUtils shows on rows as they
            // are bound again.
            this.textSize = ThemeUtils.getTextSize(this.activity);
            Object current = this.items.get(position);
            AudioItem currentItem = (AudioItem) current;
            AudioAdapter.AudioDetailedHolder detailedHolder = (AudioAdapter.AudioDetailedHolder) holder;
            TextView nameForText = detailedHolder.nameView;
            nameForText.setText(currentItem.name);
            TextView nameForColor = detailedHolder.nameView;
            nameForColor.setTextColor(ThemeUtils.getConfig(this.activity).getTextColor());
            TextView nameForSize = detailedHolder.nameView;
            nameForSize.setTextSize(0, this.textSize);
            TextView detailsForText = detailedHolder.detailsView;
            detailsForText.setText(currentItem.details);
            TextView detailsForColor = detailedHolder.detailsView;
            detailsForColor.setTextColor(ThemeUtils.getConfig(this.activity).getTextColor());
            TextView detailsForSize = detailedHolder.detailsView;
            detailsForSize.setTextSize(0, this.textSize);
            imageView = detailedHolder.iconView;
            imageView.setImageResource(R.drawable.ic_audios);
        } else if (holder.getItemViewType() == 0) {
            this.textSize = ThemeUtils.getTextSize(this.activity);
            Object current = this.items.get(position);
            AudioItem currentItem = (AudioItem) current;
            AudioAdapter.AudioGridHolder gridHolder = (AudioAdapter.AudioGridHolder) holder;
            TextView nameForText = gridHolder.nameView;
            nameForText.setText(currentItem.name);
            TextView nameForColor = gridHolder.nameView;
            nameForColor.setTextColor(ThemeUtils.getConfig(this.activity).getTextColor());
            TextView nameForSize = gridHolder.nameView;
            nameForSize.setTextSize(0, this.textSize);
            imageView = gridHolder.iconView;
            imageView.setImageResource(R.drawable.ic_audios);
        }
        // Open the audio file in an external player through the app's file provider
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setFlags(2);
                    intent.setFlags(1);
                    // The authority is the package name plus ".provider"; a file the provider does
                    // not cover makes getUriForFile throw, which lands in the same catch as a
                    // missing viewer app.
                    intent.setData(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider",
                            new File(audioItem.path)));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // Any exception from building the URI or starting the activity shows this
                    // fixed text.
                    Toast.makeText(activity, "No app found to handle this type of file!!", 0).show();
                }
            }
        });
    }

    /**
     * Detailed holder built from the archive detailed layout; the name, details and icon views are
     * found once, at creation.
     */
    public static final class AudioDetailedHolder extends RecyclerView.ViewHolder {
        public TextView detailsView;
        public TextView nameView;
        public ImageView iconView;

        public AudioDetailedHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.archive_detailed_items, parent, false));
            View view = this.itemView;
            this.nameView = (TextView) view.findViewById(R.id.audioName);
            this.iconView = (ImageView) view.findViewById(R.id.audioFile);
            this.detailsView = (TextView) view.findViewById(R.id.item_details);
        }
    }

    /**
     * Grid holder built from the archive grid layout, holding only the name and icon views.
     */
    public static final class AudioGridHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;

        public AudioGridHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.archive_grid_item, parent, false));
            View view = this.itemView;
            this.nameView = (TextView) view.findViewById(R.id.audioName);
            this.iconView = (ImageView) view.findViewById(R.id.audioFile);
        }
    }
}
