/*
 * Shared base for the screens. The locale choice takes effect in attachBaseContext, before the
 * screen loads any resources. A permission request parks one callback in permissionCallback, and
 * onRequestPermissionsResult hands it the answer and clears it, so only the latest request is
 * answered. View lookups are memoised in cachedViews for the activity's lifetime, and the two
 * dialog builders serve the subclasses.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixvoro.filemanager.black.theme.R;
import com.ixvoro.filemanager.black.theme.views.MyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;

import app.archive.adapter.DecompressionAdapter;
import app.files.manager.main.core.extensions.ThemeUtils;
import app.files.manager.main.core.models.FileDirItem;
import app.files.manager.main.core.models.FileListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of every screen: asks for permissions, caches view lookups and shows archive contents.
 */
public class FileManagerActivity extends AppCompatActivity {
    /**
     * Ties onRequestPermissionsResult back to handlePermission; results under other codes are not
     * handled here.
     */
    private static final int PERMISSION_REQUEST = 100;
    /**
     * Set only between a request and its answer; a second request made before the answer replaces
     * the first callback, which then never runs.
     */
    private Function1<? super Boolean, Unit> permissionCallback;
    /**
     * Keyed by view id and never cleared, so entries stay for the activity's lifetime.
     */
    private final HashMap<Integer, View> cachedViews = new HashMap<>();

    /**
     * With the stored use_english on, the screen's resources are English whatever the device's
     * language.
     */
    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so the choice covers every resource the screen loads; with the key
        // absent the device language is kept.
        if (ThemeUtils.getConfig(base).prefs.getBoolean("use_english", false)) {
            // A copy of the current configuration, so only the locale differs.
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(Locale.ENGLISH);
            // super receives the new context, so the activity's getResources returns the English
            // strings.
            base = base.createConfigurationContext(configuration);
        }
        super.attachBaseContext(base);
    }

    /**
     * Id 2, the only one the screens ask for, is the write access to shared storage. The callback
     * gets true at once when it is held; otherwise it is requested and the callback gets the
     * user's answer.
     */
    public void handlePermission(int permissionId, Function1<? super Boolean, Unit> callback) {
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        // When the permission is already held, the callback runs synchronously on the caller's
        // thread, before handlePermission returns.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.invoke(true);
        } else {
            // Stored before the request so the result handler can find it.
            permissionCallback = callback;
            ActivityCompat.requestPermissions(this, new String[]{permission}, PERMISSION_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Function1<? super Boolean, Unit> callback = permissionCallback;
        // Results under another request code, or arriving after the callback was taken, are passed
        // over.
        if (requestCode == PERMISSION_REQUEST && callback != null) {
            // Cleared before the call so that a callback which asks again can store its new
            // callback without it being wiped.
            permissionCallback = null;
            // An empty grantResults, as with an interrupted request, counts as a refusal.
            callback.invoke(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * A view missing from the layout is looked up again on the next call.
     */
    public View findCachedView(int id) {
        // Example: the first call for an id runs findViewById; later calls return the stored view
        // without walking the hierarchy.
        View view = cachedViews.get(id);
        if (view == null) {
            view = findViewById(id);
            cachedViews.put(id, view);
        }
        return view;
    }

    /**
     * Lists the archive's entries, from index on, in a dialog titled with destination; OK hands
     * resolutions on to callback.
     */
    public void loadArchive(ArrayList<FileDirItem> entries, String destination, int index, final LinkedHashMap<String, Integer> resolutions,
                            final Function1<? super LinkedHashMap<String, Integer>, Unit> callback) {
        // Each FileDirItem is wrapped as a FileListItem, the type the adapter lists.
        ArrayList<FileListItem> items = new ArrayList<>();
        for (FileDirItem entry : entries) {
            items.add(new FileListItem(entry));
        }
        MyRecyclerView list = new MyRecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Tapping an entry does nothing; the lambda only returns Unit.
        list.setAdapter(new DecompressionAdapter(this, items, list, item -> Unit.INSTANCE));
        // index is an adapter position; the entries before it stay reachable by scrolling up.
        list.scrollToPosition(index);
        // OK passes the same resolutions map it was given; Cancel only closes the dialog, and
        // callback never runs.
        new AlertDialog.Builder(this)
                .setTitle(destination)
                .setView(list)
                .setPositiveButton(R.string.ok, (dialog, which) -> callback.invoke(resolutions))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Tells the user the app needs storage access, with a button to the app's settings page.
     */
    public void showPermissionDialog(DialogInterface.OnClickListener settings, DialogInterface.OnClickListener cancel) {
        // Not cancelable, so back or a tap outside cannot close it; one of the two buttons must be
        // pressed, and a null listener just closes the dialog.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("Storage Permission")
                .setMessage("Click Settings->Permission to manually set permissions to use this Application")
                .setPositiveButton("Settings", settings)
                .setNegativeButton("Cancel", cancel).show();
    }
}
