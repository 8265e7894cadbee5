/*
 * Item decoration for grid lists. getItemOffsets reserves size pixels on each cell's right and
 * bottom, and onDraw paints exactly that space with the paint's colour. Until setColor is called,
 * the paint has its default black.
 */
package app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a line of size pixels below and to the right of every cell of a grid.
 */
public final class GridDividerDecoration extends RecyclerView.ItemDecoration {
    public final Context context;
    public final int size;
    private final Paint paint = new Paint();

    public GridDividerDecoration(Context context, int size) {
        this.context = context;
        this.size = size;
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and top get nothing, so the first column and row have no line before them.
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are drawn; cells off screen have no views.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs size pixels past the bottom, so it fills the corner where the
            // two lines meet.
            canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom() + size, paint);
            // The bottom strip spans only the cell's width; the corner is already covered.
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
        }
    }
}
