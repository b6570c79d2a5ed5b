/*
 * Shows a two-column grid of channel names under a header bar that has a back area and the title
 * text. HomeFragment's category button puts it into R.id.realtabcontent with addToBackStack, and
 * tapping the back area pops that entry again. Tapping a channel either stacks an AboutFragment
 * over the grid in the same container, or pops back and asks MainActivity to turn the home pager
 * to that channel's page. The grid, adapter and listeners are built once, on the first
 * onCreateView.
 */
package com.syrovio.craftonline.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.activity.MainActivity;
import com.syrovio.craftonline.adapter.CommonChannelAdapter;
import com.syrovio.craftonline.adapter.HomeTabAdapter;
import com.syrovio.craftonline.myinterface.OnRecyclerViewItemClickListner;

import java.util.Arrays;

public class NavigationFragment extends BaseFragment {
    private static final String TAG = "NavigationFragment";
    private RelativeLayout leftLayout;
    private TextView title;
    private RecyclerView mCommonChannelRec;
    private CommonChannelAdapter mCommonChannelAdapter;
    /**
     * A tapped channel opens the home pager page with the same title (HomeTabAdapter.TAB_TITLE),
     * and index 6 is treated as the about entry.
     */
    String[] channels={
        "首页",
        "直击收藏",
        "手艺商城",
        "大师风采",
        "高级定制",
        "艺术展讯",
        "关于我们"
    }; 
    public NavigationFragment() {

         // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setResource(R.layout.fragment_navigation);
        // A set getLayout() means the view was built before; initView() is then skipped, so the
        // adapter and click listeners are not created a second time.
        if(getLayout()==null){
            super.onCreateView(inflater,container,savedInstanceState);
            initView();
        }

        return getLayout();
    }
    public void initView(){
        leftLayout=(RelativeLayout) getLayout().findViewById(R.id.base_title_header_bar_left_layout);
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG,"onClick");
                // Removes the top back-stack entry, which brings back the fragment that was
                // replaced when this one was added with addToBackStack.
                getFragmentManager().popBackStack();
            }
        });
        title=(TextView)getLayout().findViewById(R.id.base_title_header_bar_center_text);
        title.setText("频道");
        mCommonChannelRec=(RecyclerView)getLayout().findViewById(R.id.commom_channel_recycler);
        // With a span count of 2 and one cell per channel, the seven channels fill four rows and
        // the last row holds one cell.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 2);
        mCommonChannelRec.setLayoutManager(mGridLayoutManager);
        // Arrays.asList wraps the channels array without copying, so the adapter positions match
        // the channels[position] lookups in the click handler below.
        mCommonChannelAdapter=new CommonChannelAdapter(getActivity(),Arrays.asList(channels));
        mCommonChannelAdapter.setmItemClickListner(new OnRecyclerViewItemClickListner() {
            @Override
            public void onItemClick(View view, int position) {
                // For other positions, indexOf returns -1 when channels[position] is not among
                // HomeTabAdapter.TAB_TITLE, and that -1 is what setHomePager receives.
                if (position==6){
                    // AboutFragment replaces the grid in the same container and goes on the back
                    // stack, so back returns to the channel grid and not to the home pager.
                    FragmentManager fm = getFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.realtabcontent, new AboutFragment());
                    ft.addToBackStack(null);
                    ft.commit();
                }
                else {
                    // The list is popped first and then the pager is moved to the page whose title
                    // is the tapped channel's, as this list's order is not the pager's.
                    getFragmentManager().popBackStack();
                    ((MainActivity)getActivity()).setHomePager(Arrays.asList(HomeTabAdapter.TAB_TITLE).indexOf(channels[position]));
                }

            }
        });
        mCommonChannelRec.setAdapter(mCommonChannelAdapter);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
