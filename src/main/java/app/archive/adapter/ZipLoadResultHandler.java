/*
 * Extraction step: invoke queues one task on IconCache's single worker and returns at once. The
 * task extracts the zips in order, each into the zip's own folder, and reports the combined result
 * to ZipLoadCallback. That report comes from the worker thread, not the UI thread.
 */
package app.archive.adapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.files.manager.main.core.helpers.IconCache;
import app.utils.UtilsPath;
import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Runs after the user confirms the archive's listing. It extracts each zip beside itself off the
 * UI thread, then tells the callback whether every zip was extracted.
 */
public final class ZipLoadResultHandler extends Lambda<Unit> implements Function1<LinkedHashMap<String, Integer>, Unit> {
    public final ArchiveController controller;
    public final List<String> zipPaths;
    public final ZipLoadCallback callback;

    public ZipLoadResultHandler(ArchiveController controller, List<String> zipPaths, ZipLoadCallback callback) {
        super(1);
        this.controller = controller;
        this.zipPaths = zipPaths;
        this.callback = callback;
    }

    @Override
    public Unit invoke(LinkedHashMap<String, Integer> resolutions) {
        IconCache.runTask(new Runnable() {
            @Override
            public void run() {
                boolean success = true;
                for (String zipPath : zipPaths) {
                    // &= does not short-circuit, so every zip is tried even after a failure. With
                    // zips A, B and C where B fails, C is still extracted and the result is false.
                    success &= extract(zipPath);
                }
                callback.invoke(success);
            }
        });
        return Unit.INSTANCE;
    }

    /**
     * Entries whose path leaves the zip's folder, such as "../x", are skipped, as in the listing.
     */
    private static boolean extract(String zipPath) {
        // Trailing slashes are trimmed so that the "/" added below gives exactly one separator
        // between the folder and the entry name.
        String baseDir = StringsKt.trimEnd(UtilsPath.getParentPath(zipPath), '/');
        try (ZipFile zip = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(baseDir + "/" + entry.getName());
                if (!ZipArchiveLoader.isWithin(baseDir, target.getPath())) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // An entry may come before its folder's directory entry, or with no such entry at
                // all, so parents are created here too.
                target.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    // An existing file at target is overwritten, and both streams close even if
                    // the copy throws.
                    ByteStreamsKt.copyTo(in, out, 8192);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
