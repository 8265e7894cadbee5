/*
 * Each typed scan shares one recursive walk from the external-storage root and differs only in its
 * extension list and in the model it builds through the Model factory. Results come in a sorted,
 * depth-first order, each with a size-and-date details text. The other helpers turn paths into
 * FileProvider content uris, MIME types and FileDirItems for the screens, and hand files to other
 * apps. The walks do blocking file I/O across all of storage, so they belong off the main thread.
 */
package app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.ixvoro.filemanager.black.theme.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.ContextHolder;
import app.files.manager.main.core.models.FileDirItem;
import app.files.manager.main.lib.models.MediaItem;
import app.models.ArchiveEntry;
import app.models.AudioItem;

/**
 * Scans shared storage for each kind of file the screens list, and hands files to other apps.
 */
public final class UtilsPath {
    /**
     * Matched against the lower-cased file name, so entries must be lower case and include the
     * dot: "photo.JPG" matches, "photojpg" does not.
     */
    private static final String[] IMAGES = {".jpg", ".jpeg", ".png"};
    private static final String[] AUDIO = {".mp3", ".wav", ".ogg", ".m4a", ".aac", ".flac"};
    // the types FileAdapter has icons for
    private static final String[] DOCUMENTS = {".pdf", ".doc", ".docx", ".html", ".xls", ".xlsx", ".ppt", ".pptx", ".txt", ".rtx", ".rtf"};
    private static final String[] ZIPS = {".zip"};

    public static ArrayList<ArchiveEntry> getZipFiles(Context context) {
        // ArchiveEntry::new fits Model because its constructor takes the same three strings.
        return list(context, ZIPS, ArchiveEntry::new);
    }

    public static ArrayList<AudioItem> getAllAudioFromDevice(Context context) {
        return list(context, AUDIO, AudioItem::new);
    }

    public static ArrayList<ArchiveEntry> getAllFilesFromStorage(Context context) {
        return list(context, DOCUMENTS, ArchiveEntry::new);
    }

    public static ArrayList<MediaItem> galleryImagesList(Context context) {
        return list(context, IMAGES, MediaItem::new);
    }

    /**
     * The files directly in folder; none when it does not exist.
     */
    public static ArrayList<ArchiveEntry> getDownloadFiles(File folder) {
        ArrayList<ArchiveEntry> list = new ArrayList<>();
        // listFiles gives null for a missing folder or one that cannot be read.
        File[] files = folder.listFiles();
        if (files != null) {
            // File compares by path, case-sensitively on Android, so "Zebra.pdf" comes before
            // "apple.pdf".
            Arrays.sort(files);
            for (File file : files) {
                // Subfolders are left out, and nothing below them is listed.
                if (file.isFile()) {
                    // Takes the app-wide context from ContextHolder because no context is passed
                    // in.
                    list.add(new ArchiveEntry(file.getName(), details(ContextHolder.instance.context, file), file.getPath()));
                }
            }
        }
        return list;
    }

    public static String getParentPath(String path) {
        int end = path.lastIndexOf('/');
        // Example: "/storage/emulated/0/Music" gives "/storage/emulated/0"; "/sdcard" and a path
        // with no slash both give "/".
        return end <= 0 ? "/" : path.substring(0, end);
    }

    public static FileDirItem toFileDirItem(File file, Context context) {
        // null for a plain file, which gives a child count of 0.
        File[] children = file.listFiles();
        // length and lastModified are 0 for a file that no longer exists.
        return new FileDirItem(file.getPath(), file.getName(), file.isDirectory(), children == null ? 0 : children.length, file.length(), file.lastModified());
    }

    /**
     * Offers the file to the apps that can use it as, say, a wallpaper or a contact photo.
     */
    public static void setAs(Context context, String path) {
        try {
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            // A content uri with a read grant lets the receiving app open the file without storage
            // access of its own.
            intent.setDataAndType(getContentUri(context, path), getMimeType(path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.set_as)));
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.no_app_found), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads a native banner into the layout; the layout is hidden while there is no ad to show.
     */
    public static void showNativeBanner(Activity activity, final NativeAdLayout layout) {
        new NativeBannerAd(activity).loadAd(new NativeAdListener() {
            @Override
            public void onError(NativeBannerAd ad, String error) {
                layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The file's uri from this app's FileProvider; throws for a file outside its paths. The path
     * may also be such a uri's text.
     */
    public static Uri getContentUri(Context context, String path) {
        // The authority must match the provider declared for the app; toFilePath first turns that
        // provider's own uri back into a file path.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(toFilePath(context, path)));
    }

    /**
     * The file behind a uri of this app's FileProvider, or its text, whose "external" root is
     * shared storage (file_paths.xml); any other text is returned as it is.
     */
    public static String toFilePath(Context context, String text) {
        Uri uri = Uri.parse(text);
        String path = uri.getPath();
        if (!"content".equals(uri.getScheme()) || !(context.getPackageName() + ".provider").equals(uri.getAuthority()) || path == null || !path.startsWith("/external/")) {
            return text;
        }
        // The part after "/external/" is resolved under the storage root, giving
        // "<root>/Download/a.txt".
        return new File(Environment.getExternalStorageDirectory(), path.substring("/external/".length())).getPath();
    }

    public static String getMimeType(String path) {
        // Takes everything after the last dot, lower-cased: "Report.PDF" looks up "pdf".
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "*/*" : type;
    }

    /**
     * Makes one of the models from a file's name, details and path.
     */
    private interface Model<T> {
        T make(String name, String details, String path);
    }

    /**
     * Every file on shared storage, at any depth, whose name ends with one of the extensions.
     */
    private static <T> ArrayList<T> list(Context context, String[] extensions, Model<T> model) {
        ArrayList<File> found = new ArrayList<>();
        // Starts at the root of shared storage and reads the folders directly.
        scan(Environment.getExternalStorageDirectory(), extensions, found);
        ArrayList<T> list = new ArrayList<>();
        for (File file : found) {
            // details is worked out during the scan, so it shows size and date as they were then.
            list.add(model.make(file.getName(), details(context, file), file.getPath()));
        }
        return list;
    }

    private static void scan(File folder, String[] extensions, ArrayList<File> found) {
        // An unreadable or vanished folder gives null and is skipped with its subtree.
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        // Sorting before recursing puts each folder's contents in the folder's place among its
        // siblings, depth first.
        Arrays.sort(files);
        for (File file : files) {
            // Every folder is descended into, whatever its name, including hidden ones.
            if (file.isDirectory()) {
                scan(file, extensions, found);
                continue;
            }
            // The root locale keeps lower-casing the same in every device language.
            String name = file.getName().toLowerCase(Locale.ROOT);
            for (String extension : extensions) {
                if (name.endsWith(extension)) {
                    // break stops at the first match, so a file is added once even if two
                    // extensions fit.
                    found.add(file);
                    break;
                }
            }
        }
    }

    /**
     * Size and last-modified date.
     */
    private static String details(Context context, File file) {
        // formatShortFileSize follows the context's locale and units; the date pattern uses
        // 24-hour time.
        return Formatter.formatShortFileSize(context, file.length()) + ", " + DateFormat.format("yyyy-MM-dd HH:mm", file.lastModified());
    }
}
