package com.cn.mitebex.bluebird.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.cn.mitebex.bluebird.utils.ToastUtil;
import com.cn.mitebex.bluebird.view.NetDialog;
import com.cn.mitebex.bluebird.view.widget.BackDialog;

/**
 * Base of every screen: sets the layout, binds the views, then runs initView, initData and
 * initListener in that order. Also holds the loading dialog and the leave-without-saving dialog.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The bundle passed to onCreate, for subclasses that restore state inside initView.
     */
    protected Bundle savedInstanceState;

    /**
     * Created on the first showNetDialog and set back to null on dismiss, so each show after a
     * dismiss builds a new dialog.
     */
    private NetDialog netDialog;
    /**
     * Created on the first showBackDialog together with its listener, and set back to null on
     * dismiss.
     */
    private BackDialog backDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before the init methods run, so initView can read it. It is null on a fresh
        // start.
        this.savedInstanceState = savedInstanceState;
        setContentView(getLayoutId());
        // Binding must come before initView, or the bound fields are still null there.
        ButterKnife.bind(this);
        // initView creates what initData uses, and initListener uses the views set up there.
        initView();
        initData();
        initListener();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void otherViewClick(View v);

    /**
     * Clicks the subclass does not handle itself go to otherViewClick.
     */
    @Override
    public void onClick(View v) {
        // Subclasses that pass this as a listener receive the click here.
        otherViewClick(v);
    }

    /**
     * Shows the loading dialog with the given text; if it is already showing only the text
     * changes.
     */
    public void showNetDialog(String tip) {
        if (netDialog == null) {
            netDialog = new NetDialog(this);
        }
        netDialog.setTip(tip);
        // Calling show again on a dialog that is already open is skipped, so repeated calls only
        // update the text.
        if (!netDialog.isShowing()) {
            netDialog.show();
        }
    }

    /**
     * Closes the loading dialog. It may be called more than once, before any show, and from any
     * thread: the work always runs on the UI thread.
     */
    public void dismissNetDialog() {
        // runOnUiThread runs at once when already on the UI thread; otherwise it posts, so the
        // dialog may still be open when this returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (netDialog != null) {
                    if (netDialog.isShowing()) {
                        netDialog.dismiss();
                    }
                    netDialog = null;
                }
            }
        });
    }

    /**
     * Switches the loading dialog to its success look ("登录成功").
     */
    public void changeView() {
        // Does nothing when no dialog is open.
        if (netDialog != null) {
            netDialog.changeView(true);
        }
    }

    /**
     * Whether a network connection is available.
     */
    public boolean checkConnect() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service the device is treated as offline.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network.
        return info != null && info.isConnected();
    }

    public void toast(String msg) {
        ToastUtil.setToast(msg);
    }

    /**
     * Asks whether to leave without saving: OK closes the screen, cancel closes the dialog.
     */
    public void showBackDialog(String tip) {
        if (backDialog == null) {
            backDialog = new BackDialog(this);
            // The listener is attached once, when the dialog is created; later calls only change
            // the tip.
            backDialog.setDialogListener(new BackDialog.DialogListener() {
                @Override
                public void onClick(boolean isOk) {
                    if (isOk) {
                        // Dismissed before finish, so the dialog does not outlive the window it
                        // belongs to.
                        dismissBackDialog();
                        finish();
                    } else {
                        dismissBackDialog();
                    }
                }
            });
        }
        backDialog.setTip(tip);
        backDialog.show();
    }

    public void dismissBackDialog() {
        if (backDialog != null) {
            if (backDialog.isShowing()) {
                backDialog.dismiss();
            }
            backDialog = null;
        }
    }
}
