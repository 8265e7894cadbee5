/*
 * Sets up the downloads list on the holder's outer activity. It fixes the list size and adds a
 * grey grid divider. It then shows the empty-state view with the folder image when the download
 * folder has no files, or hides it otherwise. Finally it binds a three-column grid and a new
 * FileListAdapter built from that folder. The runnable reads downloadPath and folderDrawable and
 * overwrites layoutManager and adapter, and because it touches views it has to run on the UI
 * thread.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.filemanager.black.theme.R;

import app.archive.adapter.FileListAdapter;
import app.views.GridDividerDecoration;
import app.models.ArchiveEntry;
import app.utils.UtilsPath;

import java.io.File;
import java.util.ArrayList;

import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadsSetupRunnable implements Runnable {
    public final DownloadsHolder holder;

    public DownloadsSetupRunnable(DownloadsHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ((RecyclerView) this.holder.outer.findCachedView(R.id.rvAudios)).setHasFixedSize(true);
        GridDividerDecoration divider = new GridDividerDecoration(this.holder.outer, 2);
        divider.setColor(this.holder.outer.getResources().getColor(R.color.divider_grey));
        ((RecyclerView) this.holder.outer.findCachedView(R.id.rvAudios)).addItemDecoration(divider);
        // This listing only picks the empty or non-empty branch; the adapter below reads the
        // folder a second time.
        ArrayList<ArchiveEntry> files = UtilsPath.getDownloadFiles(new File((String) this.holder.outer.downloadPath));
        if (files.isEmpty()) {
            ConstraintLayout noFilesLayout = (ConstraintLayout) this.holder.outer.findCachedView(R.id.noFilesLayout);
            Intrinsics.checkNotNullExpressionValue(noFilesLayout, "noFilesLayout");
            noFilesLayout.setVisibility(View.VISIBLE);
            ImageView ivNoDownload = (ImageView) this.holder.outer.findCachedView(R.id.noImage);

            Drawable drawable = this.holder.outer.folderDrawable;
            // folderDrawable must be set before this runs; an empty folder otherwise throws
            // UninitializedPropertyAccessException, while a non-empty folder never reads it.
            if (drawable == null) {
                throw new UninitializedPropertyAccessException("folderDrawable");
            }
            ivNoDownload.setImageDrawable(drawable);
        } else {
            // When files exist the placeholder is hidden, and a missing view fails the null check.
            ConstraintLayout noFilesLayout2 = (ConstraintLayout) this.holder.outer.findCachedView(R.id.noFilesLayout);
            Intrinsics.checkNotNullExpressionValue(noFilesLayout2, "noFilesLayout");
            noFilesLayout2.setVisibility(View.GONE);
        }
        // The fresh grid manager is stored on the activity so that the list and the adapter share
        // it.
        this.holder.outer.layoutManager = new GridLayoutManager(this.holder.outer, 3);

        RecyclerView recyclerView = (RecyclerView) this.holder.outer.findCachedView(R.id.rvAudios);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(this.holder.outer.layoutManager);
        }

        // A second listing of downloadPath feeds the adapter, so files added or removed since the
        // check above show up here and not in the empty-state choice.
        this.holder.outer.adapter = new FileListAdapter(this.holder.outer, UtilsPath.getDownloadFiles(new File((String) this.holder.outer.downloadPath)), this.holder.outer.layoutManager);

        RecyclerView recyclerView2 = (RecyclerView) this.holder.outer.findCachedView(R.id.rvAudios);
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(this.holder.outer.adapter);
        }
    }
}
