/*
 * Adds no fields; it only gives image results their own type, built by
 * UtilsPath.galleryImagesList.
 */
package app.files.manager.main.lib.models;

import app.models.ArchiveEntry;

/**
 * An image found by a storage scan.
 */
public final class MediaItem extends ArchiveEntry {
    public MediaItem(String name, String details, String path) {
        super(name, details, path);
    }
}
