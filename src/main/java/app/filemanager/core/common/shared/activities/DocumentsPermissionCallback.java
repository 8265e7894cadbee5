/*
 * Kotlin function that receives the permission result for DocumentsActivity and ends that screen
 * when permission was refused.
 */
package app.filemanager.core.common.shared.activities;

import com.ixvoro.filemanager.black.theme.R;
import com.ixvoro.filemanager.black.theme.activities.DocumentsActivity;

import app.files.manager.main.core.extensions.ThemeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Handles the permission result for the documents screen. On denial it shows the no-storage toast
 * and closes the screen; a grant does nothing here.
 */
public final class DocumentsPermissionCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final DocumentsActivity activity;

    public DocumentsPermissionCallback(DocumentsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(Boolean value) {
        // value must not be null, because unboxing null throws. The toast is short because
        // defaults has bit 2, and it is shown before finish closes the screen.
        if (!((Boolean) value).booleanValue()) {
            ThemeUtils.showToast(this.activity, R.string.no_storage_permissions, 0, 2);
            this.activity.finish();
        }
        return Unit.INSTANCE;
    }
}
