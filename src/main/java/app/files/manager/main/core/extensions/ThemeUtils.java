/*
 * Static helpers that every screen calls for settings, theme colours, text size and toasts.
 * Settings objects are built fresh on each call over the same stored preferences. Toasts from any
 * thread are routed to the main looper.
 */
package app.files.manager.main.core.extensions;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.Toast;

import com.ixvoro.filemanager.black.theme.R;

import app.files.manager.main.core.helpers.FileStore;
import app.helpers.PreferenceStore;

/**
 * Settings, colours and messages shared by every screen.
 */
public final class ThemeUtils {
    public static PreferenceStore getConfig(Context context) {
        // A new PreferenceStore on each call; nothing is cached here.
        return new PreferenceStore(context);
    }

    /**
     * The list text size in pixels.
     */
    public static float getTextSize(Context context) {
        // 14sp scales with the font size setting: at a scaled density of 3 this gives 42 pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
    }

    /**
     * A copy of the drawable tinted with color. Bit 4 of defaults draws it fully opaque.
     */
    public static Drawable getColoredDrawable(Resources resources, int id, int color, int alpha, int defaults) {
        // mutate gives this drawable its own state, so the tint and alpha do not change other
        // drawables loaded from the same resource.
        Drawable drawable = resources.getDrawable(id).mutate();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        // Example: alpha 0 with defaults 4 gives 255; with defaults 0 the drawable is fully
        // transparent.
        drawable.setAlpha((defaults & 4) != 0 ? 255 : alpha);
        return drawable;
    }

    /**
     * Bit 2 of defaults shows it for the short time. Callable from any thread.
     */
    public static void showToast(Context context, int id, int length, int defaults) {
        // Example: LENGTH_LONG with defaults 2 still shows short; with defaults 0 the given length
        // is used.
        showToast(context, context.getString(id), (defaults & 2) != 0 ? Toast.LENGTH_SHORT : length);
    }

    public static void showException(Context context, Exception exception, int length, int defaults) {
        showToast(context, context.getString(R.string.an_error_occurred, exception.toString()), (defaults & 2) != 0 ? Toast.LENGTH_SHORT : length);
    }

    private static void showToast(final Context context, final String message, final int length) {
        // Toasts must be shown on the main thread. Off it, the toast is posted there and appears
        // after the caller has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, length).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, length).show();
                }
            });
        }
    }

    public static FileStore getFileStore(Context context) {
        return new FileStore(getConfig(context).prefs);
    }

    /**
     * Views inflated from here on take the app's theme.
     */
    public static void applyTheme(Activity activity) {
        activity.setTheme(R.style.AppTheme);
    }
}
