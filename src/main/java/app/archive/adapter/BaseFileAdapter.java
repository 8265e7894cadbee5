/*
 * Supplies the shared machinery of file lists: the activity, the themed tint, an optional fast
 * scroller, holder inflation and a selection kept as a set of item keys. Subclasses supply the
 * key, padding and selectability for each position. bind wires a long press to toggleSelection,
 * which flips the key, redraws the row through onItemChanged and makes the activity rebuild its
 * menu. setupHolder must run on every bind to paint the selection state.
 */
package app.archive.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.filemanager.black.theme.R;
import com.ixvoro.filemanager.black.theme.views.FastScroller;
import com.ixvoro.filemanager.black.theme.views.MyRecyclerView;

import java.util.LinkedHashSet;

import app.files.manager.main.core.extensions.ThemeUtils;
import app.ui.FileManagerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * A file list whose rows can be tapped and, where the subclass allows, selected by a long press.
 * Selected rows are kept by key, so a selection survives reloads of the list.
 */
public abstract class BaseFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final FileManagerActivity activity;
    public final MyRecyclerView recyclerView;
    public final FastScroller fastScroller;
    public final Function1<Object, Unit> itemClick;
    public final Resources resources;
    /**
     * The theme's text colour, for icons and text.
     */
    public final int tint;
    /**
     * Holds keys from getItemKey, not positions. Insertion order is kept, so iteration follows the
     * order in which rows were selected.
     */
    public final LinkedHashSet<Integer> selectedPositions = new LinkedHashSet<>();

    public BaseFileAdapter(FileManagerActivity activity, MyRecyclerView recyclerView, FastScroller fastScroller, Function1<Object, Unit> itemClick) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.fastScroller = fastScroller;
        this.itemClick = itemClick;
        this.resources = activity.getResources();
        // Read once here, so a text colour changed later applies only to adapters made afterwards.
        this.tint = ThemeUtils.getConfig(activity).getTextColor();
        if (fastScroller != null) {
            fastScroller.attach(recyclerView);
        }
    }

    public abstract int getSelectedCount();

    public abstract void onItemChanged(int position);

    public abstract int getItemPadding(int position);

    public abstract boolean isItemSelectable(int position);

    public abstract void onDataRefreshed();

    public abstract Integer getItemKey(int position);

    public abstract int getSortMode();

    /**
     * Shows the menu items that fit the selection.
     */
    public abstract void prepareMenu(Menu menu);

    public abstract void onSelectionCleared();

    public BaseFileHolder inflateHolder(int layout, ViewGroup parent) {
        return new BaseFileHolder(LayoutInflater.from(activity).inflate(layout, parent, false));
    }

    /**
     * Marks a selected row and indents it by its padding.
     */
    public void setupHolder(BaseFileHolder holder) {
        int position = holder.getLayoutPosition();
        boolean selected = selectedPositions.contains(getItemKey(position));
        // Unselected rows are set back to transparent explicitly, because views are recycled and
        // may still show an earlier row's highlight.
        holder.itemView.setBackgroundColor(selected ? resources.getColor(R.color.selection) : Color.TRANSPARENT);
        // Only the start padding comes from the subclass; top, end and bottom are forced to 0.
        holder.itemView.setPaddingRelative(getItemPadding(position), 0, 0, 0);
    }

    public void toggleSelection(int position) {
        if (!isItemSelectable(position)) {
            return;
        }
        Integer key = getItemKey(position);
        // remove returns false when the key was absent, so one lookup both clears a selected key
        // and adds an unselected one.
        if (!selectedPositions.remove(key)) {
            selectedPositions.add(key);
        }
        onItemChanged(position);
        // Fires only when this toggle removed the last selected key.
        if (getSelectedCount() == 0) {
            onSelectionCleared();
        }
        activity.invalidateOptionsMenu();
    }

    public class BaseFileHolder extends RecyclerView.ViewHolder {
        public BaseFileHolder(View view) {
            super(view);
        }

        /**
         * bindRow fills the row; a tap hands item to itemClick, a long press toggles the row's
         * selection.
         */
        public void bind(final Object item, boolean allowSingleClick, boolean allowLongClick, Function2<View, Integer, Unit> bindRow) {
            bindRow.invoke(itemView, getLayoutPosition());
            // Passing null clears a listener left on a recycled view by an earlier binding that
            // allowed taps.
            itemView.setOnClickListener(allowSingleClick ? v -> itemClick.invoke(item) : null);
            itemView.setOnLongClickListener(allowLongClick ? v -> {
                // The position is read at press time, not bind time, so it follows rows that moved
                // since binding. Returning true consumes the press, so no tap fires after it.
                toggleSelection(getBindingAdapterPosition());
                return true;
            } : null);
        }
    }
}
