/*
 * Shows the shared Download folder under a native ad banner. onCreate asks for storage permission
 * through DownloadsPermissionCallback and builds the empty-state drawable. It then launches
 * DownloadCoroutine on the IO dispatcher and gives DownloadsHolder to the job as its completion
 * handler. No method here assigns adapter or layoutManager, so the layout toggle changes the grid
 * only after other code has set them.
 */
package com.ixvoro.filemanager.black.theme.activities;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.DownloadsPermissionCallback;
import app.ui.DownloadsSetupRunnable;
import app.ui.FileManagerActivity;
import app.archive.adapter.FileListAdapter;
import app.files.manager.main.core.extensions.ThemeUtils;
import app.utils.UtilsPath;

import com.ixvoro.filemanager.black.theme.R;
import com.facebook.ads.NativeAdLayout;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import app.runtime.coroutine.support.CoroutineHelpers;
import app.ui.DownloadsHolder;

/**
 * Activity for the downloads folder.
 */
public final class DownloadsActivity extends FileManagerActivity {

    public HashMap viewCache;
    public Drawable folderDrawable;
    public FileListAdapter adapter;
    public GridLayoutManager layoutManager;
    public NativeAdLayout adBanner;
    /**
     * The Download folder on this user's shared storage. DownloadCoroutine scans this
     * path.
     */
    public String downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_activity);
        adBanner = (NativeAdLayout) findViewById(R.id.nativeBanner);
        UtilsPath.showNativeBanner(this, adBanner);
        handlePermission(2, new DownloadsPermissionCallback(this));
        loadNoFilesDrawable();
        ActionBar actionBar = getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        Intrinsics.checkNotNullExpressionValue(actionBar, "supportActionBar!!");
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The job runs in a fresh scope on the IO dispatcher and is kept only long enough to
        // attach the completion handler.
        Job downloadJob = CoroutineHelpers.launch(CoroutineHelpers.createScope(Dispatchers.getIO()), null, null, new DownloadCoroutine(this, null), 3, null);

        // With invokeImmediately set to true, a job that has already finished still runs
        // DownloadsHolder, here on the main thread inside onCreate; otherwise the handler runs on
        // the thread that completes the job. onCancelling is false, so the handler fires only once
        // the job has fully completed.
        downloadJob.invokeOnCompletion(false, true, new DownloadsHolder(this));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        switch (menuItem.getItemId()) {
            case R.id.change_layout:
                // Before any layout manager is set this condition is false, so a tap only sets the
                // title to "grid" and the grid icon; once one is set, 1 column switches to 3 and
                // any other count to 1.
                if (layoutManager != null && layoutManager.getSpanCount() == 1) {
                    if (layoutManager != null) layoutManager.setSpanCount(3);
                    menuItem.setTitle("list");
                    menuItem.setIcon(R.drawable.ic_list_image);
                } else {
                    if (layoutManager != null) layoutManager.setSpanCount(1);
                    menuItem.setTitle("grid");
                    menuItem.setIcon(R.drawable.ic_grid);
                }
                // Rebinds every item after the column count changes; skipped while no adapter is
                // set.
                if (adapter != null)
                    adapter.notifyItemRangeChanged(0, adapter != null ? adapter.getItemCount() : 0);
            default:
        }
        // Reached for every item, including change_layout, since that case falls into the empty
        // default.
        return super.onOptionsItemSelected(menuItem);
    }

    public View findCachedView(int i) {
        if (viewCache == null) viewCache = new HashMap<>();
        View view = (View) viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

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
        finish();
        return true;
    }

    public void onResume() {
        super.onResume();
        loadNoFilesDrawable();
        // Re-applies the theme's text color each time the activity resumes.
        TextView textView = (TextView) findCachedView(R.id.noFilesText);
        textView.setTextColor(ThemeUtils.getConfig(this).getTextColor());
    }


}
