/*
 * Hosts the screen for adding a plan schedule: a tab strip bound to a view pager whose adapter
 * supplies a work-schedule page at position 0 and a contract-plan page at any other position.
 * initView must run before onResume or any back handling, because both read the pager and adapter
 * it creates. On each resume the contract-plan fragment, when it is the page shown, is refreshed
 * from the shared entry held by EntryUtil. The title's back text and the hardware back key both go
 * through ExitEdit. ExitEdit asks the current fragment whether it has edits, then either shows a
 * confirmation dialog or finishes.
 */
package com.cn.mitebex.bluebird.moudles.add.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cn.mitebex.bluebird.R;
import com.cn.mitebex.bluebird.base.BaseActivity;
import com.cn.mitebex.bluebird.moudles.add.MyFragmentPagerAdapter;
import com.cn.mitebex.bluebird.utils.EntryUtil;
import com.cn.mitebex.bluebird.utils.LOG;
import com.cn.mitebex.bluebird.utils.StringUtil;
import com.cn.mitebex.bluebird.view.TitleManager;

/**
 * 新增计划日程
 */
public class AddScheduleActivity extends BaseActivity {

    private static final String TAG = AddScheduleActivity.class.getName();
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private TitleManager titleManaget;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private WorkScheduleFragment workScheduleFragment;
    private ContractPlanFragment contractPlanFragment;
    private TabLayout.Tab workScheduleTab, contractPlanTab, three, four;
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        titleManaget = new TitleManager(this, "新增计划日程", this);

        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(myFragmentPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Tabs are read after setupWithViewPager, which builds one tab per adapter page, so
        // getTabAt returns null for a position the adapter does not provide.
        workScheduleTab = mTabLayout.getTabAt(0);
        contractPlanTab = mTabLayout.getTabAt(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_schedule;
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        backProcessData();
    }
    private void backProcessData() {
        // The adapter's current fragment is cast by pager position, so it must be a
        // WorkScheduleFragment at 0 and a ContractPlanFragment at any other position, or the cast
        // throws.
        if (mViewPager.getCurrentItem() == 0) {
            workScheduleFragment = (WorkScheduleFragment) myFragmentPagerAdapter.getCurrentFragment();

        } else {//契约计划
            contractPlanFragment = (ContractPlanFragment) myFragmentPagerAdapter.getCurrentFragment();
            String userName = null;
            String memberid = null;
            if(EntryUtil.getEntry().getId()!=null) {
                userName = EntryUtil.getEntry().getName();
            }
            if(EntryUtil.getEntry().getName()!=null) {
                memberid = EntryUtil.getEntry().getId();
            }
            LOG.INFO(TAG , "userName="+userName+",memberid="+memberid);
            // updateUI runs only when both values are non-empty; if either is null or empty, the
            // fragment keeps what it already shows.
            if (!StringUtil.isEmpty(userName)&&!StringUtil.isEmpty(memberid))
                contractPlanFragment.updateUI(userName,memberid);
        }
    }

    @OnClick(R.id.title_left_text)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {// 标题栏返回
            case R.id.title_left_text:
                ExitEdit();
                break;
            default:
                break;
        }
    }

    /**
     * 判断是否编辑
     */
    private void ExitEdit() {
        if (mViewPager.getCurrentItem() == 0) {
            workScheduleFragment = (WorkScheduleFragment) myFragmentPagerAdapter.getCurrentFragment();
            if (workScheduleFragment.isEdit()) {
                showBackDialog(getResources().getString(R.string.tv_back_edit));
            } else {
                finish();
            }
        } else {

            contractPlanFragment = (ContractPlanFragment) myFragmentPagerAdapter.getCurrentFragment();
            if (contractPlanFragment.isEdit()) {
                showBackDialog(getResources().getString(R.string.tv_back_edit));
                // The shared entry's name is cleared right after the dialog is requested. On the
                // next resume userName is then null, so the check in backProcessData skips
                // updateUI.
                if (!StringUtil.isEmpty(EntryUtil.getEntry().getName())){
                    EntryUtil.getEntry().setName(null);
                }
            } else {
                finish();
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, back included, returns false here and super.onKeyDown is never called, so
        // back is handled only through ExitEdit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ExitEdit();
        }
        return false;
    }
}
