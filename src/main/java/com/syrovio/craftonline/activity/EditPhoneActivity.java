/*
 * Screen for changing the phone number. It inflates the activity_find_password layout and binds
 * the two inputs and the send-code view. Setup only sets the right button text and the title;
 * extras are ignored and no event bus is used.
 */
package com.syrovio.craftonline.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.activity.base.BaseTitleActivity;

public class EditPhoneActivity extends BaseTitleActivity {
    @Bind(R.id.et_new_phone)
    EditText etNewPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.tv_seng_code)
    TextView tvSengCode;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_find_password;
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
        setRightBtn2Text("完成");
        setTitleVal("修改手机号");
    }
}
