/*
 * Phone-and-password login screen built on the titled base page. The button sends both fields
 * through CraftOnlineService.login. A successful reply stores the returned token with
 * PreferenceUtilsUserInfo.saveLogin and closes the screen, so other pages that read the token see
 * the new login. Any other outcome only shows a toast.
 */
package com.syrovio.craftonline.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.activity.base.BaseTitleActivity;
import com.syrovio.craftonline.bean.LoginInfo;
import com.syrovio.craftonline.service.CraftOnlineService;
import com.syrovio.craftonline.util.preference.PreferenceUtilsUserInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录：手机号 + 密码
 */
public class LoginActivity extends BaseTitleActivity {
    private static final String TAG = "LoginActivity";
    private EditText mPhone, mPassword;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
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
        setTitleVal("登录");
        mPhone = (EditText) findViewById(R.id.et_phone);
        mPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /**
     * Sends the raw text of both fields with no local checks, so empty input still goes to the
     * server and the server's reply decides the outcome.
     */
    private void login() {
        CraftOnlineService.login(mPhone.getText().toString(), mPassword.getText().toString(), new Callback<LoginInfo>() {
            @Override
            public void onResponse(Call<LoginInfo> call, Response<LoginInfo> response) {
                LoginInfo info = response.body();
                // Success needs a parsed body, result 200 and a data object; the token is saved
                // before finish() so the page returned to can already read it.
                if (info != null && info.result == 200 && info.data != null) {
                    PreferenceUtilsUserInfo.saveLogin(LoginActivity.this, info.data.token);
                    finish();
                } else if (info != null) {
                    Toast.makeText(LoginActivity.this, info.msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginInfo> call, Throwable t) {
                // Network or parsing failures show the throwable's message as the toast.
                Toast.makeText(LoginActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
