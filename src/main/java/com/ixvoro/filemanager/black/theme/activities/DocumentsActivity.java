/*
 * Shows the documents found on storage in a RecyclerView grid under a native ad banner. onCreate
 * sets up the screen and scans storage once on the main thread to decide whether the empty-state
 * layout shows. It then launches LoadFilesCoroutine on the IO dispatcher, which scans again and
 * later fills layoutManager and adapter from the UI thread. Until then both fields are null, which
 * is why the layout toggle checks them. findCachedView memoizes view lookups in viewCache, for
 * this class and for the coroutine's runnable.
 */
package com.ixvoro.filemanager.black.theme.activities;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filemanager.core.common.shared.activities.DocumentsPermissionCallback;
import app.ui.FileManagerActivity;
import app.archive.adapter.FileAdapter;
import app.files.manager.main.core.extensions.ThemeUtils;
import app.views.GridDividerDecoration;
import app.utils.UtilsPath;

import com.ixvoro.filemanager.black.theme.R;
import com.facebook.ads.NativeAdLayout;

import java.util.HashMap;

import kotlinx.coroutines.Dispatchers;
import app.runtime.coroutine.support.CoroutineHelpers;

import kotlin.jvm.internal.Intrinsics;

/**
 * Activity that shows the document files in a grid.
 */
public final class DocumentsActivity extends FileManagerActivity {

    public HashMap viewCache;
    /**
     * Tinted empty-state image, rebuilt by loadNoFilesDrawable each time it is called.
     */
    public Drawable folderDrawable;
    public FileAdapter adapter;
    public GridLayoutManager layoutManager;
    public NativeAdLayout adBanner;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_activity);
        adBanner = (NativeAdLayout) findViewById(R.id.nativeBanner);
        UtilsPath.showNativeBanner(this, adBanner);
        handlePermission(2, new DocumentsPermissionCallback(this));
        // Must run before the storage check below, which puts folderDrawable into noImage; calling
        // it later would leave that image empty.
        loadNoFilesDrawable();
        ActionBar actionBar = getSupportActionBar();
        // Throws if the current theme provides no support action bar, so this screen needs a theme
        // that has one.
        Intrinsics.checkNotNull(actionBar);
        Intrinsics.checkNotNullExpressionValue(actionBar, "supportActionBar!!");
        actionBar.setDisplayHomeAsUpEnabled(true);
        ((RecyclerView) findCachedView(R.id.rvAudios)).setHasFixedSize(true);
        GridDividerDecoration gDM = new GridDividerDecoration(this, 2);
        gDM.setColor(getResources().getColor(R.color.divider_grey));
        ((RecyclerView) findCachedView(R.id.rvAudios)).addItemDecoration(gDM);
        // This scan only chooses between the empty-state layout and the list; LoadFilesCoroutine
        // does its own scan to fill the list, so the two results are not shared.
        if (UtilsPath.getAllFilesFromStorage(this).isEmpty()) {
            ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.noFilesLayout);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "noFilesLayout");
            constraintLayout.setVisibility(View.VISIBLE);
            ((ImageView) findCachedView(R.id.noImage)).setImageDrawable(folderDrawable);
        } else {
            ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(R.id.noFilesLayout);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "noFilesLayout");
            constraintLayout.setVisibility(View.GONE);
        }
        // Launches LoadFilesCoroutine in a new scope on the IO dispatcher; neither the scope nor
        // the returned job is kept.
        CoroutineHelpers.launch(CoroutineHelpers.createScope(Dispatchers.getIO()), null, null, new LoadFilesCoroutine(this, null), 3, null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        switch (menuItem.getItemId()) {
            case R.id.change_layout:
                // When the span count equals 1 this calls setSpanCount(3) and shows "list"; any other value calls setSpanCount(1)
                // and shows "grid". Both fields can still be null before loading finishes, so
                // every use is guarded.
                if (layoutManager != null && layoutManager.getSpanCount() == 1) {
                    if (layoutManager != null) layoutManager.setSpanCount(3);
                    menuItem.setTitle("list");
                    menuItem.setIcon(R.drawable.ic_list_image);
                } else {
                    if (layoutManager != null) layoutManager.setSpanCount(1);
                    menuItem.setTitle("grid");
                    menuItem.setIcon(R.drawable.ic_grid);
                }
                // Passes the full range, from 0 up to the adapter's getItemCount().
                if (adapter != null)
                    adapter.notifyItemRangeChanged(0, adapter != null ? adapter.getItemCount() : 0);
            default:
        }
        // The change_layout case ends in the empty default, so every item, toggled or not, reaches
        // the superclass handler and its result is returned.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Returns the view for an id, calling findViewById once and then serving it from viewCache; a
     * lookup that finds nothing stores null, which the next call treats as a miss and retries.
     */
    public View findCachedView(int i) {
        if (viewCache == null) viewCache = new HashMap<>();
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }


    /**
     * Tints ic_no_files_found with the theme's text color and sets alpha 180 of 255, about 71%
     * opacity; onResume calls it again, so a changed text color gives a new drawable.
     */
    public final void loadNoFilesDrawable() {
        // No files drawable
        Resources res = getResources();
        Intrinsics.checkNotNullExpressionValue(res, "resources");
        folderDrawable = ThemeUtils.getColoredDrawable(res, R.drawable.ic_no_files_found, ThemeUtils.getConfig(this).getTextColor(), 0, 4);
        folderDrawable.setAlpha(180);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Closes the activity for the action-bar up arrow; returning true reports the navigation
        // as handled.
        finish();
        return true;
    }

    public void onResume() {
        super.onResume();
        loadNoFilesDrawable();
        // Re-applies the theme's text color on every resume, so a color changed while the activity
        // was paused shows on return.
        TextView textView = (TextView) findCachedView(R.id.noFilesText);
        textView.setTextColor(ThemeUtils.getConfig(this).getTextColor());
    }


}
