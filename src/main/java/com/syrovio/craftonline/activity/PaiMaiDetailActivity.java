/*
 * Auction detail page: request type 7, bid and auction-rules buttons without handlers, and the
 * product information block shown.
 */
package com.syrovio.craftonline.activity;

import android.os.Bundle;

import com.syrovio.craftonline.activity.base.BaseBottomPageWithVideoActivity;
import com.syrovio.craftonline.bean.BottomPageBtnEntity;

/**
 * 在线拍卖 详情
 */
public class PaiMaiDetailActivity extends BaseBottomPageWithVideoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleHeaderBar().setTitleHeaderBarCenterText("在线拍卖");
    }

    @Override
    public int getRequestType() {
        return 7;
    }

    @Override
    public BottomPageBtnEntity[] getBottomBtNameStr() {
        return new BottomPageBtnEntity[]{
                new BottomPageBtnEntity("出价", null),
                new BottomPageBtnEntity("拍卖须知", null)};
    }

    /**
     * Makes the base class show the product code, master, usage, brand and famous-name rows.
     */
    @Override
    public boolean showProductionInfo() {
        return true;
    }
}
