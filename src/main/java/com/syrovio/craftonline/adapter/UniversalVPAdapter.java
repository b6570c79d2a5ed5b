/*
 * Fragment pager adapter built through a chain: newInstance, then setTitles and setFragments, then
 * setViewPagerAndTitle. The last step installs it on the ViewPager and hands the titles to the
 * sliding tab strip. The fragment list fixes the page count.
 */
package com.syrovio.craftonline.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.syrovio.craftonline.widget.tablayout.SlidingTabLayout;

import java.util.List;

/**
 * 通用的 Fragment 页适配器，链式设置标题和页面后绑定到 ViewPager 和标题栏
 */
public class UniversalVPAdapter extends FragmentPagerAdapter {
    private String[] mTitles;
    private List<Fragment> mFragments;

    /**
     * Private, so instances come only from newInstance, which supplies the activity's support
     * fragment manager.
     */
    private UniversalVPAdapter(FragmentManager fm) {
        super(fm);
    }

    public static UniversalVPAdapter newInstance(FragmentActivity activity) {
        return new UniversalVPAdapter(activity.getSupportFragmentManager());
    }

    public UniversalVPAdapter setTitles(String[] titles) {
        mTitles = titles;
        return this;
    }

    public UniversalVPAdapter setFragments(List<Fragment> fragments) {
        mFragments = fragments;
        return this;
    }

    /**
     * Call only after setFragments and setTitles, because the pager and tab strip read the count
     * and titles here.
     */
    public void setViewPagerAndTitle(ViewPager viewPager, SlidingTabLayout slidingTabLayout) {
        viewPager.setAdapter(this);
        slidingTabLayout.setViewPager(viewPager, mTitles);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count is the fragment list's size, so the titles array should have at least
        // that many entries.
        return mFragments.size();
    }
}
