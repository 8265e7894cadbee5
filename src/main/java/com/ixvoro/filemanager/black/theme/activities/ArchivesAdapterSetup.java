/*
 * Runnable that ArchivesLoader posts to the UI thread to build the archive list for
 * ArchivesActivity. It creates a three-column GridLayoutManager and then an ArchiveAdapter over a
 * fresh getZipFiles result that shares that layout manager, attaching each to rvAudios when that
 * view exists. It writes the activity's layoutManager and adapter fields, which the menu toggle
 * reads.
 */
package com.ixvoro.filemanager.black.theme.activities;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.archive.adapter.ArchiveAdapter;
import app.models.ArchiveEntry;
import app.utils.UtilsPath;

import com.ixvoro.filemanager.black.theme.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ArchivesAdapterSetup implements Runnable {
    public final ArchivesLoader loader;

    public ArchivesAdapterSetup(ArchivesLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        // The layout manager is created first because the adapter constructor below takes it.
        this.loader.activity.layoutManager = new GridLayoutManager(this.loader.activity, 3);
        RecyclerView rvAudios = (RecyclerView) this.loader.activity._$_findCachedViewById(R.id.rvAudios);
        // If rvAudios is missing, nothing is attached, but both activity fields are still
        // assigned.
        if (rvAudios != null) {
            rvAudios.setLayoutManager(this.loader.activity.layoutManager);
        }
        ArchivesActivity archivesActivity = this.loader.activity;
        ArrayList<ArchiveEntry> zipFiles = UtilsPath.getZipFiles(this.loader.activity);
        Intrinsics.checkNotNullExpressionValue(zipFiles, "UtilsPath.getZipFilesFro\u2026ce(this@ArchivesActivity)");
        archivesActivity.adapter = new ArchiveAdapter(archivesActivity, zipFiles, this.loader.activity.layoutManager);
        RecyclerView rvAudios2 = (RecyclerView) this.loader.activity._$_findCachedViewById(R.id.rvAudios);
        if (rvAudios2 != null) {
            rvAudios2.setAdapter(this.loader.activity.adapter);
        }
    }
}
