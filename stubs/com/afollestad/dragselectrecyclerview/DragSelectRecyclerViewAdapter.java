// Stand-in for the drag-select-recyclerview library's DragSelectRecyclerViewAdapter: only the members this app calls. Written for this project.
package com.afollestad.dragselectrecyclerview;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Adapter that keeps a set of selected row indices, reports every change of it to a
 * {@link SelectionListener} and can save it into / restore it from a Bundle.
 */
public abstract class DragSelectRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private static final String STATE_SELECTED = "drag_select_selected_indices";

    private final TreeSet<Integer> mSelected = new TreeSet<>();
    private SelectionListener mSelectionListener;

    public void setSelectionListener(SelectionListener listener) {
        mSelectionListener = listener;
    }

    /** Marks the row's view activated when its index is selected; subclasses call this first. */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.itemView.setActivated(isIndexSelected(position));
    }

    public boolean isIndexSelected(int index) {
        return mSelected.contains(index);
    }

    /** Flips the index's selection and returns whether it is now selected. */
    public boolean toggleSelected(int index) {
        boolean selected = !mSelected.remove(index);
        if (selected) {
            mSelected.add(index);
        }
        notifyItemChanged(index);
        fireSelectionChanged();
        return selected;
    }

    void setSelected(int index, boolean selected) {
        boolean changed = selected ? mSelected.add(index) : mSelected.remove(index);
        if (changed) {
            notifyItemChanged(index);
            fireSelectionChanged();
        }
    }

    /** The selected indices in ascending order. */
    public Integer[] getSelectedIndices() {
        return mSelected.toArray(new Integer[mSelected.size()]);
    }

    public int getSelectedCount() {
        return mSelected.size();
    }

    public void clearSelected() {
        mSelected.clear();
        notifyDataSetChanged();
        fireSelectionChanged();
    }

    public void saveInstanceState(Bundle out) {
        if (out != null) {
            out.putIntegerArrayList(STATE_SELECTED, new ArrayList<>(mSelected));
        }
    }

    /** Restores the selection saved by {@link #saveInstanceState}; a null Bundle is ignored. */
    public void restoreInstanceState(Bundle in) {
        if (in == null) {
            return;
        }
        ArrayList<Integer> saved = in.getIntegerArrayList(STATE_SELECTED);
        if (saved == null) {
            return;
        }
        mSelected.clear();
        mSelected.addAll(saved);
        notifyDataSetChanged();
        fireSelectionChanged();
    }

    private void fireSelectionChanged() {
        if (mSelectionListener != null) {
            mSelectionListener.onDragSelectionChanged(mSelected.size());
        }
    }

    public interface SelectionListener {
        void onDragSelectionChanged(int count);
    }
}
