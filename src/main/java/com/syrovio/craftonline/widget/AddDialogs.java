package com.syrovio.craftonline.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrovio.craftonline.R;
import com.syrovio.craftonline.activity.base.BaseTitleActivity;
import com.syrovio.craftonline.bean.CarBeans;
import com.syrovio.craftonline.bean.ValueObject;
import com.syrovio.craftonline.service.CraftOnlineService;
import com.syrovio.craftonline.util.preference.PreferenceUtilsUserInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改购物车第 position 条的数量，确定后把整个购物车的数量发给服务器
 */
public abstract class AddDialogs extends Dialog implements View.OnClickListener {
    private BaseTitleActivity mActivity;
    private CarBeans mCarBeans;
    private int mPosition;
    private int mNumber;
    private TextView mNumberText;

    public AddDialogs(BaseTitleActivity activity, CarBeans carBeans, int position) {
        super(activity);
        mActivity = activity;
        mCarBeans = carBeans;
        mPosition = position;
        mNumber = carBeans.cart.get(position).number;
        setContentView(R.layout.dialog_add_number);
        mNumberText = (TextView) findViewById(R.id.tv_dialog_number);
        mNumberText.setText(mNumber + "");
        findViewById(R.id.tv_minus).setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    public abstract void okClick(CarBeans carBean);

    public abstract void cancleClick();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_minus:
                if (mNumber > 1) {
                    mNumber--;
                }
                mNumberText.setText(mNumber + "");
                break;
            case R.id.tv_add:
                mNumber++;
                mNumberText.setText(mNumber + "");
                break;
            case R.id.btn_cancel:
                dismiss();
                cancleClick();
                break;
            case R.id.btn_ok:
                dismiss();
                mCarBeans.cart.get(mPosition).number = mNumber;
                CraftOnlineService.updateCart(PreferenceUtilsUserInfo.getToken(mActivity), new Gson().toJson(mCarBeans), new Callback<ValueObject>() {
                    @Override
                    public void onResponse(Call<ValueObject> call, Response<ValueObject> response) {
                        okClick(mCarBeans);
                    }

                    @Override
                    public void onFailure(Call<ValueObject> call, Throwable t) {

                    }
                });
                break;
        }
    }
}
