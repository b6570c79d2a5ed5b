/*
 * Reuses AddDialog's stepper for one row of a whole CarBeans cart, starting from that row's
 * number. On OK it writes the new number into the row, serializes the entire cart with Gson and
 * sends it through updateCart. When a reply arrives, the inherited okClick(int) forwards to
 * okClick(CarBeans), so the page receives the changed cart object rather than a bare number.
 */
package com.syrovio.craftonline.widget;

import android.util.Log;

import com.google.gson.Gson;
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
public abstract class AddDialogs extends AddDialog {
    private static final String TAG = "AddDialogs";
    private CarBeans mCarBeans;
    private int mPosition;

    public AddDialogs(BaseTitleActivity activity, CarBeans carBeans, int position) {
        // The activity serves as both owner and Context. The id is null because the overridden
        // sendNumber never reads mId. position must be a valid index into cart, or get throws
        // before the dialog exists.
        super(activity, activity, carBeans.cart.get(position).number, null);
        mCarBeans = carBeans;
        mPosition = position;
    }

    public abstract void okClick(CarBeans carBean);

    @Override
    public void okClick(int number) {
        // The number is ignored here because it has already been stored in mCarBeans by
        // sendNumber.
        okClick(mCarBeans);
    }

    @Override
    protected void sendNumber(final int number) {
        // The row is changed before the request goes out, so the local cart keeps the new number
        // even when the request fails and only a log line follows.
        mCarBeans.cart.get(mPosition).number = number;
        CraftOnlineService.updateCart(PreferenceUtilsUserInfo.getToken(mActivity), new Gson().toJson(mCarBeans), new Callback<ValueObject>() {
            @Override
            public void onResponse(Call<ValueObject> call, Response<ValueObject> response) {
                okClick(number);
            }

            @Override
            public void onFailure(Call<ValueObject> call, Throwable t) {
                Log.d(TAG, "onFailure=" + t.toString());
            }
        });
    }
}
