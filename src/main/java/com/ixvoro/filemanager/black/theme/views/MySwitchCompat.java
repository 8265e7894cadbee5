/*
 * A SwitchCompat whose text colour is read once, at construction, from the theme config for its
 * context; this class never updates it later.
 */
package com.ixvoro.filemanager.black.theme.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import app.files.manager.main.core.extensions.ThemeUtils;

/**
 * A settings switch in the theme's text colour.
 */
public final class MySwitchCompat extends SwitchCompat {
    public MySwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(ThemeUtils.getConfig(context).getTextColor());
    }
}
