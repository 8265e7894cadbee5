/*
 * Adapts a list of MediaItem images to a RecyclerView whose GridLayoutManager picks the row style.
 * A single span gives detailed rows; any other span count, or no manager, gives grid cells. Each
 * bind fills the name and any details with the theme's text colour and size, loads the thumbnail
 * through Glide and attaches a click that opens the image. The list is held as given, so its owner
 * must notify after changing it.
 */
package app.files.manager.main.lib.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvoro.filemanager.black.theme.R;
import com.ixvoro.filemanager.black.theme.activities.ImageViewerActivity;

import java.util.ArrayList;

import app.files.manager.main.core.extensions.ThemeUtils;
import app.files.manager.main.lib.models.MediaItem;
import app.ui.FileManagerActivity;

/**
 * Lists images as detailed rows (one column) or as grid cells, each with its thumbnail. Tapping
 * an image opens it in ImageViewerActivity.
 */
public final class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FileManagerActivity activity;
    public final ArrayList<MediaItem> items;
    public final GridLayoutManager layoutManager;

    public ImagesAdapter(FileManagerActivity activity, ArrayList<MediaItem> items, GridLayoutManager layoutManager) {
        this.activity = activity;
        this.items = items;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: span count 1 gives type 1 and the detailed layout, while span count 3 gives 0
        // and the grid layout. A changed span count changes the type, so holders of the old layout
        // are not reused for the new one.
        return (layoutManager == null || layoutManager.getSpanCount() != 1) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.archive_detailed_items : R.layout.archive_grid_item;
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MediaItem item = items.get(position);
        TextView name = holder.itemView.findViewById(R.id.audioName);
        name.setText(item.name);
        // The config is read on each bind, so colour changes appear as rows rebind.
        name.setTextColor(ThemeUtils.getConfig(activity).getTextColor());
        name.setTextSize(0, ThemeUtils.getTextSize(activity));
        TextView details = holder.itemView.findViewById(R.id.item_details);
        // Only layouts with an item_details view show details. For the other layout findViewById
        // returns null, and the details are skipped.
        if (details != null) {
            details.setText(item.details);
            details.setTextColor(ThemeUtils.getConfig(activity).getTextColor());
            details.setTextSize(0, ThemeUtils.getTextSize(activity));
        }
        ImageView icon = holder.itemView.findViewById(R.id.audioFile);
        // Glide loads the path off the main thread and shows ic_images until it is done. Loading
        // into a recycled view replaces that view's earlier request.
        Glide.with(activity).load(item.path).placeholder(R.drawable.ic_images).into(icon);
        // Each bind sets a new listener that holds this row's item, so a recycled view opens the
        // image it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ImageViewerActivity.class);
                intent.putExtra("ImagePath", item.path);
                intent.putExtra("value", true);
                activity.startActivity(intent);
            }
        });
    }
}
