/*
 * Supplies a two-page ViewPager with fragments and tab titles. Position 1 gets a UserInfoFragment
 * and every other position gets a UserBaseInfoFragment. The page count and the titles both come
 * from one title array. Each time the pager marks a page as primary, the adapter records that
 * fragment so callers can fetch the visible one through getCurrentFragment.
 */
package com.cn.mitebex.bluebird.moudles.work;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.cn.mitebex.bluebird.moudles.work.ui.UserBaseInfoFragment;
import com.cn.mitebex.bluebird.moudles.work.ui.UserInfoFragment;

/**
 * 填充ViewPager页面的适配器
 */

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private String[] mTitles = new String[]{"基本信息", "会籍/课程"};

    public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // 新建一个Fragment来展示ViewPager item的内容
        if (position == 1)
            return new UserInfoFragment();
        return new UserBaseInfoFragment();
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // 生成ViewPager的Tab标签
        return mTitles[position];
    }

    /**
     * Stays null until the pager first calls setPrimaryItem, so getCurrentFragment returns null
     * before then.
     */
    Fragment currentFragment;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (position == 1)
            currentFragment = (UserInfoFragment) object;
        else
            currentFragment = (UserBaseInfoFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
