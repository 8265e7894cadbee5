/*
 * Final step of extraction. ZipLoadResultHandler calls it on its worker thread, passing true only
 * when every zip was extracted.
 */
package app.archive.adapter;

import com.ixvoro.filemanager.black.theme.R;

import app.files.manager.main.core.extensions.ThemeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Told, from any thread, whether the zips were extracted: tells the user, then reloads the list.
 */
public final class ZipLoadCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final ZipArchiveLoader loader;

    public ZipLoadCallback(ZipArchiveLoader loader) {
        super(1);
        this.loader = loader;
    }

    @Override
    public Unit invoke(Boolean success) {
        // showToast posts the toast to the main thread when called off it, and shows it short
        // because defaults has bit 2.
        ThemeUtils.showToast(loader.controller.activity, success ? R.string.decompression_successful : R.string.decompressing_failed, 0, 2);
        new UiThreadLambda(loader.controller).invoke();
        return Unit.INSTANCE;
    }
}
