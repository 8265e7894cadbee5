/*
 * Adds no fields; it only gives UtilsPath.getAllAudioFromDevice results their own type.
 */
package app.models;

/**
 * An audio file found by a storage scan.
 */
public final class AudioItem extends ArchiveEntry {
    public AudioItem(String name, String details, String path) {
        super(name, details, path);
    }
}
