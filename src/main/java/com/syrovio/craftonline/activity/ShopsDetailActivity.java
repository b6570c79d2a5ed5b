/*
 * Craft-shop detail page: request type 2, three master and works buttons without handlers, and the
 * product information block shown.
 */
package com.syrovio.craftonline.activity;

import android.os.Bundle;

import com.syrovio.craftonline.activity.base.BaseBottomPageWithVideoActivity;
import com.syrovio.craftonline.bean.BottomPageBtnEntity;

/**
 * 手艺商城 详情
 */
public class ShopsDetailActivity extends BaseBottomPageWithVideoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleHeaderBar().setTitleHeaderBarCenterText("手艺商城");
    }

    @Override
    public int getRequestType() {
        // Passed by the base class to requestDetail together with the id from the intent.
        return 2;
    }

    @Override
    public BottomPageBtnEntity[] getBottomBtNameStr() {
        return new BottomPageBtnEntity[]{
                new BottomPageBtnEntity("大师风采", null),
                new BottomPageBtnEntity("大师作品", null),
                new BottomPageBtnEntity("相关作品", null)};
    }

    /**
     * Makes the base class show the product code, master, usage, brand and famous-name rows.
     */
    @Override
    public boolean showProductionInfo() {
        return true;
    }
}
