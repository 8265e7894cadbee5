/*
 * Binds a list of archive entries to a RecyclerView in one of two layouts: a detailed row with
 * name and details, or a grid cell with the name only. The layout is picked for every item from
 * the current span count of the supplied GridLayoutManager. getItemViewType and onCreateViewHolder
 * agree on the two type values, and onBindViewHolder casts the holder by that same value, so all
 * three must change together. Each bind resets the icon, then either sets a fixed drawable chosen
 * by file extension or has Glide load a thumbnail from the entry's path. Each bound view also gets
 * a click handler that builds a FileProvider content URI and starts a view intent, with any
 * failure ending in a toast.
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

import app.models.ArchiveEntry;
import app.ui.FileManagerActivity;
import app.files.manager.main.core.extensions.ThemeUtils;

import com.ixvoro.filemanager.black.theme.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.io.File;
import java.util.ArrayList;

import kotlin.text.StringsKt;

/**
 * Shows archive entries as detailed rows or as grid cells, choosing the layout from the grid
 * manager's span count. Tapping an entry opens it in an external viewer.
 */
public final class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Activity used for Glide requests, theme lookups, building the FileProvider URI, starting the
     * viewer and showing the toast; binding and clicks all depend on it.
     */
    public final FileManagerActivity context;

    /**
     * Held by reference, not copied, so changes the caller makes to this list are what
     * getItemCount and onBindViewHolder see; adapter positions index straight into it.
     */
    public final ArrayList<ArchiveEntry> items;
    /**
     * May be null; getItemViewType reads its span count on every call instead of storing a mode,
     * so the layout follows the manager's current column count.
     */
    public final GridLayoutManager gridLayoutManager;

    // View type 1 is the detailed list row, 0 the grid cell
    @Override
    public int getItemViewType(int n) {
        // With no manager there is nothing to read the span count from, so the grid cell is used.
        if (this.gridLayoutManager == null) {
            return 0;
        }
        GridLayoutManager gridLayoutManager = this.gridLayoutManager;
        // A single column gives detailed rows and more columns give grid cells.
        // onCreateViewHolder must map the same two values.
        if (gridLayoutManager.getSpanCount() != 1) {
            // For example, a span count of 3 returns 0 here, and onCreateViewHolder then builds a
            // GridViewHolder.
            return 0;
        }
        return 1;
    }

    /**
     * Reads the entry at position n, fills the holder that matches its view type, then replaces
     * the item view's click listener. The cast in each branch holds only because
     * onCreateViewHolder built the holder for that same type value.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        // Captured by the click listener below; it is the same object as the per-branch local,
        // since both are read from position n, so a recycled view opens the entry it was last
        // bound to.
        final ArchiveEntry mMedia = this.items.get(n);
        // Type 1 comes only from a span count of 1; both branches then take the same steps,
        // differing only in the details text, which the grid layout does not have.
        if (viewHolder.getItemViewType() == 1) {
            ArchiveEntry myAudioModel = this.items.get(n);
            DetailedViewHolder detailedViewHolder = (DetailedViewHolder) viewHolder;
            detailedViewHolder.nameText.setText(myAudioModel.name);
            detailedViewHolder.detailsText.setText(myAudioModel.details);
            // Text colour and size are fetched from the theme on every bind, so a theme change
            // shows once rows are rebound; setTextSize with unit 0 takes the value in raw pixels.
            detailedViewHolder.nameText.setTextColor(ThemeUtils.getConfig(this.context).getTextColor());
            detailedViewHolder.nameText.setTextSize(0, ThemeUtils.getTextSize(this.context));
            detailedViewHolder.detailsText.setTextColor(ThemeUtils.getConfig(this.context).getTextColor());
            detailedViewHolder.detailsText.setTextSize(0, ThemeUtils.getTextSize(this.context));
            // A reused row drops the thumbnail load and the icon of the entry it showed before, so a
            // name that matches none of the types below shows the generic icon.
            Glide.with(this.context).clear(detailedViewHolder.iconImage);
            detailedViewHolder.iconImage.setImageResource(R.drawable.ic_file_generic);
            String string = myAudioModel.name;
            // Matching ignores case, so Report.PDF gets the PDF icon; the tests run in order and
            // stop at the first match. Pairs such as .doc and .docx do not collide, because
            // endsWith needs the whole suffix: notes.docx fails the .doc test and matches the next
            // one.
            if (StringsKt.endsWith(string, ".pdf", true)) {
                detailedViewHolder.iconImage.setImageResource(R.drawable.ic_file_pdf);
            } else {
                string = myAudioModel.name;
                if (StringsKt.endsWith(string, ".zip", true)) {
                    detailedViewHolder.iconImage.setImageResource(R.drawable.ic_file_zip);
                } else {
                    string = myAudioModel.name;
                    if (StringsKt.endsWith(string, ".doc", true)) {
                        detailedViewHolder.iconImage.setImageResource(R.drawable.ic_file_doc);
                    } else {
                        string = myAudioModel.name;
                        if (StringsKt.endsWith(string, ".docx", true)) {
                            detailedViewHolder.iconImage.setImageResource(R.drawable.ic_file_doc);
                        } else {
                            string = myAudioModel.name;
                            if (StringsKt.endsWith(string, ".html", true)) {
                                detailedViewHolder.iconImage.setImageResource(R.drawable.ic_file_html);
                            } else {
                                string = myAudioModel.name;
                                if (StringsKt.endsWith(string, ".xls", true)) {
                                    detailedViewHolder.iconImage.setImageResource(R.drawable.ic_file_xls);
                                } else {
                                    string = myAudioModel.name;
                                    if (StringsKt.endsWith(string, ".xlsx", true)) {
                                        detailedViewHolder.iconImage.setImageResource(R.drawable.ic_file_xls);
                                    } else {
                                        string = myAudioModel.name;
                                        if (StringsKt.endsWith(string, ".ppt", true)) {
                                            detailedViewHolder.iconImage.setImageResource(R.drawable.ic_file_ppt);
                                        } else {
                                            string = myAudioModel.name;
                                            if (StringsKt.endsWith(string, ".pptx", true)) {
                                                detailedViewHolder.iconImage.setImageResource(R.drawable.ic_file_ppt);
                                            } else {
                                                string = myAudioModel.name;
                                                if (StringsKt.endsWith(string, ".txt", true)) {
                                                    detailedViewHolder.iconImage.setImageResource(R.drawable.ic_file_txt);
                                                } else {
                                                    string = myAudioModel.name;
                                                    if (StringsKt.endsWith(string, ".rtx", true)) {
                                                        detailedViewHolder.iconImage.setImageResource(R.drawable.ic_file_rtf);
                                                    } else {
                                                        string = myAudioModel.name;
                                                        if (StringsKt.endsWith(string, ".rtf", true)) {
                                                            detailedViewHolder.iconImage.setImageResource(R.drawable.ic_file_rtf);
                                                        } else {
                                                            string = myAudioModel.name;
                                                            if (StringsKt.endsWith(string, ".jpg", true)) {
                                                                // Image types get a thumbnail loaded by Glide from
                                                                // the entry's path, showing the images placeholder
                                                                // until it arrives and cross-fading to the result.
                                                                DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade();
                                                                Glide.with(this.context).load(myAudioModel.path).transition(transitionOptions).placeholder(R.drawable.ic_images).into(detailedViewHolder.iconImage);
                                                            } else {
                                                                string = myAudioModel.name;
                                                                if (StringsKt.endsWith(string, ".jpeg", true)) {
                                                                    DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade();
                                                                    Glide.with(this.context).load(myAudioModel.path).transition(transitionOptions).placeholder(R.drawable.ic_images).into(detailedViewHolder.iconImage);
                                                                } else {
                                                                    string = myAudioModel.name;
                                                                    // The video extensions go through the same thumbnail
                                                                    // request as the image ones, with the same
                                                                    // placeholder.
                                                                    if (StringsKt.endsWith(string, ".mp4", true)) {
                                                                        DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade();
                                                                        Glide.with(this.context).load(myAudioModel.path).transition(transitionOptions).placeholder(R.drawable.ic_images).into(detailedViewHolder.iconImage);
                                                                    } else {
                                                                        string = myAudioModel.name;
                                                                        if (StringsKt.endsWith(string, ".mkv", true)) {
                                                                            DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade();
                                                                            Glide.with(this.context).load(myAudioModel.path).transition(transitionOptions).placeholder(R.drawable.ic_images).into(detailedViewHolder.iconImage);
                                                                        } else {
                                                                            string = myAudioModel.name;
                                                                            if (StringsKt.endsWith(string, ".png", true)) {
                                                                                DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade();
                                                                                Glide.with(this.context).load(myAudioModel.path).transition(transitionOptions).placeholder(R.drawable.ic_images).into(detailedViewHolder.iconImage);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else if (viewHolder.getItemViewType() == 0) {
            // Grid cells show only the name; this holder has no details view to fill.
            ArchiveEntry myAudioModel = this.items.get(n);
            GridViewHolder gridViewHolder = (GridViewHolder) viewHolder;
            gridViewHolder.nameText.setText(myAudioModel.name);
            gridViewHolder.nameText.setTextColor(ThemeUtils.getConfig(this.context).getTextColor());
            gridViewHolder.nameText.setTextSize(0, ThemeUtils.getTextSize(this.context));
            // Clearing first stops a thumbnail still loading for the entry this cell showed before
            // from landing in it after the new icon is set.
            Glide.with(this.context).clear(gridViewHolder.iconImage);
            gridViewHolder.iconImage.setImageResource(R.drawable.ic_file_generic);
            // This extension chain repeats the detailed branch one for one, so a new file type
            // must be added to both chains or the two layouts will show different icons.
            String string = myAudioModel.name;
            if (StringsKt.endsWith(string, ".pdf", true)) {
                gridViewHolder.iconImage.setImageResource(R.drawable.ic_file_pdf);
            } else {
                string = myAudioModel.name;
                if (StringsKt.endsWith(string, ".zip", true)) {
                    gridViewHolder.iconImage.setImageResource(R.drawable.ic_file_zip);
                } else {
                    string = myAudioModel.name;
                    if (StringsKt.endsWith(string, ".doc", true)) {
                        gridViewHolder.iconImage.setImageResource(R.drawable.ic_file_doc);
                    } else {
                        string = myAudioModel.name;
                        if (StringsKt.endsWith(string, ".docx", true)) {
                            gridViewHolder.iconImage.setImageResource(R.drawable.ic_file_doc);
                        } else {
                            string = myAudioModel.name;
                            if (StringsKt.endsWith(string, ".html", true)) {
                                gridViewHolder.iconImage.setImageResource(R.drawable.ic_file_html);
                            } else {
                                string = myAudioModel.name;
                                if (StringsKt.endsWith(string, ".xls", true)) {
                                    gridViewHolder.iconImage.setImageResource(R.drawable.ic_file_xls);
                                } else {
                                    string = myAudioModel.name;
                                    if (StringsKt.endsWith(string, ".xlsx", true)) {
                                        gridViewHolder.iconImage.setImageResource(R.drawable.ic_file_xls);
                                    } else {
                                        string = myAudioModel.name;
                                        if (StringsKt.endsWith(string, ".ppt", true)) {
                                            gridViewHolder.iconImage.setImageResource(R.drawable.ic_file_ppt);
                                        } else {
                                            string = myAudioModel.name;
                                            if (StringsKt.endsWith(string, ".pptx", true)) {
                                                gridViewHolder.iconImage.setImageResource(R.drawable.ic_file_ppt);
                                            } else {
                                                string = myAudioModel.name;
                                                if (StringsKt.endsWith(string, ".txt", true)) {
                                                    gridViewHolder.iconImage.setImageResource(R.drawable.ic_file_txt);
                                                } else {
                                                    string = myAudioModel.name;
                                                    if (StringsKt.endsWith(string, ".rtx", true)) {
                                                        gridViewHolder.iconImage.setImageResource(R.drawable.ic_file_rtf);
                                                    } else {
                                                        string = myAudioModel.name;
                                                        if (StringsKt.endsWith(string, ".rtf", true)) {
                                                            gridViewHolder.iconImage.setImageResource(R.drawable.ic_file_rtf);
                                                        } else {
                                                            string = myAudioModel.name;
                                                            if (StringsKt.endsWith(string, ".jpg", true)) {
                                                                DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade();
                                                                Glide.with(this.context).load(myAudioModel.path).transition(transitionOptions).placeholder(R.drawable.ic_images).into(gridViewHolder.iconImage);
                                                            } else {
                                                                string = myAudioModel.name;
                                                                if (StringsKt.endsWith(string, ".jpeg", true)) {
                                                                    DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade();
                                                                    Glide.with(this.context).load(myAudioModel.path).transition(transitionOptions).placeholder(R.drawable.ic_images).into(gridViewHolder.iconImage);
                                                                } else {
                                                                    string = myAudioModel.name;
                                                                    if (StringsKt.endsWith(string, ".mp4", true)) {
                                                                        DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade();
                                                                        Glide.with(this.context).load(myAudioModel.path).transition(transitionOptions).placeholder(R.drawable.ic_images).into(gridViewHolder.iconImage);
                                                                    } else {
                                                                        string = myAudioModel.name;
                                                                        if (StringsKt.endsWith(string, ".mkv", true)) {
                                                                            DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade();
                                                                            Glide.with(this.context).load(myAudioModel.path).transition(transitionOptions).placeholder(R.drawable.ic_images).into(gridViewHolder.iconImage);
                                                                        } else {
                                                                            string = myAudioModel.name;
                                                                            if (StringsKt.endsWith(string, ".png", true)) {
                                                                                DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade();
                                                                                Glide.with(this.context).load(myAudioModel.path).transition(transitionOptions).placeholder(R.drawable.ic_images).into(gridViewHolder.iconImage);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Set on every bind, for both view types, replacing the listener left from the view's
        // previous entry.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // Any exception here ends in the same toast, for example from getUriForFile when
                // the path lies outside the provider's configured roots, or from startActivity
                // when no app handles the URI.
                try {
                    // No MIME type is set on the intent, so matching relies on the type the
                    // provider reports for the content URI.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setFlags(2);
                    intent.setFlags(1);
                    // The authority is the package name plus .provider, so it must match the
                    // FileProvider declared for this package; the URI wraps the entry's path as a
                    // File.
                    intent.setData(FileProvider.getUriForFile(FileListAdapter.this.context, FileListAdapter.this.context.getPackageName() + ".provider", new File(mMedia.path)));
                    FileListAdapter.this.context.startActivity(intent);
                }
                catch (Exception exception) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(FileListAdapter.this.context, FileListAdapter.this.context.getString(R.string.no_app_found), 0).show();
                }
            }
        });
    }

    /**
     * Stores the activity, the entry list and the optional layout manager; no views are inflated
     * here, because each holder inflates its own layout from its parent's context.
     */
    public FileListAdapter(FileManagerActivity fileManagerActivity, ArrayList<ArchiveEntry> arrayList, GridLayoutManager gridLayoutManager) {
        this.context = fileManagerActivity;
        this.items = arrayList;
        // Null is accepted; getItemViewType then always returns 0, so every item is shown as a
        // grid cell.
        this.gridLayoutManager = gridLayoutManager;
        // Result is never used
        LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        // Read live from items, so an empty list shows nothing and onBindViewHolder is never
        // called.
        return this.items.size();
    }

    /**
     * Type 1 from getItemViewType builds a detailed row; any other value, which is 0 in practice,
     * falls back to a grid cell.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        if (n == 1) {
            // The parent is passed so the holder can inflate with the RecyclerView's context and
            // layout params.
            return new DetailedViewHolder(viewGroup);
        }
        return new GridViewHolder(viewGroup);
    }

    /**
     * Holds the views of a detailed row: the name, the details text and the icon that
     * onBindViewHolder resets and fills on every bind.
     */
    public static final class DetailedViewHolder
    extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView iconImage;
        /**
         * Only the detailed layout has this view; grid binds never touch it.
         */
        public TextView detailsText;

        public DetailedViewHolder(ViewGroup viewGroup) {
            // Inflating with attachToRoot false lets RecyclerView attach the view itself, while
            // the parent still supplies the layout params.
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.archive_detailed_items, viewGroup, false));
            // Views are looked up once per holder so later binds reuse the references; a layout
            // without these ids would leave the fields null and fail on the first bind.
            this.nameText = (TextView)this.itemView.findViewById(R.id.audioName);
            this.iconImage = (ImageView)this.itemView.findViewById(R.id.audioFile);
            this.detailsText = (TextView)this.itemView.findViewById(R.id.item_details);
        }
    }

    /**
     * Holds the name and icon of a grid cell; it uses the same ids as the detailed row, so both
     * layouts must define them.
     */
    public static final class GridViewHolder
    extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView iconImage;

        public GridViewHolder(ViewGroup viewGroup) {
            // Inflated from the grid layout with attachToRoot false, as for the detailed row.
            super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.archive_grid_item, viewGroup, false));
            this.nameText = (TextView)this.itemView.findViewById(R.id.audioName);
            this.iconImage = (ImageView)this.itemView.findViewById(R.id.audioFile);
        }
    }

}
