/*
 * Draws a handle sized and placed from an attached RecyclerView's scroll range, extent and offset,
 * and turns touches on the bar into jumps to an adapter position. attach stores the list and
 * redraws the bar on every scroll. onDraw and onTouchEvent both read the list stored by attach.
 */
package com.ixvoro.filemanager.black.theme.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A bar beside a list whose handle shows, and drags, the list's scroll position.
 */
public final class FastScroller extends View {
    /**
     * Set by attach; while null, onDraw draws nothing and touches are not consumed.
     */
    public RecyclerView recyclerView;
    private final Paint paint = new Paint();

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF9E9E9E);
    }

    public void attach(RecyclerView list) {
        recyclerView = list;
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                invalidate();
            }
        });
    }

    /**
     * Call after the list's items changed.
     */
    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (recyclerView == null) {
            return;
        }
        int range = recyclerView.computeVerticalScrollRange();
        int extent = recyclerView.computeVerticalScrollExtent();
        // Nothing to scroll; this also keeps range - extent above zero for the division below.
        if (range <= extent) {
            return;
        }
        // Example: height 400, range 1000 and extent 250 give a handle of 100; offset 375 of 750
        // puts its top at 300 * 0.5 = 150.
        float handle = (float) getHeight() * extent / range;
        float top = (getHeight() - handle) * recyclerView.computeVerticalScrollOffset() / (range - extent);
        canvas.drawRect(0, top, getWidth(), top + handle, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = recyclerView == null || recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        if (count == 0) {
            // Returning false leaves the touch unconsumed when there is no adapter or it is empty.
            return false;
        }
        // Example: y 200 on a 400 bar gives share 0.5, so 50 items jump to 25; a touch at the
        // bottom gives 50, capped to 49 on the next line.
        float share = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        recyclerView.scrollToPosition(Math.min(count - 1, (int) (share * count)));
        return true;
    }
}
