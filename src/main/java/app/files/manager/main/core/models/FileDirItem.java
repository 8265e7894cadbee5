/*
 * Immutable description of one file or folder, used for lists on disk and inside archives.
 * FileListItem extends it as a list row.
 */
package app.files.manager.main.core.models;

import app.utils.UtilsPath;

/**
 * A file or folder, on disk or inside an archive. children counts a folder's entries.
 */
public class FileDirItem {
    public final String path;
    public final String name;
    public final boolean directory;
    /**
     * Meaningful for folders, where lists show it; files show size instead.
     */
    public final int children;
    public final long size;
    public final long modified;

    public FileDirItem(String path, String name, boolean directory, int children, long size, long modified) {
        this.path = path;
        this.name = name;
        this.directory = directory;
        this.children = children;
        this.size = size;
        this.modified = modified;
    }

    /**
     * Bit 32 of defaults leaves modified at its default, 0.
     */
    public FileDirItem(String path, String name, boolean directory, int children, long size, long modified, int defaults) {
        // Example: defaults 33 has bit 32 set, so modified becomes 0; defaults 1 keeps it.
        this(path, name, directory, children, size, (defaults & 32) != 0 ? 0L : modified);
    }

    public String getParentPath() {
        return UtilsPath.getParentPath(path);
    }
}
