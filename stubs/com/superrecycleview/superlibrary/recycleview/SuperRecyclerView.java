// Stand-in for the SuperRecyclerView library's SuperRecyclerView: only the members this app calls. Written for this project.
package com.superrecycleview.superlibrary.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView with a refresh / load-more listener. Load-more starts when scrolling settles with the
 * end of the list in view (if enabled, idle and not at "no more"); refresh starts through
 * {@link #refresh()}. completeRefresh / completeLoadMore end them.
 */
public class SuperRecyclerView extends RecyclerView {

    private LoadingListener mLoadingListener;
    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;
    private boolean mNoMore;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    /** true: the listener is not asked for more pages until setNoMore(false) or a refresh. */
    public void setNoMore(boolean noMore) {
        mLoadingMore = false;
        mNoMore = noMore;
    }

    public void completeRefresh() {
        mRefreshing = false;
    }

    public void completeLoadMore() {
        mLoadingMore = false;
    }

    /** Starts a refresh (calls onRefresh) when refresh is enabled and nothing is running. */
    public void refresh() {
        // This stub starts a refresh only through this call, while the library also starts one
        // when the list is pulled down.
        if (!mRefreshEnabled || mRefreshing || mLoadingMore || mLoadingListener == null) {
            return;
        }
        mRefreshing = true;
        mNoMore = false;
        mLoadingListener.onRefresh();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && !canScrollVertically(1)) {
            loadMore();
        }
    }

    private void loadMore() {
        if (!mLoadMoreEnabled || mNoMore || mRefreshing || mLoadingMore || mLoadingListener == null) {
            return;
        }
        mLoadingMore = true;
        mLoadingListener.onLoadMore();
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }
}
