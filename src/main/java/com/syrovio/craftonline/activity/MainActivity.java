/*
 * Main screen that hosts the home, service and my fragments in a FragmentTabHost, one tab per
 * entry of two parallel arrays. setHomePager lets other code jump back to the home tab and move
 * the home fragment's pager to a given page.
 */
package com.syrovio.craftonline.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.fragment.HomeFragment;
import com.syrovio.craftonline.fragment.MyFragment;
import com.syrovio.craftonline.fragment.ServiceFragment;

/**
 * 主页面：首页、服务、我的 三个tab
 */
public class MainActivity extends FragmentActivity {
    private static final String TAG = "MainActivity";
    private FragmentTabHost mTabHost;
    /**
     * Index i of mTabTitles names the tab for mFragments[i]; both arrays must keep the same length
     * and order.
     */
    private String[] mTabTitles = {"首页", "服务", "我的"};
    private Class[] mFragments = {HomeFragment.class, ServiceFragment.class, MyFragment.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        for (int i = 0; i < mFragments.length; i++) {
            // The title is used both as the tab tag and as its visible label, so titles must stay
            // distinct.
            mTabHost.addTab(mTabHost.newTabSpec(mTabTitles[i]).setIndicator(mTabTitles[i]), mFragments[i], null);
        }
    }

    /**
     * 切到首页tab，并把首页的pager移到第position页
     */
    public void setHomePager(int position) {
        // Tab 0 is the home tab because HomeFragment is first in mFragments.
        mTabHost.setCurrentTab(0);
        // 先把切tab、出栈等事务做完，首页恢复的pager状态就不会盖掉下面的翻页
        getSupportFragmentManager().executePendingTransactions();
        HomeFragment.setPagerCurItem(position);
    }
}
