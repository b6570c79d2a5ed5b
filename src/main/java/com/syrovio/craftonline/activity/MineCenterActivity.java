/*
 * Personal-centre page that shows the logged-in user's account details and links to phone editing
 * and the shopping cart. It reads the saved token from PreferenceUtilsUserInfo, requests the
 * account with it once in initViewsAndEvents, and fills four text views when the reply succeeds.
 * The two rows start their activities directly and pass no extras.
 */
package com.syrovio.craftonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.activity.base.BaseTitleActivity;
import com.syrovio.craftonline.bean.MineAccountInfo;
import com.syrovio.craftonline.bean.MineAccountInfoBean;
import com.syrovio.craftonline.service.CraftOnlineService;
import com.syrovio.craftonline.util.preference.PreferenceUtilsUserInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人中心：账户信息，修改手机号和购物车入口
 */
public class MineCenterActivity extends BaseTitleActivity {
    private static final String TAG = "MineCenterActivity";
    private TextView mNickname, mPhone, mLevel, mGrowth;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_center;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleVal("个人中心");
        mNickname = (TextView) findViewById(R.id.tv_nickname);
        mPhone = (TextView) findViewById(R.id.tv_phone);
        mLevel = (TextView) findViewById(R.id.tv_level);
        mGrowth = (TextView) findViewById(R.id.tv_growth);
        findViewById(R.id.ll_edit_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MineCenterActivity.this, EditPhoneActivity.class));
            }
        });
        findViewById(R.id.ll_shopping_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MineCenterActivity.this, ShoppingCartActivity.class));
            }
        });
        // Runs once per creation of the page, so returning from the phone-editing page does not
        // refresh the shown phone.
        CraftOnlineService.mineAccount(PreferenceUtilsUserInfo.getToken(this), new Callback<MineAccountInfo>() {
            @Override
            public void onResponse(Call<MineAccountInfo> call, Response<MineAccountInfo> response) {
                MineAccountInfo info = response.body();
                // The text views keep their layout defaults unless the body parsed, result is 200
                // and data is present.
                if (info != null && info.result == 200 && info.data != null) {
                    MineAccountInfoBean bean = info.data;
                    mNickname.setText(bean.nickname);
                    mPhone.setText(bean.phone);
                    mLevel.setText(bean.level_name);
                    // Shows progress as current over maximum, e.g. growth_value 120 and xia_max
                    // 500 give "成长值 120/500".
                    mGrowth.setText("成长值 " + bean.growth_value + "/" + bean.xia_max);
                }
            }

            @Override
            public void onFailure(Call<MineAccountInfo> call, Throwable t) {
                // Failures are only logged; the user sees the unfilled layout.
                Log.d(TAG, "onFailure=" + t.toString());
            }
        });
    }
}
