/*
 * Order confirmation page for the items checked in the cart. The items arrive as a JSON extra, are
 * turned into a CarBeans list of goods ids and quantities, and are shown through
 * ShoppingCarAdapter. updata copies quantities from carBean back into the item list and asks the
 * server to price the order; the submit button sends the same carBean JSON and shows the returned
 * order number and amount. carBean is the single record of quantities that both the pricing and
 * the submit requests send.
 */
package com.syrovio.craftonline.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrovio.craftonline.R;
import com.syrovio.craftonline.activity.base.BaseTitleActivity;
import com.syrovio.craftonline.adapter.ShoppingCarAdapter;
import com.syrovio.craftonline.bean.AddNumberList;
import com.syrovio.craftonline.bean.CarBeans;
import com.syrovio.craftonline.bean.MyCarBean;
import com.syrovio.craftonline.bean.SubmitBean;
import com.syrovio.craftonline.service.CraftOnlineService;
import com.syrovio.craftonline.util.preference.PreferenceUtilsUserInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 确认订单：购物车选中的商品，服务器算出的金额，提交订单
 */
public class SubmitOrderActivity extends BaseTitleActivity {
    private static final String TAG = "SubmitOrderActivity";
    /**
     * Extra key under which ShoppingCartActivity passes the checked items as a JSON array.
     */
    public static final String EXTRA_CARS = "cars";
    /**
     * Public and handed to the adapter, so quantity changes made outside this class land here and
     * are read back by updata.
     */
    public CarBeans carBean;
    private List<MyCarBean> mList = new ArrayList<>();
    private ShoppingCarAdapter mAdapter;
    private TextView mTotalPrice, mYunfei, mEndPrice, mOrderInfo;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Called by the base class before the layout exists; without the extra mList stays an
        // empty list and the page prices an empty order.
        String cars = extras.getString(EXTRA_CARS);
        if (cars != null) {
            mList = new Gson().fromJson(cars, new TypeToken<List<MyCarBean>>() {
            }.getType());
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_submit_order;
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
        setTitleVal("确认订单");
        mTotalPrice = (TextView) findViewById(R.id.tv_total_price);
        mYunfei = (TextView) findViewById(R.id.tv_yunfei);
        mEndPrice = (TextView) findViewById(R.id.tv_end_price);
        mOrderInfo = (TextView) findViewById(R.id.tv_order_info);
        // Built in the same order as mList, so index i of carBean.cart always belongs to item i of
        // mList.
        carBean = new CarBeans();
        for (MyCarBean bean : mList) {
            CarBeans.CarBeansChild child = new CarBeans.CarBeansChild();
            child.good_id = bean.goods_id;
            child.number = bean.number;
            carBean.cart.add(child);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_order);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShoppingCarAdapter(this, mList, true);
        mAdapter.setCarBean(carBean);
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CraftOnlineService.submitOrder(PreferenceUtilsUserInfo.getToken(SubmitOrderActivity.this),
                        new Gson().toJson(carBean), new Callback<SubmitBean>() {
                    @Override
                    public void onResponse(Call<SubmitBean> call, Response<SubmitBean> response) {
                        SubmitBean bean = response.body();
                        if (bean != null && bean.result == 200) {
                            // Shows e.g. "订单号：A1  金额：￥30" from the reply; a rejected or unparsed
                            // reply leaves the text unchanged.
                            mOrderInfo.setText("订单号：" + bean.order_no + "  金额：￥" + bean.price);
                        }
                    }

                    @Override
                    public void onFailure(Call<SubmitBean> call, Throwable t) {
                        Log.d(TAG, "onFailure=" + t.toString());
                    }
                });
            }
        });
        // Runs the first pricing request once all views and the adapter exist.
        updata(0);
    }

    /**
     * 数量改变后，向服务器重新计算订单金额
     */
    public void updata(int number) {
        // 数量以 carBean 为准
        for (int i = 0; i < mList.size(); i++) {
            // Relies on carBean.cart and mList having equal length and order, as built in
            // initViewsAndEvents.
            mList.get(i).number = carBean.cart.get(i).number;
        }
        mAdapter.notifyDataSetChanged();
        // The whole cart is priced on each call, and the three price fields keep their old text if
        // the reply is not a 200 with data.
        CraftOnlineService.orderSum(PreferenceUtilsUserInfo.getToken(this), new Gson().toJson(carBean), new Callback<AddNumberList>() {
            @Override
            public void onResponse(Call<AddNumberList> call, Response<AddNumberList> response) {
                AddNumberList list = response.body();
                if (list != null && list.result == 200 && list.data != null) {
                    mTotalPrice.setText("商品金额：￥" + list.data.total_price);
                    mYunfei.setText("运费：￥" + list.data.yunfei);
                    mEndPrice.setText("实付：￥" + list.data.end_price);
                }
            }

            @Override
            public void onFailure(Call<AddNumberList> call, Throwable t) {
                Log.d(TAG, "onFailure=" + t.toString());
            }
        });
    }
}
