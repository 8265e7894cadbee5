/*
 * Checks through Robolectric that tapping the settings screen's use-English row stores both
 * preference flags and tries to end the process. It also checks that settings screens built
 * afterwards show the switch checked and run in English. tapTheEnglishRow installs a
 * SecurityManager that turns a process exit into a SecurityException, so the test sees the restart
 * instead of the test JVM stopping.
 */
package com.ixvoro.filemanager.black.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.ixvoro.filemanager.black.theme.activities.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.security.Permission;
import java.util.Locale;

import app.files.manager.main.core.extensions.ThemeUtils;

public class SettingsTest extends TestSupport {
    /**
     * Taps the use-English row; true when the app then ended its process.
     */
    @SuppressWarnings("removal")
    private static boolean tapTheEnglishRow(SettingsActivity activity) {
        // Saved so the finally block can put it back; otherwise the exit-throwing manager would
        // stay installed for every later test in the JVM.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(Permission permission) {
            }
        });
        try {
            activity.findViewById(R.id.settings_use_english_holder).performClick();
        } catch (SecurityException e) {
            return true;
        } finally {
            System.setSecurityManager(previous);
        }
        return false;
    }

    @Test
    public void theEnglishRowStoresItsValueAndRestarts() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(tapTheEnglishRow(activity));
        SharedPreferences prefs = ThemeUtils.getConfig(activity).prefs;
        // Both flags must be set, so writing only use_english without marking it as toggled fails
        // the test.
        assertTrue(prefs.getBoolean("use_english", false) && prefs.getBoolean("was_use_english_toggled", false));
        // A freshly built activity reads the stored value, so the checked switch proves the value
        // persisted and not just the old view's state.
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((CompoundButton) reopened.findViewById(R.id.settings_use_english)).isChecked());
    }

    @Test
    @Config(qualifiers = "de")
    public void screensStartedAfterTheSwitchAreInEnglish() {
        // The de qualifier starts the app in German; the assertion below confirms that
        // precondition, so the later English check means something.
        SettingsActivity german = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("de", german.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The returned exit flag is ignored here; only the locale of screens started afterwards
        // matters.
        tapTheEnglishRow(german);
        SettingsActivity english = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Locale.ENGLISH is language en with no country, so a locale such as en_US would not be
        // equal and the assertion would fail.
        assertEquals(Locale.ENGLISH, english.getResources().getConfiguration().getLocales().get(0));
    }
}
