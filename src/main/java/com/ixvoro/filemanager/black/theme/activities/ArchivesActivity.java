/*
 * Lists archive entries from UtilsPath.getZipFiles in a RecyclerView whose grid the menu toggles
 * between one and three columns. onCreate inflates the layout, shows a native banner, requests
 * permission and shows or hides the empty-state layout from a first query. It then launches
 * ArchivesLoader on an IO scope, which posts ArchivesAdapterSetup back to the UI thread to fill
 * layoutManager and adapter. Until that runnable runs, both fields are null, and the menu handler
 * allows for that. Views are looked up through a per-activity cache.
 */
package com.ixvoro.filemanager.black.theme.activities;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.archive.adapter.ArchiveAdapter;
import app.files.manager.main.core.extensions.ThemeUtils;
import app.models.ArchiveEntry;
import app.ui.ArchivesPermissionCallback;
import app.ui.FileManagerActivity;
import app.utils.UtilsPath;
import app.views.GridDividerDecoration;

import com.ixvoro.filemanager.black.theme.R;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;
import app.runtime.coroutine.support.CoroutineHelpers;

public final class ArchivesActivity extends FileManagerActivity {
    /**
     * adapter and layoutManager are assigned by ArchivesAdapterSetup on the UI thread, not in
     * onCreate, so they stay null until the loader's runnable has run.
     */
    public ArchiveAdapter adapter;
    public GridLayoutManager layoutManager;
    public Drawable noFilesDrawable;

    public NativeAdLayout adLayout;
    /**
     * Backing map for _$_findCachedViewById, keyed by view id and created on the first lookup.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_activity);
        adLayout = (NativeAdLayout) findViewById(R.id.nativeBanner);
        // Throws right away if the inflated layout has no nativeBanner view, before the banner is
        // requested.
        Intrinsics.checkNotNull(adLayout);

        UtilsPath.showNativeBanner(this, adLayout);

        handlePermission(2, new ArchivesPermissionCallback(this));
        // Must run before the empty-state branch below, which puts noFilesDrawable into noImage.
        loadNoFilesDrawable();
        ActionBar actionBar = getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        Intrinsics.checkNotNullExpressionValue(actionBar, "supportActionBar!!");
        actionBar.setDisplayHomeAsUpEnabled(true);
        ((RecyclerView) _$_findCachedViewById(R.id.rvAudios)).setHasFixedSize(true);
        GridDividerDecoration gridDividerDecoration = new GridDividerDecoration(this, 2);
        gridDividerDecoration.setColor(getResources().getColor(R.color.divider_grey));
        ((RecyclerView) _$_findCachedViewById(R.id.rvAudios)).addItemDecoration(gridDividerDecoration);
        // This query only decides whether the empty state is shown; ArchivesAdapterSetup calls
        // getZipFiles again for the adapter's list, so the two results can differ if files change
        // in between.
        ArrayList<ArchiveEntry> zipFiles = UtilsPath.getZipFiles(this);
        if (zipFiles.isEmpty()) {
            ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.noFilesLayout);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "noFilesLayout");
            constraintLayout.setVisibility(View.VISIBLE);
            ((ImageView) _$_findCachedViewById(R.id.noImage)).setImageDrawable(this.noFilesDrawable);
        } else {
            ConstraintLayout constraintLayout2 = (ConstraintLayout) _$_findCachedViewById(R.id.noFilesLayout);
            Intrinsics.checkNotNullExpressionValue(constraintLayout2, "noFilesLayout");
            constraintLayout2.setVisibility(View.GONE);
        }

        // ArchivesLoader gets this activity and no completion; its body only posts
        // ArchivesAdapterSetup to the UI thread, where the list is built.
        CoroutineHelpers.launch(CoroutineHelpers.createScope(Dispatchers.getIO()), null, null, new ArchivesLoader(this, null), 3, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() == R.id.change_layout) {
            // toggles the layout between list and grid
            GridLayoutManager gridLayoutManager = this.layoutManager;
            int iconRes;
            // When the span count is 1, setSpanCount(3) is applied and the menu offers "list"; any other state, including
            // no layout manager yet, gets setSpanCount(1) and "grid".
            if (gridLayoutManager != null && gridLayoutManager.getSpanCount() == 1) {
                GridLayoutManager gridLayoutManager2 = this.layoutManager;
                if (gridLayoutManager2 != null) {
                    gridLayoutManager2.setSpanCount(3);
                }
                menuItem.setTitle("list");
                iconRes = R.drawable.ic_list_image;
            } else {
                GridLayoutManager gridLayoutManager3 = this.layoutManager;
                if (gridLayoutManager3 != null) {
                    gridLayoutManager3.setSpanCount(1);
                }
                menuItem.setTitle("grid");
                iconRes = R.drawable.ic_grid;
            }
            // Title and icon change even when layoutManager is still null, so the menu text can
            // switch while the list keeps its layout.
            menuItem.setIcon(iconRes);
            ArchiveAdapter archiveAdapter = this.adapter;
            if (archiveAdapter != null) {
                // The inner null test can never fail here; the call covers the whole range from 0
                // to the count from getItemCount().
                int itemCount = archiveAdapter != null ? archiveAdapter.getItemCount() : 0;
                archiveAdapter.notifyItemRangeChanged(0, itemCount);
            }
        }
        // super is called for every item, change_layout included, and its result is what this
        // method returns.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Returns the cached view or looks it up with findViewById; a null result is stored too, but
     * since get then returns null again, that id is looked up anew on each call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Tints the empty-state icon with the theme's text color and sets alpha 180 of 255, about 71%
     * opacity; if getColoredDrawable returns null, the field is set to null and an exception is
     * thrown.
     */
    public final void loadNoFilesDrawable() {
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        Drawable drawable = ThemeUtils.getColoredDrawable(resources, R.drawable.ic_no_files_found, ThemeUtils.getConfig(this).getTextColor(), 0, 4);
        this.noFilesDrawable = drawable;
        if (drawable != null) {
            drawable.setAlpha(180);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("folderDrawable");
            throw null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume so that the current theme text color is applied to both the icon
        // and the empty-state text.
        loadNoFilesDrawable();
        ((ImageView) _$_findCachedViewById(R.id.noImage)).setImageDrawable(this.noFilesDrawable);
        ((TextView) _$_findCachedViewById(R.id.noFilesText)).setTextColor(ThemeUtils.getConfig(this).getTextColor());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation only finishes this activity and reports the event as handled.
        finish();
        return true;
    }
}
