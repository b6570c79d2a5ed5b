/*
 * A quantity stepper dialog. The constructor inflates the layout and routes all four buttons to
 * onClick. Minus and plus change mNumber and redraw it. Cancel dismisses the dialog and calls
 * cancleClick without contacting the server. OK dismisses and hands the number to sendNumber,
 * which posts it with the stored token and mId. okClick runs only from the response callback, and
 * a network failure is only logged. Subclasses supply both callbacks and may override sendNumber
 * to send something else.
 */
package com.syrovio.craftonline.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.activity.base.BaseTitleActivity;
import com.syrovio.craftonline.bean.AddNumberBean;
import com.syrovio.craftonline.service.CraftOnlineService;
import com.syrovio.craftonline.util.preference.PreferenceUtilsUserInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 修改购物车中一件商品(id)的数量，确定后发给服务器
 */
public abstract class AddDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = "AddDialog";
    protected BaseTitleActivity mActivity;
    private String mId;
    private int mNumber;
    private TextView mNumberText;

    public AddDialog(BaseTitleActivity activity, Context context, int number, String id) {
        super(context);
        mActivity = activity;
        mNumber = number;
        mId = id;
        setContentView(R.layout.dialog_add_number);
        mNumberText = (TextView) findViewById(R.id.tv_dialog_number);
        // The int is turned into a String first because TextView.setText(int) would treat it as a
        // string resource id.
        mNumberText.setText(mNumber + "");
        findViewById(R.id.tv_minus).setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
    }

    public abstract void okClick(int number);

    public abstract void cancleClick();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_minus:
                // The count never drops below 1. From 3 a tap shows 2, but from 1 it stays at 1.
                // The text is still redrawn either way.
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
                // The dialog closes before the request starts, so it is gone whether or not the
                // server ever answers.
                dismiss();
                sendNumber(mNumber);
                break;
        }
    }

    /**
     * 把数量发给服务器，成功后 okClick
     */
    protected void sendNumber(final int number) {
        // The number is final so the callback reports the value that was actually sent. Retrofit
        // calls onResponse for every HTTP reply, error statuses included, so okClick runs for any
        // reply that arrives.
        CraftOnlineService.updateCartNumber(PreferenceUtilsUserInfo.getToken(mActivity), mId, number, new Callback<AddNumberBean>() {
            @Override
            public void onResponse(Call<AddNumberBean> call, Response<AddNumberBean> response) {
                okClick(number);
            }

            @Override
            public void onFailure(Call<AddNumberBean> call, Throwable t) {
                Log.d(TAG, "onFailure=" + t.toString());
            }
        });
    }
}
