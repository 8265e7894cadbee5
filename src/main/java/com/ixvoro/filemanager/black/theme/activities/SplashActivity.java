/*
 * Gates the app's start on storage access. onCreate asks through handlePermission. The callback
 * either starts HomeScreen and finishes, or shows a dialog that leads to the app settings page.
 * When that page returns under storageRequestCode, onActivityResult asks again, so the check
 * repeats until access is granted or the user leaves.
 */
package com.ixvoro.filemanager.black.theme.activities;

import android.content.Intent;
import android.os.Bundle;

import app.ui.AppSettingsDialogListener;
import app.ui.DialogDismissListener;
import app.ui.FileManagerActivity;

import kotlin.Unit;

/**
 * The launcher: asks for storage access and goes on to HomeScreen once it is granted.
 */
public final class SplashActivity extends FileManagerActivity {
    /**
     * The settings page opened from the refusal dialog answers under this code.
     */
    public final int storageRequestCode = 200;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        askStoragePermission();
    }

    public final void askStoragePermission() {
        handlePermission(2, granted -> {
            if (granted) {
                startActivity(new Intent(this, HomeScreen.class));
                // Finishing removes the splash from the back stack, so Back from HomeScreen does
                // not come back here.
                finish();
            } else {
                showPermissionDialog(new AppSettingsDialogListener(this), DialogDismissListener.instance);
            }
            // The callback is a Kotlin function type, so it has to return Unit.
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onActivityResult(int code, int resultCode, Intent data) {
        super.onActivityResult(code, resultCode, data);
        // Any resultCode is accepted, since leaving the settings page reports no grant; only the
        // fresh permission check decides.
        if (code == storageRequestCode) {
            askStoragePermission();
        }
    }
}
