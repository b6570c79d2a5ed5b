/*
 * Collection list on the classify screen, filtered by a category code through mCategory. A tab
 * change replaces the code and, once the view exists, clears the list and requests again.
 */
package com.syrovio.craftonline.fragment;

import android.content.Context;

/**
 * 分类页的直击收藏：按品类 code 过滤的收藏列表
 */
public class ClassifyCollFragment extends VPCollectionFragment {

    public static ClassifyCollFragment newInstance(Context context, String code) {
        ClassifyCollFragment fragment = new ClassifyCollFragment();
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
