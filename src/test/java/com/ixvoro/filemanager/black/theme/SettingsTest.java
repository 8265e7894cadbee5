package com.ixvoro.filemanager.black.theme;

import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.ixvoro.filemanager.black.theme.activities.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.security.Permission;

import app.files.manager.main.core.extensions.ThemeUtils;

public class SettingsTest extends TestSupport {
    @Test
    @SuppressWarnings("removal")
    public void theEnglishRowStoresItsValueAndRestarts() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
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
        boolean exited = false;
        try {
            activity.findViewById(R.id.settings_use_english_holder).performClick();
        } catch (SecurityException e) {
            exited = true;
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(exited);
        SharedPreferences prefs = ThemeUtils.getConfig(activity).prefs;
        assertTrue(prefs.getBoolean("use_english", false) && prefs.getBoolean("was_use_english_toggled", false));
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((CompoundButton) reopened.findViewById(R.id.settings_use_english)).isChecked());
    }
}
