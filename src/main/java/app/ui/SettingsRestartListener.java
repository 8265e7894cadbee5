/*
 * Click handler for the English-language setting. It flips the switch, records that the option was
 * toggled, and stores the switch's new state under use_english. It then ends the process, so the
 * stored value is what the next launch sees.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.ixvoro.filemanager.black.theme.R;
import com.ixvoro.filemanager.black.theme.activities.SettingsActivity;
import com.ixvoro.filemanager.black.theme.views.MySwitchCompat;

import app.files.manager.main.core.extensions.ThemeUtils;
import app.helpers.PreferenceStore;
import common.prefs.PreferenceWriter;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsRestartListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public SettingsRestartListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ((MySwitchCompat) this.activity.findCachedView(R.id.settings_use_english)).toggle();
        PreferenceStore preferences = ThemeUtils.getConfig(this.activity);
        MySwitchCompat mySwitchCompat = (MySwitchCompat) this.activity.findCachedView(R.id.settings_use_english);
        Intrinsics.checkNotNullExpressionValue(mySwitchCompat, "settings_use_english");
        // Read after the toggle above, so this holds the new state.
        boolean checked = mySwitchCompat.isChecked();
        SharedPreferences sharedPref = preferences.prefs;
        PreferenceWriter.putBoolean(sharedPref, "was_use_english_toggled", true);
        // commit writes synchronously, so the value is saved before the process exits; an
        // asynchronous apply could be lost.
        sharedPref.edit().putBoolean("use_english", checked).commit();

        // Ends the whole process instead of recreating the activity.
        System.exit(0);

    }
}
