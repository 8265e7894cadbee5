package com.ixvoro.filemanager.black.theme.activities;

import app.helpers.ThemeUtils;
import app.ui.AudioResultCoroutine;

import b.i.b.c.a;

import com.ixvoro.filemanager.black.theme.R;

import r.k.a.b_2;
import r.k.b.f;

import s.a.z;

/**
 * Takes the grant result from handlePermission for AudioActivity.
 */
public final class StoragePermissionHandler extends f implements b_2<Boolean, r.f> {

    public final AudioActivity activity;

    public StoragePermissionHandler(AudioActivity audioActivity) {
        super(1);
        this.activity = audioActivity;
    }

    @Override
    public Object d(Object granted) {
        // A grant starts AudioResultCoroutine; a refusal shows a toast and the settings dialog,
        // and that dialog's result comes back here through onActivityResult.
        if (((Boolean) granted).booleanValue()) {
            a.c0(a.a(z.a), null, null, new AudioResultCoroutine(this, null), 3, null);
        } else {
            ThemeUtils.showToast(this.activity, R.string.no_storage_permissions, 0, 2);
            AudioActivity.showStoragePermissionDialog(this.activity);
        }
        return r.f.a;
    }
}
