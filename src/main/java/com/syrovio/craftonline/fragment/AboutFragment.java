/*
 * About screen with a fixed layout. The title bar text and back action are set up only on first
 * inflation. The reused view keeps them on later onCreateView calls.
 */
package com.syrovio.craftonline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.widget.TitleHeaderBar;

/**
 * 关于我们：固定布局，标题栏左边返回
 */
public class AboutFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come before super.onCreateView, which inflates whatever resource is set.
        setResource(R.layout.fragment_about);
        // Setup runs only when no layout exists yet, so the title and listener are attached once.
        if (getLayout() == null) {
            super.onCreateView(inflater, container, savedInstanceState);
            TitleHeaderBar titleHeaderBar = (TitleHeaderBar) getLayout().findViewById(R.id.title_header_bar);
            titleHeaderBar.setTitleHeaderBarCenterText("关于我们");
            titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going back pops the fragment back stack rather than finishing the activity.
                    getFragmentManager().popBackStack();
                }
            });
        }
        return getLayout();
    }
}
