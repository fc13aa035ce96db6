package com.cn.mitebex.bluebird.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter of the main screen's tabs: one page a fragment of the list, in its order.
 */
public class Adapter extends FragmentPagerAdapter {

    /**
     * Kept by reference: changes to the list show only after notifyDataSetChanged, and the pager
     * calls getItem only for pages it has not created yet.
     */
    private final List<Fragment> list;

    public Adapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Throws for a position outside the list; getCount keeps the pager inside it.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
