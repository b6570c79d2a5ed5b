/*
 * Detail screen for the 直击收藏 section. It reuses the bottom-page-with-video base, sets its header
 * title after super.onCreate, and supplies request type 1, four bottom button labels, and a true
 * flag for showing production info.
 */
package com.syrovio.craftonline.activity;

import android.os.Bundle;

import com.syrovio.craftonline.activity.base.BaseBottomPageWithVideoActivity;
import com.syrovio.craftonline.bean.BottomPageBtnEntity;

/**
 * 直击收藏 详情
 */
public class CollectionDetailActivity extends BaseBottomPageWithVideoActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleHeaderBar().setTitleHeaderBarCenterText("直击收藏");
    }

    @Override
    public int getRequestType() {//直击收藏
        // The other detail screens in this package return 3 and 4 instead.
        return 1;
    }

    @Override
    public BottomPageBtnEntity[] getBottomBtNameStr() {
        return new BottomPageBtnEntity[]{
                new BottomPageBtnEntity("大师风采", null),
                new BottomPageBtnEntity("大师作品", null),
                new BottomPageBtnEntity("高级定制", null),
                new BottomPageBtnEntity("相关作品", null)};
    }

    @Override
    public boolean showProductionInfo() {
        return true;
    }
}
