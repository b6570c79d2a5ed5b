/*
 * Shopping cart with two modes switched by the header's right button: settle mode, where item
 * checks (isChose) drive the total and the settle button, and edit mode, where separate checks
 * (isDelChose) drive deletion. getData loads the cart from the server into mList and hands it to
 * ShoppingCarAdapter together with a CarBeans copy of goods ids and quantities. Every change to
 * checks or data is followed by moneyAll and the two icon refresh methods so the total and the
 * select-all icon match the list. Settling passes the checked items as JSON to
 * SubmitOrderActivity; deleting sends the checked ids and reloads the cart.
 */
package com.syrovio.craftonline.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrovio.craftonline.R;
import com.syrovio.craftonline.activity.base.BaseTitleActivity;
import com.syrovio.craftonline.adapter.ShoppingCarAdapter;
import com.syrovio.craftonline.bean.CarBeans;
import com.syrovio.craftonline.bean.MyCarBean;
import com.syrovio.craftonline.bean.MyCarList;
import com.syrovio.craftonline.bean.ValueObject;
import com.syrovio.craftonline.service.CraftOnlineService;
import com.syrovio.craftonline.util.preference.PreferenceUtilsUserInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 购物车：结算和编辑(删除)两种状态
 */
public class ShoppingCartActivity extends BaseTitleActivity {
    private static final String TAG = "ShoppingCartActivity";
    private RecyclerView mRecyclerView;
    private ImageView mChoseAll;
    private TextView mMoney;
    private View mSettleLayout, mDeleteLayout;
    private ShoppingCarAdapter mAdapter;
    /**
     * Replaced by getData with the server's list; all handlers read this field, so they always act
     * on the latest load.
     */
    private List<MyCarBean> mList = new ArrayList<>();
    /**
     * Chooses which flag each item uses: isDelChose while true, isChose while false.
     */
    private boolean isEdit = false;//是否在编辑(删除)状态

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_shopping_cart;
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
        setTitleVal("购物车");
        setRightBtn2Text("编辑");
        getTitleHeaderBar().setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going from settle to edit: the header reads "完成", the settle row hides, the
                // delete row shows and the adapter switches to delete checks. Only one of the two
                // icon methods acts in the new mode, repainting the select-all icon from that
                // mode's flags.
                isEdit = !isEdit;
                setRightBtn2Text(isEdit ? "完成" : "编辑");
                mSettleLayout.setVisibility(isEdit ? View.GONE : View.VISIBLE);
                mDeleteLayout.setVisibility(isEdit ? View.VISIBLE : View.GONE);
                mAdapter.setIsDelChose(isEdit);
                mAdapter.notifyDataSetChanged();
                isChoseAll();
                isChoseDelAll();
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_car);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mChoseAll = (ImageView) findViewById(R.id.iv_chose_all);
        mMoney = (TextView) findViewById(R.id.tv_money_all);
        mSettleLayout = findViewById(R.id.ll_settle);
        mDeleteLayout = findViewById(R.id.ll_delete);
        mAdapter = new ShoppingCarAdapter(this, mList, false);
        mRecyclerView.setAdapter(mAdapter);
        mChoseAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles against the current state: with 3 items of which 2 are checked,
                // isAllChose is false so all become checked; with all 3 checked, all become
                // unchecked.
                boolean choseAll = !isAllChose();
                for (MyCarBean bean : mList) {
                    if (isEdit) {
                        bean.isDelChose = choseAll;
                    } else {
                        bean.isChose = choseAll;
                    }
                }
                mAdapter.notifyDataSetChanged();
                // The total only depends on isChose, so in edit mode it comes out unchanged.
                moneyAll();
                isChoseAll();
                isChoseDelAll();
            }
        });
        findViewById(R.id.btn_settle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only settle-mode checks count; pressing with nothing checked does nothing.
                List<MyCarBean> chosen = new ArrayList<>();
                for (MyCarBean bean : mList) {
                    if (bean.isChose) {
                        chosen.add(bean);
                    }
                }
                if (chosen.size() > 0) {
                    Intent intent = new Intent(ShoppingCartActivity.this, SubmitOrderActivity.class);
                    // The checked items, flags and all, travel as a JSON array that
                    // SubmitOrderActivity parses back into MyCarBean objects.
                    intent.putExtra(SubmitOrderActivity.EXTRA_CARS, new Gson().toJson(chosen));
                    startActivity(intent);
                }
            }
        });
        findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ids are joined with commas, e.g. ids "3" and "7" are sent as "3,7"; with none
                // checked no request is made.
                List<String> ids = new ArrayList<>();
                for (MyCarBean bean : mList) {
                    if (bean.isDelChose) {
                        ids.add(bean.id);
                    }
                }
                if (ids.size() > 0) {
                    CraftOnlineService.deleteCart(PreferenceUtilsUserInfo.getToken(ShoppingCartActivity.this),
                            TextUtils.join(",", ids), new Callback<ValueObject>() {
                        @Override
                        public void onResponse(Call<ValueObject> call, Response<ValueObject> response) {
                            // Reloads whatever the reply says, so the list always shows the
                            // server's state after a delete attempt.
                            getData();
                        }

                        @Override
                        public void onFailure(Call<ValueObject> call, Throwable t) {
                            Log.d(TAG, "onFailure=" + t.toString());
                        }
                    });
                }
            }
        });
        getData();
    }

    /**
     * 从服务器取购物车
     */
    public void getData() {
        CraftOnlineService.cartList(PreferenceUtilsUserInfo.getToken(this), new Callback<MyCarList>() {
            @Override
            public void onResponse(Call<MyCarList> call, Response<MyCarList> response) {
                MyCarList carList = response.body();
                if (carList != null && carList.result == 200 && carList.data != null) {
                    // Items arrive with the check flags the server JSON gives them; old local
                    // checks are not carried over.
                    mList = carList.data;
                    // CarBeans mirrors mList in the same order with goods id and quantity per
                    // item, and is given to the adapter alongside the list.
                    CarBeans carBeans = new CarBeans();
                    for (MyCarBean bean : mList) {
                        CarBeans.CarBeansChild child = new CarBeans.CarBeansChild();
                        child.good_id = bean.goods_id;
                        child.number = bean.number;
                        carBeans.cart.add(child);
                    }
                    mAdapter.setCarBean(carBeans);
                    mAdapter.onDataChange(mList);
                    moneyAll();
                    isChoseAll();
                    isChoseDelAll();
                }
            }

            @Override
            public void onFailure(Call<MyCarList> call, Throwable t) {
                Log.d(TAG, "onFailure=" + t.toString());
            }
        });
    }

    /**
     * 选中的商品总价
     */
    public void moneyAll() {
        // Sums price times quantity over checked items, e.g. 12.5 × 2 plus 3 × 1 gives 28.0, shown
        // as "￥28.00".
        double money = 0;
        for (MyCarBean bean : mList) {
            if (bean.isChose) {
                money += bean.price * bean.number;
            }
        }
        mMoney.setText(String.format("￥%.2f", money));
    }

    private boolean isAllChose() {
        // An empty cart counts as not all checked, so the icon shows unchecked.
        if (mList.size() == 0) {
            return false;
        }
        for (MyCarBean bean : mList) {
            // In edit mode an item counts only if isDelChose is set, otherwise only if isChose is
            // set.
            if (isEdit ? !bean.isDelChose : !bean.isChose) {
                return false;
            }
        }
        return true;
    }

    /**
     * 结算状态下的全选图标
     */
    public void isChoseAll() {
        // Both icon methods paint the same view; each acts only in its own mode, so calling both
        // always updates the icon exactly once.
        if (!isEdit) {
            mChoseAll.setBackgroundResource(isAllChose() ? R.drawable.icon_chose : R.drawable.icon_chose_kong);
        }
    }

    /**
     * 编辑状态下的全选图标
     */
    public void isChoseDelAll() {
        if (isEdit) {
            mChoseAll.setBackgroundResource(isAllChose() ? R.drawable.icon_chose : R.drawable.icon_chose_kong);
        }
    }
}
