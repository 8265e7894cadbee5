/*
 * Shared predicate that accepts a string only when it ends in ".zip", ignoring case, so
 * "Backup.ZIP" passes.
 */
package app.archive.adapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ZipFileFilter extends Lambda<Boolean> implements Function1<String, Boolean> {
    public static final ZipFileFilter instance = new ZipFileFilter();

    public ZipFileFilter() {
        super(1);
    }

    @Override
    public Boolean invoke(String it) {
        return StringsKt.endsWith(it, ".zip", true);
    }
}
