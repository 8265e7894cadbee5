/*
 * Takes the storage-permission answer for the audio screen in the one-argument function form that
 * the permission handling expects, and branches to loading or to asking for settings access.
 */
package app.ui;

import com.ixvoro.filemanager.black.theme.R;
import com.ixvoro.filemanager.black.theme.activities.AudioActivity;

import app.files.manager.main.core.extensions.ThemeUtils;
import app.runtime.coroutine.support.CoroutineHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;

/**
 * Handles the permission result for the audio screen. A grant starts AudioInitCoroutine; a refusal
 * shows the no-storage toast and the settings dialog.
 */
public final class AudioPermissionCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final AudioActivity activity;

    public AudioPermissionCallback(AudioActivity activity) {
        // super(1) is the lambda's arity: one Boolean argument.
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean granted) {
        if (granted) {
            // A new scope on the IO dispatcher runs AudioInitCoroutine off the main thread. Mask 3
            // lets launch swap the null context and start for an empty context and the default
            // start. The scope is not kept anywhere, so nothing here cancels the job.
            CoroutineHelpers.launch(CoroutineHelpers.createScope(Dispatchers.getIO()), null, null, new AudioInitCoroutine(this, null), 3, null);
        } else {
            ThemeUtils.showToast(this.activity, R.string.no_storage_permissions, 0, 2);
            // Unlike the images screen, the audio screen stays open and offers the settings
            // dialog.
            AudioActivity.showStoragePermissionDialog(this.activity);
        }
        return Unit.INSTANCE;
    }
}
