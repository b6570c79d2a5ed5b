/*
 * News detail page that reuses the shared detail layout with request type 6 and no bottom button
 * row.
 */
package com.syrovio.craftonline.activity;

import android.os.Bundle;

import com.syrovio.craftonline.activity.base.BaseBottomPageWithVideoActivity;
import com.syrovio.craftonline.bean.BottomPageBtnEntity;

/**
 * 新闻动态 详情
 */
public class NewsDetailActivity extends BaseBottomPageWithVideoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleHeaderBar().setTitleHeaderBarCenterText("新闻动态");
    }

    @Override
    public int getRequestType() {
        return 6;
    }

    @Override
    public BottomPageBtnEntity[] getBottomBtNameStr() {
        // Never iterated, because showBottomPageBtn returns false and the base class then hides
        // the button row.
        return new BottomPageBtnEntity[0];
    }

    @Override
    public boolean showBottomPageBtn() {
        return false;
    }
}
