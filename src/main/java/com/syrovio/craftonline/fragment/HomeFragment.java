package com.syrovio.craftonline.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.activity.LoginActivity;
import com.syrovio.craftonline.activity.MineCenterActivity;
import com.syrovio.craftonline.adapter.HomeTabAdapter;
import com.syrovio.craftonline.util.preference.PreferenceUtilsUserInfo;
import com.viewpagerindicator.TabPageIndicator;

/**
 * Hosts the home tab pager with its tab indicator, a button that opens the channel list, and a
 * user icon that leads to the user center or to login.
 */
public class HomeFragment extends BaseFragment {
    private static final String TAG = "HomeFragment";
    private Button mCategoryBtn;
    private static HomeFragment homeFragment;
    private static ViewPager pager;

    /**
     * Returns one shared instance; the first call creates it and every later call returns that
     * same object until it is destroyed.
     */
    public static HomeFragment newInstance() {
        if(homeFragment==null){
            homeFragment=new HomeFragment();
        }

        return homeFragment;
    }

    public HomeFragment() {
         // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG,"onCreateView");
        // The layout is built only once; while getLayout() is non-null a recreated view reuses it
        // and initView() is not run again.
        setResource(R.layout.fragment_home);
        if(getLayout()==null){
            super.onCreateView(inflater,container,savedInstanceState);
            initView();
        }

        return getLayout();
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance and pager go with this fragment, so they keep no finished activity.
        homeFragment = null;
        pager = null;
    }
    public void initView(){
        // The adapter gets getChildFragmentManager(), so the page fragments are owned by this
        // fragment, whose view holds the pager.
        FragmentPagerAdapter adapter=new HomeTabAdapter(getChildFragmentManager());
        pager=(ViewPager)getLayout().findViewById(R.id.pager);
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(adapter);
        TabPageIndicator indicator=(TabPageIndicator)getLayout().findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        indicator.setVisibility(View.VISIBLE);
        mCategoryBtn=(Button)getLayout().findViewById(R.id.category_btn);
        mCategoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                // Replaces whatever sits in realtabcontent with the channel list; adding to the
                // back stack lets a pop bring this fragment back.
                ft.replace(R.id.realtabcontent, new NavigationFragment());
                ft.addToBackStack(null);
                ft.commit();
            }
        });
        getLayout().findViewById(R.id.iv_user_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Which screen opens depends only on the stored login flag at the moment of the
                // click.
                if(PreferenceUtilsUserInfo.isLogin(mContext)){
                    startActivity(new Intent(mContext,MineCenterActivity.class));
                }else{
                    startActivity(new Intent(mContext,LoginActivity.class));
                }
            }
        });
    }

    /**
     * Pages through the static pager, so it works without a reference to the fragment; before
     * initView() has run, or after the fragment is destroyed, the call does nothing.
     */
    public static  void setPagerCurItem(int position){
        if(pager!=null){
            pager.setCurrentItem(position);
        }

    }


}
