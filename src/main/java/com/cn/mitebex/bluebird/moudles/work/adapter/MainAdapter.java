/*
 * Shows an array of string labels in a drag-select RecyclerView. Selected positions are drawn with
 * green text and a green border, and the rest in gray. Each view holder carries the adapter's type
 * value and passes it, together with the clicked position, to the ClickListener on click and on
 * long click. setLabels only replaces the array, so the caller must notify the adapter for the
 * rows to redraw.
 */
package com.cn.mitebex.bluebird.moudles.work.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerViewAdapter;
import com.cn.mitebex.bluebird.R;

public class MainAdapter extends DragSelectRecyclerViewAdapter<MainAdapter.MainViewHolder> {

    private String[] labels;
    /**
     * Copied into each holder when the holder is created, so changing this public field later
     * affects only holders made afterwards.
     */
    public int type;
    private final ClickListener mCallback;

    public MainAdapter(ClickListener callback, String[] labels, int type) {
        this.labels = labels;
        this.type = type;
        mCallback = callback;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public String getItem(int index) {
        return labels[index];
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_select, parent, false);
        return new MainViewHolder(v, mCallback, type);
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, int position) {
        // Both branches below set the text colour and the background, so a recycled holder never
        // keeps the other selection state.
        super.onBindViewHolder(holder, position);
        holder.label.setText(getItem(position));
        final Context c = holder.itemView.getContext();
        if (isIndexSelected(position)) {
            holder.label.setTextColor(ContextCompat.getColor(c, R.color.c_btn_green_n));
            holder.label.setBackgroundResource(R.drawable.shape_btn_border_green);
        } else {
            holder.label.setTextColor(ContextCompat.getColor(c, R.color.c_et_gray));
            holder.label.setBackgroundResource(R.drawable.shape_btn_border_gray_select);
        }
    }

    @Override
    public int getItemCount() {
        return labels.length > 0 ? labels.length : 0;
    }

    public static class MainViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public final TextView label;
        public final int type;
        private final ClickListener mCallback;

        public MainViewHolder(View itemView, ClickListener callback, int type) {
            super(itemView);
            mCallback = callback;
            this.type = type;
            label = (TextView) itemView.findViewById(R.id.tv_label);

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mCallback != null) {
                // The position is read at click time, so it reflects moves since binding. It is
                // RecyclerView.NO_POSITION (-1) when the holder no longer has a position.
                mCallback.onClick(getAdapterPosition(), type);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (mCallback != null) {
                mCallback.onLongClick(getAdapterPosition(), type);
            }
            // Returning true consumes the long press, even when no callback is set.
            return true;
        }
    }

    public interface ClickListener {

        void onClick(int index, int type);

        void onLongClick(int index, int type);
    }

}
