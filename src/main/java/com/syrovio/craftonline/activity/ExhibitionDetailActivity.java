/*
 * Exhibition detail screen built on the video bottom-page base, with request type 4 and no bottom
 * buttons. Its header title depends on the small_title extra of the launch intent.
 */
package com.syrovio.craftonline.activity;

import android.content.Intent;
import android.os.Bundle;

import com.syrovio.craftonline.activity.base.BaseBottomPageWithVideoActivity;
import com.syrovio.craftonline.bean.BottomPageBtnEntity;

/**
 * 艺术展讯 里面包含展览预告
 */
public class ExhibitionDetailActivity extends BaseBottomPageWithVideoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Only an exact "艺术展讯" value selects that title; a missing intent, a missing extra or any
        // other value falls back to 展览预告.
        if (intent != null && "艺术展讯".equals(intent.getStringExtra("small_title"))) {
            getTitleHeaderBar().setTitleHeaderBarCenterText("艺术展讯");
        } else {
            getTitleHeaderBar().setTitleHeaderBarCenterText("展览预告");
        }
    }

    @Override
    public int getRequestType() {//展览预告
        return 4;
    }

    @Override
    public BottomPageBtnEntity[] getBottomBtNameStr() {
        return new BottomPageBtnEntity[0];
    }

    @Override
    public boolean showBottomPageBtn() {
        return false;
    }
}
