/*
 * Fragment base that inflates its layout once and hands back the same View on later onCreateView
 * calls. It detaches that View from its old parent in onDestroyView so it can be attached again.
 * It also holds the context, a session token read from preferences and paging counters.
 */
package com.syrovio.craftonline.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrovio.craftonline.util.preference.PreferenceUtilsUserInfo;

/**
 * Fragment 基类：布局只加载一次，之后重建 View 时复用
 */
public class BaseFragment extends Fragment {
    protected Context mContext;
    /**
     * Read in onAttach and read again in onResume.
     */
    protected String mToken;
    /**
     * 分页：页码从 1 开始
     */
    public int mPage = 1, mPageCount = 1, mPageSize = 10;
    /**
     * Must be set through setResource before super.onCreateView runs. Otherwise inflation uses 0.
     */
    private int mResource;
    private View mLayout;

    public void setResource(int resource) {
        mResource = resource;
    }

    public View getLayout() {
        return mLayout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Loaded here so subclasses have a token before their first onCreateView.
        mToken = PreferenceUtilsUserInfo.getToken(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 登录后回到页面，之后的请求带上新的 token
        mToken = PreferenceUtilsUserInfo.getToken(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Later calls skip inflation and return the existing layout, which is why subclasses check
        // getLayout for one-time setup.
        if (mLayout == null) {
            mLayout = inflater.inflate(mResource, container, false);
        }
        return mLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 复用的布局要先从旧的父 View 上拿下来
        if (mLayout != null && mLayout.getParent() != null) {
            ((ViewGroup) mLayout.getParent()).removeView(mLayout);
        }
    }
}
