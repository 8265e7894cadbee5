/*
 * Shows audio files in the shared audio_activity layout, with a native banner, a permission
 * request through AudioPermissionCallback, and a menu that toggles the grid between one and three
 * columns. The empty-state layout is shown or hidden from a single getAllAudioFromDevice query in
 * onCreate. adapter and layoutManager are public and not assigned within this class, so the toggle
 * checks both for null. When a result with requestCode 300 arrives, permission is checked again
 * through StoragePermissionHandler, which either loads audio or reopens the Settings dialog built
 * by showStoragePermissionDialog.
 */
package com.ixvoro.filemanager.black.theme.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.archive.adapter.AudioAdapter;
import app.files.manager.main.core.extensions.ThemeUtils;
import app.ui.AudioPermissionCallback;
import app.ui.FileManagerActivity;
import app.utils.UtilsPath;
import app.views.GridDividerDecoration;

import com.ixvoro.filemanager.black.theme.R;
import com.facebook.ads.NativeAdLayout;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import unnamed.PermissionDialogListener;

public final class AudioActivity extends FileManagerActivity {
    /**
     * Not assigned in this class; while it is null, the menu toggle skips the span change and the
     * item refresh.
     */
    public AudioAdapter adapter;
    public GridLayoutManager layoutManager;
    public Drawable noFilesDrawable;

    public NativeAdLayout adLayout;
    public HashMap viewCache;
    /**
     * Request code that onActivityResult matches; results with any other code only reach super.
     */
    public final int requestCode = 300;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_activity);
        adLayout = (NativeAdLayout) findViewById(R.id.nativeBanner);
        // Throws right away if the layout has no nativeBanner view, before the banner is
        // requested.
        Intrinsics.checkNotNull(adLayout);

        UtilsPath.showNativeBanner(this, adLayout);

        // Must run before the empty-state branch below, which puts noFilesDrawable into noImage.
        loadNoFilesDrawable();
        ActionBar actionBar = getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        Intrinsics.checkNotNullExpressionValue(actionBar, "supportActionBar!!");
        actionBar.setDisplayHomeAsUpEnabled(true);
        // The empty-state check below runs right after handlePermission returns, whatever the
        // callback is later given.
        handlePermission(2, new AudioPermissionCallback(this));
        ((RecyclerView) _$_findCachedViewById(R.id.rvAudios)).setHasFixedSize(true);
        GridDividerDecoration gridDividerDecoration = new GridDividerDecoration(this, 2);
        gridDividerDecoration.setColor(getResources().getColor(R.color.divider_grey));
        ((RecyclerView) _$_findCachedViewById(R.id.rvAudios)).addItemDecoration(gridDividerDecoration);
        // The audio list is used only for this emptiness test and is not kept.
        if (UtilsPath.getAllAudioFromDevice(this).isEmpty()) {
            ConstraintLayout constraintLayout = (ConstraintLayout) _$_findCachedViewById(R.id.noFilesLayout);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "noFilesLayout");
            constraintLayout.setVisibility(View.VISIBLE);
            ((ImageView) _$_findCachedViewById(R.id.noImage)).setImageDrawable(this.noFilesDrawable);
        } else {
            ConstraintLayout constraintLayout2 = (ConstraintLayout) _$_findCachedViewById(R.id.noFilesLayout);
            Intrinsics.checkNotNullExpressionValue(constraintLayout2, "noFilesLayout");
            constraintLayout2.setVisibility(View.GONE);
        }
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
            // The icon and title change even while layoutManager is null, so the menu text can
            // switch without any change to the layout.
            menuItem.setIcon(iconRes);
            AudioAdapter audioAdapter = this.adapter;
            if (audioAdapter != null) {
                // The inner null test can never fail here; the call covers the whole range from 0
                // to the count from getItemCount().
                int itemCount = audioAdapter != null ? audioAdapter.getItemCount() : 0;
                audioAdapter.notifyItemRangeChanged(0, itemCount);
            }
        }
        // super runs for every item, change_layout included, and its result is returned.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Returns the cached view or looks it up with findViewById; a cached null is looked up again
     * on every call, because get returns null for it.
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
     * opacity; a null drawable is stored and then causes an exception.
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
        // The rebuilt drawable is stored in noFilesDrawable but not put into noImage here; only
        // the empty-state text color is refreshed.
        loadNoFilesDrawable();
        ((TextView) _$_findCachedViewById(R.id.noFilesText)).setTextColor(ThemeUtils.getConfig(this).getTextColor());
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Static so that StoragePermissionHandler can reopen it. setCancelable(false) means back
     * presses and outside taps do not close it, so only the Settings and Cancel buttons do; their
     * listeners are told apart by the values 0 and 1.
     */
    public static final void showStoragePermissionDialog(final AudioActivity audioActivity) {
        new AlertDialog.Builder(audioActivity)
                .setCancelable(false)
                .setTitle("Storage Permission")
                .setMessage("Click Settings->Permission to manually set permissions to use this Application")
                .setPositiveButton("Settings", new PermissionDialogListener(0, audioActivity))
                .setNegativeButton("Cancel", new PermissionDialogListener(1, audioActivity)).show();
    }


    @Override
    public void onActivityResult(int code, int resultCode, Intent data) {
        super.onActivityResult(code, resultCode, data);
        // Only results for requestCode 300 re-check permission, and this re-check uses
        // StoragePermissionHandler rather than AudioPermissionCallback.
        if (code == requestCode) {
            Log.d("RSULTCODE", "" + String.valueOf(code));
            handlePermission(2, new StoragePermissionHandler(this));
        }
    }
}
