/*
 * On confirmation, lists the contents of every selected .zip file and hands them to the activity
 * for display, one archive at a time. Selected items are mapped to paths and filtered to zip
 * names. Each archive's entries then become FileDirItems: directory entries take the archive's own
 * path, file entries a path beside the archive, and file entries whose canonical path falls
 * outside that folder are skipped. Any exception while reading an archive is shown through
 * ThemeUtils, and the loop moves on to the next one.
 */
package app.archive.adapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.files.manager.main.core.extensions.ThemeUtils;
import app.files.manager.main.core.models.FileDirItem;
import app.utils.UtilsPath;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

public final class ZipArchiveLoader extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final ArchiveController controller;

    public ZipArchiveLoader(ArchiveController controller) {
        super(1);
        this.controller = controller;
    }

    @Override
    public Unit invoke(Boolean confirmed) {
        if (confirmed) {
            Sequence<String> paths = SequencesKt.map(CollectionsKt.asSequence(this.controller.getSelectedItems()), FilePathMapper.instance);
            ZipFileFilter zipFilter = ZipFileFilter.instance;
            // The true flag keeps the paths the filter accepts, so only names ending in .zip, in
            // any letter case, remain.
            List<String> zipPaths = SequencesKt.toList(new FilteringSequence<>(paths, true, zipFilter));
            ArchiveController controller = this.controller;
            ZipLoadCallback callback = new ZipLoadCallback(this);
            for (String path : zipPaths) {
                try (ZipFile zipFile = new ZipFile(path)) {
                    Enumeration<? extends ZipEntry> entries = zipFile.entries();
                    ArrayList<FileDirItem> entryList = new ArrayList<>();
                    while (entries.hasMoreElements()) {
                        ZipEntry entry = entries.nextElement();
                        // Directory entries keep the archive path, files are placed beside the archive
                        String baseDir = StringsKt.trimEnd(UtilsPath.getParentPath(path), '/');
                        String entryPath = entry.isDirectory() ? path : baseDir + "/" + entry.getName();
                        // Skips names such as "../x" that resolve outside the archive's folder; an
                        // IOException from isWithin ends this whole archive in the catch.
                        if (!entry.isDirectory() && !isWithin(baseDir, entryPath)) {
                            continue;
                        }
                        String name = entry.getName();
                        boolean directory = entry.isDirectory();
                        long size = entry.getSize();
                        entryList.add(new FileDirItem(entryPath, name, directory, 0, size, 0L, 32));
                    }
                    // If no entry was kept, first() throws NoSuchElementException and the archive
                    // is reported by the catch instead of loaded.
                    String zipPath = StringsKt.trimEnd(CollectionsKt.first(entryList).getParentPath(), '/');
                    controller.activity.loadArchive(entryList, zipPath, 0, new LinkedHashMap<>(), new ZipLoadResultHandler(controller, zipPaths, callback));
                } catch (Exception e) {
                    ThemeUtils.showException(controller.activity, e, 0, 2);
                }
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links; the trailing separator
     * stops "/data/ab/x" from counting as inside "/data/a", and an empty base stands for the root.
     */
    static boolean isWithin(String baseDir, String entryPath) throws IOException {
        String base = new File(baseDir.isEmpty() ? "/" : baseDir).getCanonicalPath();
        String target = new File(entryPath).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }
}
