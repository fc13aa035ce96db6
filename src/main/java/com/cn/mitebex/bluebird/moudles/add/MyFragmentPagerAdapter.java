/*
 * Supplies two pager tabs, a work schedule and a contact plan, and tracks which fragment is
 * currently shown. The pager asks for a fragment through getItem. It then reports the visible page
 * through setPrimaryItem, which fills the field that getCurrentFragment returns.
 */
package com.cn.mitebex.bluebird.moudles.add;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.cn.mitebex.bluebird.moudles.add.ui.ContractPlanFragment;
import com.cn.mitebex.bluebird.moudles.add.ui.WorkScheduleFragment;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {


    /**
     * The length of this array sets the page count. A third title without a change to getItem
     * would make position 2 a WorkScheduleFragment.
     */
    private String[] mTitles = new String[]{"工作日程", "联系计划"};
    Fragment currentFragment;

    public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Position 1 gives a ContractPlanFragment, and every other position gives a new
        // WorkScheduleFragment.
        return position==1?new ContractPlanFragment():new WorkScheduleFragment();
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast must match the type getItem produced for that position, or a ClassCastException
        // is thrown. Both branches store into the same field before the base class runs.
        if (position==1){
            currentFragment = (ContractPlanFragment) object;
        }else {
            currentFragment = (WorkScheduleFragment) object;

        }
        super.setPrimaryItem(container, position, object);
    }


    /**
     * Returns null until the pager has called setPrimaryItem at least once.
     */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
