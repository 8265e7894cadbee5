/*
 * A plain RecyclerView with the two standard constructors; the one taking an AttributeSet is the
 * one layout inflation calls.
 */
package com.ixvoro.filemanager.black.theme.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of a storage folder or an archive.
 */
public final class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
