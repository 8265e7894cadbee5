/*
 * Shows the device's gallery images in a grid below a native banner and switches that grid between
 * one and three columns from the options menu. onCreate loads the tinted empty-state icon, then
 * launches a coroutine on the IO dispatcher. That coroutine builds the divider and the layout
 * manager, then posts to the UI thread, which either shows the empty-state layout or attaches an
 * adapter holding the image list. The layoutManager and imagesAdapter fields are shared by that
 * posted code and the menu handler. All view lookups go through a per-activity id-to-view cache.
 */
package com.ixvoro.filemanager.black.theme.activities;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.files.manager.main.lib.adapters.ImagesAdapter;
import app.files.manager.main.core.extensions.ThemeUtils;
import app.files.manager.main.lib.models.MediaItem;
import app.ui.FileManagerActivity;
import app.files.manager.main.lib.ui.StartupCallback;
import app.utils.UtilsPath;
import app.views.GridDividerDecoration;
import app.runtime.coroutine.support.CoroutineHelpers;

import com.ixvoro.filemanager.black.theme.R;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class ImagesActivity extends FileManagerActivity {
    /**
     * Id-to-view cache used by _$_findCachedViewById; null until the first lookup creates it.
     */
    public HashMap _$_findViewCache;
    /**
     * Empty-state icon, tinted with the theme text color; it must be set before the UI-thread code
     * reads it for an empty list, or that code throws.
     */
    public Drawable folderDrawable;
    /**
     * Created by the background job, attached to the RecyclerView on the UI thread, and its span
     * count is flipped by the menu handler.
     */
    public GridLayoutManager layoutManager;
    public NativeAdLayout nativeAdLayout;
    /**
     * Stays null until the posted UI code runs, so the menu handler checks it before refreshing.
     */
    public ImagesAdapter imagesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_files_activity);
        this.nativeAdLayout = findViewById(R.id.nativeBanner);
        NativeAdLayout nativeAdLayout = this.nativeAdLayout;
        Intrinsics.checkNotNull(nativeAdLayout);
        // Fails fast if the banner view is missing from the layout, before the banner is
        // requested.
        UtilsPath.showNativeBanner(this, nativeAdLayout);

        handlePermission(2, new StartupCallback(this));
        // Runs synchronously before the job is launched below, so folderDrawable is already set
        // when the empty-list branch reads it.
        loadFolderDrawable();
        ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        Intrinsics.checkNotNullExpressionValue(supportActionBar, "supportActionBar!!");
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.progressBar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        progressBar.setVisibility(View.VISIBLE);
        // Hide the progress bar after five seconds
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ProgressBar progressBar2 = (ProgressBar) ImagesActivity.this._$_findCachedViewById(R.id.progressBar);
                Intrinsics.checkNotNullExpressionValue(progressBar2, "progressBar");
                // 8 is View.GONE; the bar hides after the delay whether or not the list has
                // loaded.
                progressBar2.setVisibility(8);
            }
        }, 5000);

        // Sets up the image grid and fills it on the UI thread.
        final class LoadImagesJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            public CoroutineScope scope;

            @Override
            public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
                Intrinsics.checkNotNullParameter(continuation, "completion");
                LoadImagesJob job = new LoadImagesJob(continuation);
                job.scope = coroutineScope;
                Unit unit = Unit.INSTANCE;
                job.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                CoroutineHelpers.throwOnFailure(result);
                GridDividerDecoration decoration = new GridDividerDecoration(ImagesActivity.this, 2);
                decoration.setColor(ImagesActivity.this.getResources().getColor(R.color.divider_grey));
                ((RecyclerView) ImagesActivity.this._$_findCachedViewById(R.id.rvImages)).addItemDecoration(decoration);
                ((RecyclerView) ImagesActivity.this._$_findCachedViewById(R.id.rvImages))
                        .setHasFixedSize(true);
                ImagesActivity activity = ImagesActivity.this;
                // Starts with three columns, which the menu handler treats as grid mode; a span
                // count of 1 is list mode.
                activity.layoutManager = new GridLayoutManager(activity, 3);
                // The job runs on the IO dispatcher, so every view change is posted to the main
                // thread.
                ImagesActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // An empty list shows the empty-state layout with its icon, and any other
                        // list hides it. The list is fetched again below for the adapter.
                        if (UtilsPath.galleryImagesList(ImagesActivity.this).isEmpty()) {
                            ViewGroup group = (ConstraintLayout) ImagesActivity.this._$_findCachedViewById(R.id.noFilesLayout);
                            Intrinsics.checkNotNullExpressionValue(group, "noFilesLayout");
                            group.setVisibility(0);
                            ImageView imageView = (ImageView) ImagesActivity.this._$_findCachedViewById(R.id.noImage);
                            Drawable drawable = ImagesActivity.this.folderDrawable;
                            if (drawable == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("folderDrawable");
                                throw null;
                            }
                            imageView.setImageDrawable(drawable);
                        } else {
                            ViewGroup group = (ConstraintLayout) ImagesActivity.this._$_findCachedViewById(R.id.noFilesLayout);
                            Intrinsics.checkNotNullExpressionValue(group, "noFilesLayout");
                            group.setVisibility(8);
                        }
                        RecyclerView recyclerView = (RecyclerView) ImagesActivity.this._$_findCachedViewById(R.id.rvImages);
                        if (recyclerView != null) {
                            // The lookup can return null if the id is missing, so the manager and
                            // adapter are only attached when the view exists.
                            recyclerView.setLayoutManager(ImagesActivity.this.layoutManager);
                        }
                        ImagesActivity activity = ImagesActivity.this;
                        ArrayList<MediaItem> list = UtilsPath.galleryImagesList(activity);
                        Intrinsics.checkNotNullExpressionValue(list, "UtilsPath.galleryImagesList(this@ImagesActivity)");
                        GridLayoutManager manager = ImagesActivity.this.layoutManager;
                        // The adapter gets the same manager instance that the menu handler later
                        // changes.
                        activity.imagesAdapter = new ImagesAdapter(activity, list, manager);
                        RecyclerView recyclerView1 = (RecyclerView) ImagesActivity.this._$_findCachedViewById(R.id.rvImages);
                        if (recyclerView1 != null) {
                            recyclerView1.setAdapter(ImagesActivity.this.imagesAdapter);
                        }
                    }
                });
                return Unit.INSTANCE;
            }

            public LoadImagesJob(Continuation completion) {
                // Arity 2 matches the two arguments of Function2: scope and continuation.
                super(2, completion);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                Intrinsics.checkNotNullParameter(completion, "completion");
                LoadImagesJob job = new LoadImagesJob(completion);
                job.scope = (CoroutineScope) value;
                return (Continuation<Unit>) (Continuation) job;
            }
        }
        // Starts LoadImagesJob on a scope backed by the IO dispatcher; the job itself hands all
        // view work back to the UI thread.
        CoroutineHelpers.launch(CoroutineHelpers.createScope(Dispatchers.getIO()), null, null, new LoadImagesJob(null), 3, null);
    }

    public final void loadFolderDrawable() {
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // Tints the no-files icon with the text color from the current theme config.
        Drawable drawable = ThemeUtils.getColoredDrawable(resources, R.drawable.ic_no_files_found, ThemeUtils.getConfig(this).getTextColor(), 0, 4);
        this.folderDrawable = drawable;
        if (drawable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("folderDrawable");
            throw null;
        }
        // Alpha 180 of 255 gives the icon roughly 71% opacity.
        drawable.setAlpha(180);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Toggle example: span 1 becomes 3 and the item reads "list"; span 3 becomes 1 and it
        // reads "grid". If the manager is not created yet, the else branch only changes the title
        // and icon.
        if (menuItem.getItemId() == R.id.change_layout) {
            GridLayoutManager gridLayoutManager = this.layoutManager;
            if (gridLayoutManager != null && gridLayoutManager.getSpanCount() == 1) {
                if (gridLayoutManager != null) {
                    gridLayoutManager.setSpanCount(3);
                }
                menuItem.setTitle("list");
                menuItem.setIcon(R.drawable.ic_list_image);
            } else {
                if (gridLayoutManager != null) {
                    gridLayoutManager.setSpanCount(1);
                }
                menuItem.setTitle("grid");
                menuItem.setIcon(R.drawable.ic_grid);
            }
            ImagesAdapter imagesAdapter = this.imagesAdapter;
            if (imagesAdapter != null) {
                // Refresh every item for the new layout
                imagesAdapter.notifyItemRangeChanged(0, imagesAdapter != null ? imagesAdapter.getItemCount() : 0);
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the icon and text color on every resume, so a theme color changed elsewhere
        // shows when the user returns.
        loadFolderDrawable();
        ((TextView) _$_findCachedViewById(R.id.noFilesText)).setTextColor(ThemeUtils.getConfig(this).getTextColor());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation closes this screen instead of opening a parent activity.
        finish();
        return true;
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A missing id stores null, and get treats that as a miss, so findViewById runs again on
        // every lookup of that id.
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
