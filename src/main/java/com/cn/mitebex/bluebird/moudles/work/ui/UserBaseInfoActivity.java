/*
 * Shows a customer's details in tabs and lets the user start a contract for a new customer. The
 * TabLayout is bound to a ViewPager fed by MyFragmentPagerAdapter. The "签约" title action depends
 * on state held in the EntryUtil singleton: it is shown when the selected customer's status is
 * "新客户". It is hidden once the isSignSucessful flag is seen on resume, and shown again by the
 * "update.right.title.action" broadcast. That broadcast is only heard between onResume and
 * onPause.
 */
package com.cn.mitebex.bluebird.moudles.work.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.moudles.work.MyFragmentPagerAdapter;
import com.cn.mitebex.bluebird.utils.EntryUtil;
import com.cn.mitebex.bluebird.utils.JumpUtils;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.view.TitleManager;

public class UserBaseInfoActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private TabLayout.Tab one, two, three, four;
    private UserBaseInfoFragment userBaseInfoFragment;

    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    EntryUtil entry = EntryUtil.getEntry();
    private TitleManager titleManaget;
    private MyReceiver receiver;


    @Override
    protected void initData() {

    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        titleManaget = new TitleManager(this, "客户详情", this);
        // Checks the bean for null before reading its status; without a selected customer, the
        // right action stays hidden.
        if (EntryUtil.getEntry().getmDataBean() != null && entry.getmDataBean().getStatus().equals("新客户")) {
            titleManaget.showTextView(TitleManager.RIGHT_INDEX, "签约");
        }
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(myFragmentPagerAdapter);
        // Tabs are created from the pager adapter's pages, so tab titles and count come from
        // MyFragmentPagerAdapter.
        mTabLayout.setupWithViewPager(mViewPager);//将TabLayout和ViewPager关联起来。
        one = mTabLayout.getTabAt(0);
        two = mTabLayout.getTabAt(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        backProcessData();
        /*注册广播*/
        receiver = new MyReceiver(new Handler());
        registerReceiver(receiver, new IntentFilter("update.right.title.action"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing the detail drops its selection, so the next list's tap alone picks the customer.
        if (isFinishing()) {
            entry.mFData = null;
            entry.mIData = null;
            entry.setmDataBean(null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_schedule;
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @OnClick({R.id.title_left_text,R.id.title_right_text})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.title_left_text:
                finish();
                break;
            case R.id.title_right_text:
                JumpUtils.JumpTo(this, SignContractActivity.class);
                break;

        }
    }

    /**
     * Runs on every resume, so returning from SignContractActivity after a successful signing
     * hides the right action. The flag is then cleared, so it takes effect only once per signing.
     */
    private void backProcessData() {
        LOG.INFO("UserBaseInfoActivity", "isSign=" + EntryUtil.getEntry().isSignSucessful);
        if (EntryUtil.getEntry().isSignSucessful) {
            titleManaget.hintRightTitle();
            EntryUtil.getEntry().isSignSucessful = false;
        }

    }

    /**
     * Re-shows the "签约" action when the broadcast arrives, running the change through the Handler
     * created in onResume, which is bound to the main thread's looper.
     */
    public class MyReceiver extends BroadcastReceiver {
        private final Handler handler; // Handler used to execute code on the UI thread

        public MyReceiver(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    titleManaget.showTextView(TitleManager.RIGHT_INDEX, "签约");
                }
            });
        }
    }


}
