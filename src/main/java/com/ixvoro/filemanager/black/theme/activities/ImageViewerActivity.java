/*
 * Shows one image in a zoomable PhotoView under a native ad banner, with menu actions for
 * properties, sharing and setting the image. onCreate takes the image URI from the intent and
 * stores it in imageUri for those actions. A progress bar stays up until a runnable posted to the
 * main looper loads the image 1.5 seconds later.
 */
package com.ixvoro.filemanager.black.theme.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;

import app.ui.FileManagerActivity;
import app.filemanager.core.common.shared.dialogs.PropertiesDialog;
import app.filemanager.core.common.shared.extensions.SharePathTask;
import app.files.manager.main.core.extensions.ThemeUtils;
import app.files.manager.main.core.helpers.IconCache;
import app.utils.UtilsPath;

import com.ixvoro.filemanager.black.theme.R;
import com.facebook.ads.NativeAdLayout;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ImageViewerActivity extends FileManagerActivity {


    public HashMap viewCache;
    public NativeAdLayout adBanner;
    public String imagePath = "";
    /**
     * Null when the intent supplies no URI; the menu actions pass String.valueOf of it, which is
     * the text "null" in that case.
     */
    public Uri imageUri;

    @Override
    @SuppressLint("ResourceType")
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        switch (menuItem.getItemId()) {
            case R.id.cab_detail:
                new PropertiesDialog(this, String.valueOf(imageUri), ThemeUtils.getConfig(this).showHidden);
                break;
            case R.id.cab_share_as:
                IconCache.runTask(new SharePathTask(this, String.valueOf(imageUri), "image"));
                break;
            case R.id.cab_setAs:
                UtilsPath.setAs(this, String.valueOf(imageUri));
                break;

            default:
                break;


        }
        // Every item, handled or not, is also passed to the superclass and its result returned.
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Same lazy id-to-view cache as the list screens: the first lookup for an id calls
     * findViewById, and a null result is retried on the next call.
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

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_viewer);
        adBanner = (NativeAdLayout) findViewById(R.id.nativeBanner);
        UtilsPath.showNativeBanner(this, adBanner);
        ActionBar actionBar = getSupportActionBar();
        Intrinsics.checkNotNull(actionBar);
        Intrinsics.checkNotNullExpressionValue(actionBar, "supportActionBar!!");
        actionBar.setDisplayHomeAsUpEnabled(true);
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent()");

        // When "value" is true the URI comes from the "ImagePath" string extra, otherwise from the
        // intent's data; Uri.parse throws NullPointerException on a null string, so a true "value"
        // needs that extra.
        boolean value = intent.getBooleanExtra("value", false);


        imageUri = value ? Uri.parse(intent.getStringExtra("ImagePath")) : intent.getData();

        ProgressBar progressBar = (ProgressBar) findCachedView(R.id.progressBar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        // 0 is View.VISIBLE; the spinner stays up until the delayed runnable hides it.
        progressBar.setVisibility(0);
        // Runs on the main thread 1500 ms later; if imageUri is null it does nothing, so the
        // progress bar stays visible.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public final void run() {
                if (imageUri != null) {
                    PhotoView photoView = (PhotoView) findCachedView(R.id.photo_view);
                    photoView.setImageURI(imageUri);
                    photoView.setZoomable(true);
                    ProgressBar progressBar = (ProgressBar) findCachedView(R.id.progressBar);
                    Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                    // 8 is View.GONE, removing the bar once the image is set.
                    progressBar.setVisibility(8);
                }
            }
        }, 1500);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.share_only_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
