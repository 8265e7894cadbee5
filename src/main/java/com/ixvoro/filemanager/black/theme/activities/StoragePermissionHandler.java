/*
 * Callback for the permission re-check in AudioActivity.onActivityResult. When given true, it
 * launches AudioResultCoroutine on an IO scope. When given false, it shows a no-permission toast
 * and reopens the Settings dialog, so each new refusal prompts the user again.
 */
package com.ixvoro.filemanager.black.theme.activities;

import app.files.manager.main.core.extensions.ThemeUtils;
import app.ui.AudioResultCoroutine;

import app.runtime.coroutine.support.CoroutineHelpers;

import com.ixvoro.filemanager.black.theme.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;

public final class StoragePermissionHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public final AudioActivity outer;

    public StoragePermissionHandler(AudioActivity audioActivity) {
        // Arity 1 matches Function1, which takes the granted flag.
        super(1);
        this.outer = audioActivity;
    }

    @Override
    public Unit invoke(Boolean granted) {
        // Unboxing means a null argument throws here instead of reaching either branch.
        if (((Boolean) granted).booleanValue()) {
            CoroutineHelpers.launch(CoroutineHelpers.createScope(Dispatchers.getIO()), null, null, new AudioResultCoroutine(this, null), 3, null);
        } else {
            ThemeUtils.showToast(this.outer, R.string.no_storage_permissions, 0, 2);
            AudioActivity.showStoragePermissionDialog(this.outer);
        }
        return Unit.INSTANCE;
    }
}
