/*
 * Mall list on the classify screen, filtered by a category code through mCategory. A tab change
 * replaces the code and, once the view exists, clears the list and requests again.
 */
package com.syrovio.craftonline.fragment;

import android.content.Context;

/**
 * 分类页的手艺商城：按品类 code 过滤的商城列表
 */
public class ClassifyShouyiFragment extends VPShopFragment {

    public static ClassifyShouyiFragment newInstance(Context context, String code) {
        ClassifyShouyiFragment fragment = new ClassifyShouyiFragment();
        // Stored before the fragment is shown, so the first request already uses this code.
        fragment.mCategory = code;
        return fragment;
    }

    /**
     * Clearing before requesting keeps old category rows from mixing with new ones.
     */
    public void tabClick(String code) {
        mCategory = code;
        // 页面还没建好时，第一次请求会带上新的 code
        if (getLayout() != null) {
            clearList();
            requestData();
        }
    }
}
