/*
 * A horizontal row of equal-width titles bound to a ViewPager. setViewPager rebuilds the titles
 * and makes each tap select its page. It also registers a page listener, so highlighting follows
 * the pager's selected page rather than the tap itself. updateTabSelection marks the child at that
 * index as selected and light orange, and the rest as black.
 */
package com.syrovio.craftonline.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrovio.craftonline.R;

/**
 * 与 ViewPager 绑定的一排标题：点标题切页，选中的标题高亮
 */
public class SlidingTabLayout extends LinearLayout {
    private ViewPager mViewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager viewPager, String[] titles) {
        mViewPager = viewPager;
        // Clearing old children first means calling this again replaces the titles instead of
        // appending to them.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 20, 0, 20);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The highlight is not changed here. It updates when the pager reports the new
                    // page through onPageSelected.
                    mViewPager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }
        });
        // The listener fires only on later changes, so the page that is current at bind time is
        // highlighted directly.
        updateTabSelection(mViewPager.getCurrentItem());
    }

    /**
     * With three titles and position 1, title 1 becomes selected and orange while titles 0 and 2
     * are black and unselected. A position with no matching child leaves every title unselected.
     */
    private void updateTabSelection(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(getResources().getColor(i == position ? R.color.light_orange : R.color.black));
        }
    }
}
