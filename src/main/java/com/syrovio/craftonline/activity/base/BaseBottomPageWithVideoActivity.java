/*
 * Base for detail pages that share one layout: a picture, name, price, content, an optional
 * product information block and a row of buttons. StartDetailActivity packs token, id and titles
 * into the intent; getBundleExtras reads them back before the layout is built. Subclasses supply
 * the request type and button entities and may turn the information block on or the button row
 * off. initViewsAndEvents builds the views and buttons and then requests the detail, which
 * showDetail puts on screen when the reply succeeds.
 */
package com.syrovio.craftonline.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.bean.BottomPageBtnEntity;
import com.syrovio.craftonline.bean.PaiDetailBean;
import com.syrovio.craftonline.service.CraftOnlineService;
import com.facebook.drawee.view.SimpleDraweeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 详情页基类：按 getRequestType() 和 id 请求详情，底部一排按钮
 */
public abstract class BaseBottomPageWithVideoActivity extends BaseTitleActivity {
    private static final String TAG = "BaseBottomPage";
    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_SMALL_TITLE = "small_title";
    public static final String EXTRA_TITLE = "title";

    private String mToken;
    private String mId;
    private String mTitle;

    private SimpleDraweeView mPicture;
    private TextView mName, mPrice, mContent;
    private TextView mProductCode, mMaster, mYongtu, mBrand, mFamous;

    /**
     * Callers pass the subclass to open; any null field of params is stored as a null extra.
     */
    public static void StartDetailActivity(Activity activity, Class cls, DetailParams params) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(EXTRA_TOKEN, params.token);
        intent.putExtra(EXTRA_ID, params.id);
        intent.putExtra(EXTRA_SMALL_TITLE, params.smallTitle);
        intent.putExtra(EXTRA_TITLE, params.title);
        activity.startActivity(intent);
    }

    /**
     * Fields are package-private and only read by StartDetailActivity; the shorter constructors
     * leave the missing titles null.
     */
    public static class DetailParams {
        String token;
        String id;
        String smallTitle;
        String title;

        public DetailParams(String token, String id) {
            this(token, id, null, null);
        }

        public DetailParams(String token, String id, String smallTitle) {
            this(token, id, smallTitle, null);
        }

        public DetailParams(String token, String id, String smallTitle, String title) {
            this.token = token;
            this.id = id;
            this.smallTitle = smallTitle;
            this.title = title;
        }
    }

    /**
     * Sent as the type argument of CraftOnlineService.requestDetail.
     */
    public abstract int getRequestType();

    public abstract BottomPageBtnEntity[] getBottomBtNameStr();

    /**
     * Hook for subclasses; false hides production_info_layout.
     */
    public boolean showProductionInfo() {
        return false;
    }

    /**
     * Hook for subclasses; false hides the whole button row and getBottomBtNameStr is not read.
     */
    public boolean showBottomPageBtn() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Any missing extra leaves its field null, and a null id is still sent with the request.
        mToken = extras.getString(EXTRA_TOKEN);
        mId = extras.getString(EXTRA_ID);
        mTitle = extras.getString(EXTRA_TITLE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bottom_page_detail;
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
        // A subclass that sets header text in its own onCreate after super.onCreate replaces this
        // title.
        if (mTitle != null) {
            setTitleVal(mTitle);
        }
        mPicture = (SimpleDraweeView) findViewById(R.id.detail_picture);
        mName = (TextView) findViewById(R.id.detail_name);
        mPrice = (TextView) findViewById(R.id.detail_price);
        mContent = (TextView) findViewById(R.id.detail_content);
        mProductCode = (TextView) findViewById(R.id.detail_productcode);
        mMaster = (TextView) findViewById(R.id.detail_master);
        mYongtu = (TextView) findViewById(R.id.detail_yongtu);
        mBrand = (TextView) findViewById(R.id.detail_brand);
        mFamous = (TextView) findViewById(R.id.detail_famous);
        findViewById(R.id.production_info_layout).setVisibility(showProductionInfo() ? View.VISIBLE : View.GONE);

        LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.bottom_btn_layout);
        if (showBottomPageBtn()) {
            for (BottomPageBtnEntity entity : getBottomBtNameStr()) {
                Button button = new Button(this);
                button.setText(entity.getName());
                button.setOnClickListener(entity.getOnClickListener());
                // Width 0 with weight 1 gives each button an equal share of the row, e.g. three
                // buttons take a third each.
                bottomLayout.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
        requestDetail();
    }

    private void requestDetail() {
        // Fires once per page creation; a failed or rejected reply leaves the fields empty.
        CraftOnlineService.requestDetail(mToken, getRequestType(), mId, new Callback<PaiDetailBean>() {
            @Override
            public void onResponse(Call<PaiDetailBean> call, Response<PaiDetailBean> response) {
                PaiDetailBean bean = response.body();
                // 只有 200 才显示详情，否则保留空页面和标题
                if (bean != null && bean.result == 200 && bean.getDetail() != null) {
                    showDetail(bean.getDetail());
                }
            }

            @Override
            public void onFailure(Call<PaiDetailBean> call, Throwable t) {
                Log.d(TAG, "onFailure=" + t.toString());
            }
        });
    }

    private void showDetail(PaiDetailBean.DetailBean detail) {
        mName.setText(detail.getPname());
        // A null or empty price shows nothing; otherwise it gets a yuan sign, e.g. "199" becomes
        // "￥199".
        mPrice.setText(detail.getNowprice() == null || "".equals(detail.getNowprice()) ? "" : "￥" + detail.getNowprice());
        mContent.setText(detail.getContent());
        // With no picture the view keeps whatever the layout shows.
        if (detail.getPictures() != null) {
            mPicture.setImageURI(Uri.parse(detail.getPictures()));
        }
        // The labelled rows are filled even when hidden; a null value shows as the text "null"
        // after its label.
        mProductCode.setText("作品编号：" + detail.getProductcode());
        mMaster.setText("大师：" + detail.getMaster());
        mYongtu.setText("用途：" + detail.getYongtu());
        mBrand.setText("品牌：" + detail.getBrand());
        mFamous.setText("名家：" + detail.getFamous());
    }
}
