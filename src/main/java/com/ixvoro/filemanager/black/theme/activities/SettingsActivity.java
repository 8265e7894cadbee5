/*
 * Shows the stored use_english value in the switch and sends row clicks to
 * SettingsRestartListener. The value only takes effect through
 * FileManagerActivity.attachBaseContext, which runs only when a screen is created, so open screens
 * keep their old language.
 */
package com.ixvoro.filemanager.black.theme.activities;

import android.os.Bundle;

import com.ixvoro.filemanager.black.theme.R;
import com.ixvoro.filemanager.black.theme.views.MySwitchCompat;

import app.files.manager.main.core.extensions.ThemeUtils;
import app.ui.FileManagerActivity;
import app.ui.SettingsRestartListener;

/**
 * One row: whether the app shows its texts in English. A change restarts the app.
 */
public final class SettingsActivity extends FileManagerActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        ((MySwitchCompat) findCachedView(R.id.settings_use_english)).setChecked(ThemeUtils.getConfig(this).prefs.getBoolean("use_english", false));
        // The listener sits on the holder row rather than the switch, so a tap anywhere on the row
        // is handled.
        findCachedView(R.id.settings_use_english_holder).setOnClickListener(new SettingsRestartListener(this));
    }
}
