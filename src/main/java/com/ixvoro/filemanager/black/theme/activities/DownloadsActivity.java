package com.ixvoro.filemanager.black.theme.activities;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.DownloadsPermissionCallback;
import app.ui.DownloadsSetupRunnable;
import app.ui.FileManagerActivity;
import app.archive.adapter.FileListAdapter;
import app.filemanager.core.common.shared.extensions.ThemeUtils;
import app.filemanager.core.common.shared.utils.UtilsPath;

import com.ixvoro.filemanager.black.theme.R;
import com.facebook.ads.NativeAdLayout;

import java.util.HashMap;

import r.k.b.e;

import s.a.n0;
import s.a.s0;
import s.a.z;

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
     * Fixed path to the Download folder on primary shared storage. DownloadCoroutine scans this
     * path.
     */
    public String downloadPath = "/storage/emulated/0/Download";

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_activity);
        adBanner = (NativeAdLayout) findViewById(R.id.nativeBanner);
        UtilsPath.showNativeBanner(this, adBanner);
        requestPermission(2, new DownloadsPermissionCallback(this));
        loadNoFilesDrawable();
        p.b.c.a actionBar = s();
        e.d(actionBar);
        e.e(actionBar, "supportActionBar!!");
        actionBar.c(true);

        // The job is kept only so the completion handler below can be attached to it.
        n0 downloadJob = b.i.b.c.a.c0(b.i.b.c.a.a(z.a), null, null, new DownloadCoroutine(this, null), 3, null);

        // Runs once the download job has completed
        final class CompletionHandler extends r.k.b.f implements r.k.a.b_2<Throwable, r.f> {
            CompletionHandler() {
                super(1);
            }

            @Override
            public r.f d(Throwable throwable) {
                // The Throwable is ignored, so setup runs whether the job finished, failed or was
                // cancelled. runOnUiThread keeps setup on the main thread whichever thread
                // completes the job.
                runOnUiThread(new DownloadsSetupRunnable(this));
                return r.f.a;
            }
        }
        ((s0) downloadJob).q(false, true, new CompletionHandler());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        e.f(menuItem, "item");
        switch (menuItem.getItemId()) {
            case R.id.change_layout:
                // This class never assigns layoutManager or adapter itself. While they are null,
                // the toggle changes only the item's title and icon.
                if (layoutManager != null && layoutManager.H == 1) {
                    if (layoutManager != null) layoutManager.M1(3);
                    menuItem.setTitle("list");
                    menuItem.setIcon(R.drawable.ic_list_image);
                } else {
                    if (layoutManager != null) layoutManager.M1(1);
                    menuItem.setTitle("grid");
                    menuItem.setIcon(R.drawable.ic_grid);
                }
                if (adapter != null)
                    adapter.a_4.c(0, adapter != null ? adapter.a() : 0);
            default:
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Memoizes findViewById per id. A missing view is stored as null and looked up again on every
     * call.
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

    public final void loadNoFilesDrawable() {
        // No files drawable
        Resources res = getResources();
        e.e(res, "resources");
        folderDrawable = ThemeUtils.getColoredDrawable(res, R.drawable.ic_no_files_found, ThemeUtils.getBaseConfig(this).getTextColor(), 0, 4);
        // 180 of 255 leaves the drawable about 71% opaque.
        folderDrawable.setAlpha(180);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean w() {
        finish();
        return true;
    }

    public void onResume() {
        super.onResume();
        // Rebuilds the drawable with the current theme text color on each resume.
        loadNoFilesDrawable();
        TextView textView = (TextView) findCachedView(R.id.noFilesText);
        textView.setTextColor(ThemeUtils.getBaseConfig(this).getTextColor());
    }


}
