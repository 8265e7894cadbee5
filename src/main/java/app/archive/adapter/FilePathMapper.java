/*
 * Maps a FileDirItem to its path as a Kotlin one-argument function, for code that takes a
 * Function1.
 */
package app.archive.adapter;

import app.files.manager.main.core.models.FileDirItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FilePathMapper extends Lambda<String> implements Function1<FileDirItem, String> {
    /**
     * It holds no state, so one shared instance serves every caller.
     */
    public static final FilePathMapper instance = new FilePathMapper();

    public FilePathMapper() {
        // 1 is the arity that Kotlin's Lambda records: one parameter.
        super(1);
    }

    @Override
    public String invoke(FileDirItem item) {
        return item.path;
    }
}
