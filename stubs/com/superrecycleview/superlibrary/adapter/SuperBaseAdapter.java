// Stand-in for the SuperRecyclerView library's SuperBaseAdapter: only the members this app calls. Written for this project.
package com.superrecycleview.superlibrary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

/**
 * List adapter with optional header and footer rows. All header views share one row at the top
 * (view type 16), all footer views one row at the end (view type 17); content rows use the layout
 * id from {@link #getItemViewLayoutId} as their view type and are bound through {@link #convert}.
 * Item clicks report the data index (adapter position minus the header row).
 */
public abstract class SuperBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_HEADER = 16;
    private static final int TYPE_FOOTER = 17;

    protected Context mContext;
    private final List<T> mData;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private OnItemClickListener<T> mOnItemClickListener;

    public SuperBaseAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    protected abstract void convert(BaseViewHolder holder, T item, int position);

    protected abstract int getItemViewLayoutId(int position, T item);

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newContainer();
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newContainer();
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    private LinearLayout newContainer() {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private int getHeaderCount() {
        return mHeaderLayout == null ? 0 : 1;
    }

    private int getFooterCount() {
        return mFooterLayout == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + (mData == null ? 0 : mData.size()) + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        int index = position - getHeaderCount();
        if (mData == null || index >= mData.size()) {
            return TYPE_FOOTER;
        }
        return getItemViewLayoutId(index, mData.get(index));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            detach(mHeaderLayout);
            return new BaseViewHolder(mHeaderLayout);
        }
        if (viewType == TYPE_FOOTER) {
            detach(mFooterLayout);
            return new BaseViewHolder(mFooterLayout);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition() - getHeaderCount();
                if (mOnItemClickListener != null && index >= 0 && mData != null && index < mData.size()) {
                    mOnItemClickListener.onItemClick(v, mData.get(index), index);
                }
            }
        });
        return holder;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_HEADER || type == TYPE_FOOTER) {
            return;
        }
        int index = position - getHeaderCount();
        convert(holder, mData.get(index), index);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }
}
