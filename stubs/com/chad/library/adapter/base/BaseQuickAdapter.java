// Stand-in for BRVAH's (BaseRecyclerViewAdapterHelper 1.x) BaseQuickAdapter: only the members this app calls. Written for this project.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One-layout list adapter: every row inflates the layout given to the constructor and is bound
 * through {@link #convert}. Rows come from the list passed to the constructor (callers mutate that
 * list and call notifyDataSetChanged); {@link #getData()} is not used for counting or binding
 * because the app's subclasses override it with their own field.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final String TAG = BaseQuickAdapter.class.getSimpleName();

    protected Context mContext;

    private final int mLayoutResId;
    private final List<T> mItems;
    private OnRecyclerViewItemClickListener mOnRecyclerViewItemClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mLayoutResId = layoutResId;
        this.mItems = data == null ? new ArrayList<T>() : data;
    }

    public List<T> getData() {
        return mItems;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnRecyclerViewItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Only data rows are counted. The library also counts its header, footer, empty and
        // load-more views, which this stub does not have.
        return mItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getLayoutPosition();
                if (mOnRecyclerViewItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnRecyclerViewItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        convert((BaseViewHolder) holder, mItems.get(position));
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
