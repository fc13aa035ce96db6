package com.cn.mitebex.bluebird.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cn.mitebex.bluebird.view.NetDialog;

/**
 * Base of the pager fragments: inflates the layout, binds the views, then runs initView and
 * loadData, so both have run before onResume.
 */
public abstract class BaseFragment extends Fragment {

    private NetDialog netDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the pager adds the view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding must come before initView, or the bound fields are still null there.
        ButterKnife.bind(this, view);
        initView();
        // Runs each time the view is created again, not only once per fragment.
        loadData();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void loadData();

    /**
     * Shows the loading dialog with the given text; if it is already showing only the text
     * changes.
     */
    public void showNetDialog(String tip) {
        if (netDialog == null) {
            // When detached there is no window to show in, so the call returns and the tip is
            // dropped.
            if (getActivity() == null) {
                return;
            }
            netDialog = new NetDialog(getActivity());
        }
        netDialog.setTip(tip);
        if (!netDialog.isShowing()) {
            netDialog.show();
        }
    }

    /**
     * Closes the loading dialog. It may be called more than once, before any show, and from any
     * thread: the work always runs on the main thread.
     */
    public void dismissNetDialog() {
        Runnable dismiss = new Runnable() {
            @Override
            public void run() {
                if (netDialog != null) {
                    if (netDialog.isShowing()) {
                        netDialog.dismiss();
                    }
                    netDialog = null;
                }
            }
        };
        // On the main thread it runs at once, so the dialog is gone when this returns. From other
        // threads it is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismiss.run();
        } else {
            new Handler(Looper.getMainLooper()).post(dismiss);
        }
    }
}
