/*
 * A list row with exactly the fields of FileDirItem, adding none.
 */
package app.files.manager.main.core.models;

/**
 * A row of a file list.
 */
public final class FileListItem extends FileDirItem {
    public FileListItem(String path, String name, boolean directory, int children, long size, long modified) {
        super(path, name, directory, children, size, modified);
    }

    public FileListItem(FileDirItem item) {
        // Copies all six fields, so any FileDirItem can be shown as a row.
        this(item.path, item.name, item.directory, item.children, item.size, item.modified);
    }
}
