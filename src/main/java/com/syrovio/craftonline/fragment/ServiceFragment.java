/*
 * Shows the fragment_service layout; the base class inflates it through setResource and
 * super.onCreateView only while getLayout() is still null, and otherwise the view it already holds
 * is returned unchanged.
 */
package com.syrovio.craftonline.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrovio.craftonline.R;

public class ServiceFragment extends BaseFragment {


    public ServiceFragment() {
         // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setResource(R.layout.fragment_service);
        if(getLayout()==null){
            super.onCreateView(inflater,container,savedInstanceState);

        }

        return getLayout();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
