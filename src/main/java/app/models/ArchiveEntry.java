/*
 * A plain record of name, details and path, filled in by UtilsPath; its final String fields never
 * change after construction.
 */
package app.models;

/**
 * A file found by a storage scan; AudioItem and MediaItem are its kinds. details holds its size and last-modified date.
 */
public class ArchiveEntry {
    public final String name;
    public final String details;
    public final String path;

    public ArchiveEntry(String name, String details, String path) {
        this.name = name;
        this.details = details;
        this.path = path;
    }
}
