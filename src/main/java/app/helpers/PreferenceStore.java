/*
 * Opens the private "Prefs" file once per instance. showHidden is read at construction, so a later
 * change to it shows only in a new instance, while getTextColor reads the file on every call.
 */
package app.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.ixvoro.filemanager.black.theme.R;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public final class PreferenceStore {
    public final Context context;
    public final SharedPreferences prefs;
    /**
     * Whether hidden files are shown and counted.
     */
    public final boolean showHidden;

    public PreferenceStore(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
        this.showHidden = prefs.getBoolean("show_hidden", false);
    }

    public int getTextColor() {
        // Falls back to the text_color colour resource while no text_color value has been stored.
        return prefs.getInt("text_color", ContextCompat.getColor(context, R.color.text_color));
    }
}
