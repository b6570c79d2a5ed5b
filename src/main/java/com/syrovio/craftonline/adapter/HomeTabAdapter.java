/*
 * Feeds a ViewPager seven fixed pages whose titles come from TAB_TITLE, in the same order as the
 * cases in getItem. Position 0 and any unmatched position return the single VPHomeFragment built
 * in the constructor, which stays public so other code can reach it. Every other position builds a
 * new fragment each time getItem is called.
 */
package com.syrovio.craftonline.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.syrovio.craftonline.fragment.VPArtShowFragment;
import com.syrovio.craftonline.fragment.VPCollectionFragment;
import com.syrovio.craftonline.fragment.VPCustomizedFragment;
import com.syrovio.craftonline.fragment.VPHomeFragment;
import com.syrovio.craftonline.fragment.VPMasterFragment;
import com.syrovio.craftonline.fragment.VPShopFragment;
import com.syrovio.craftonline.fragment.VpPaiMaiFragment;

public class HomeTabAdapter extends FragmentPagerAdapter {

    /**
     * Its length sets the page count, so adding a page means adding a title and a matching getItem
     * case.
     */
    public static final String[] TAB_TITLE = {"首页", "手艺商城", "在线拍卖", "大师风采", "高级定制", "直击收藏", "艺术展讯"};
    public VPHomeFragment vpHomeFragment;

    public HomeTabAdapter(FragmentManager fm) {
        super(fm);
        vpHomeFragment = new VPHomeFragment();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = vpHomeFragment;
                break;
            case 1:
                fragment = new VPShopFragment();
                break;
            case 2:
                fragment = new VpPaiMaiFragment();
                break;
            case 3:
                fragment = new VPMasterFragment();
                break;
            case 4:
                fragment = new VPCustomizedFragment();
                break;
            case 5:
                fragment = new VPCollectionFragment();
                break;
            case 6:
                fragment = new VPArtShowFragment();
                break;
            default:
                // Positions outside 0 to 6 fall back to the shared home fragment rather than
                // returning null.
                fragment = vpHomeFragment;
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps any non-negative position inside the array; for example, position 8
        // gives index 1. Upper-casing affects only cased letters in a title.
        return TAB_TITLE[position % TAB_TITLE.length].toUpperCase();
    }

    @Override
    public int getCount() {
        return TAB_TITLE.length;
    }
}
