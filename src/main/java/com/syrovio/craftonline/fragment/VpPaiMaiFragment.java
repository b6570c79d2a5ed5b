/*
 * Auction page that inflates its fixed layout once through BaseFragment and returns the same View
 * every time.
 */
package com.syrovio.craftonline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrovio.craftonline.R;

/**
 * 在线拍卖：固定布局
 */
public class VpPaiMaiFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before super.onCreateView so the right layout is inflated on the first call.
        setResource(R.layout.fragment_paimai);
        if (getLayout() == null) {
            super.onCreateView(inflater, container, savedInstanceState);
        }
        return getLayout();
    }
}
