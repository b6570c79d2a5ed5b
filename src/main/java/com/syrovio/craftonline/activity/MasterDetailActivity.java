/*
 * Detail page for a master's profile: the base class loads and shows the detail, and this subclass
 * only fixes the request type, the header text and three bottom buttons with no click handlers.
 */
package com.syrovio.craftonline.activity;

import android.os.Bundle;

import com.syrovio.craftonline.activity.base.BaseBottomPageWithVideoActivity;
import com.syrovio.craftonline.bean.BottomPageBtnEntity;

/**
 * 大师风采 详情
 */
public class MasterDetailActivity extends BaseBottomPageWithVideoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate has already set any title from the intent, so this fixed
        // header text is what stays on screen.
        getTitleHeaderBar().setTitleHeaderBarCenterText("大师风采");
    }

    @Override
    public int getRequestType() {
        // Passed by the base class to requestDetail together with the id from the intent.
        return 5;
    }

    @Override
    public BottomPageBtnEntity[] getBottomBtNameStr() {
        return new BottomPageBtnEntity[]{
                new BottomPageBtnEntity("大师简介", null),
                new BottomPageBtnEntity("大师作品", null),
                new BottomPageBtnEntity("高级定制", null)};
    }
}
