/*
 * Shows a filterable, paged list of collection items: a four-tab drop-down menu (usage, category,
 * price, sort) sits above a vertical RecyclerView. Picking an option stores its ID in a filter
 * field, clears the items and fetches again through CraftOnlineService.requestCollection.
 * Scrolling to the last row while pages remain fetches the next page. Replies append to mLists and
 * move mPage past the returned page, then refreshData sets the adapter status. A request counter
 * lets only the newest request change this state.
 */
package com.syrovio.craftonline.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.activity.CollectionDetailActivity;
import com.syrovio.craftonline.activity.base.BaseBottomPageWithVideoActivity;
import com.syrovio.craftonline.adapter.CollectionAdapter;
import com.syrovio.craftonline.adapter.ListDropDownAdapter;
import com.syrovio.craftonline.bean.TagListInfo;
import com.syrovio.craftonline.myinterface.OnRecyclerViewItemClickListner;
import com.syrovio.craftonline.service.CraftOnlineService;
import com.syrovio.craftonline.widget.DropDownMenu;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VPCollectionFragment extends VPBaseFragment {
    private final static String TAG = "VPCollectionFragment";

    /**
     * Tab titles in display order; setDropDownMenu pairs them by position with the four popup
     * lists added to popupViews, so both must stay in the same order.
     */
    private String headers[] = {"用途","品类","价格","排序"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only the first time: when a layout already exists it is returned as
        // is, so filters, adapter and loaded items are kept and no new fetch starts.
        setResource(R.layout.fragment_home_tab_list);
        if (getLayout() == null) {
            super.onCreateView(inflater, container, savedInstanceState);

            initView();
            // Runs after initView, so mAdapter already exists and this first fetch can show its
            // loading status.
            requestData();
        }

        return getLayout();
    }

    public void initView() {
        mDropDownMenu = (DropDownMenu) getLayout().findViewById(R.id.dropDownMenu);

        // All four tabs follow one pattern: a click marks the row checked, closes the menu showing
        // that label, stores the ID at the same index as the filter, then clears the items and
        // fetches again. Label and ID arrays are indexed together, so they need the same length
        // and order.
        final ListView useView = new ListView(getContext());
        useView.setDividerHeight(0);
        useListDropAdapter = new ListDropDownAdapter(getContext(), Arrays.asList(uses));
        useView.setAdapter(useListDropAdapter);
        useView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                useListDropAdapter.setCheckItem(position);
                mDropDownMenu.closeMenu(uses[position]);
                mUsage = usesID[position]; //设置用途数据
                clearList();
                requestData();
            }
        });

        final ListView categoryView = new ListView(getContext());
        categoryView.setDividerHeight(0);
        categoryDropAdapter = new ListDropDownAdapter(getContext(), Arrays.asList(categories));
        categoryView.setAdapter(categoryDropAdapter);
        categoryView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                categoryDropAdapter.setCheckItem(position);
                mDropDownMenu.closeMenu(categories[position]);
                mCategory = categoriesID[position]; //设置品类数据
                clearList();
                requestData();
            }
        });

        final ListView priceView = new ListView(getContext());
        priceView.setDividerHeight(0);
        priceDropAdapter = new ListDropDownAdapter(getContext(), Arrays.asList(prices));
        priceView.setAdapter(priceDropAdapter);
        priceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                priceDropAdapter.setCheckItem(position);
                mDropDownMenu.closeMenu(prices[position]);
                mPrice = pricesID[position]; //设置价格数据
                clearList();
                requestData();
            }
        });

        final ListView sortView = new ListView(getContext());
        sortView.setDividerHeight(0);
        sortDropAdapter = new ListDropDownAdapter(getContext(), Arrays.asList(sorts));
        sortView.setAdapter(sortDropAdapter);
        sortView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortDropAdapter.setCheckItem(position);
                mDropDownMenu.closeMenu(sorts[position]);
                mSort = sortsID[position]; //设置排序数据
                clearList();
                requestData();
            }
        });

        popupViews.add(useView);
        popupViews.add(categoryView);
        popupViews.add(priceView);
        popupViews.add(sortView);

        // The RecyclerView is the menu's content area and must exist before initAdapter attaches
        // the adapter and scroll listener to it.
        mRecView = new RecyclerView(getContext());
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecView.setLayoutManager(mLinearLayoutManager);

        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, mRecView);
        initAdapter();//初始化
    }

    public void initAdapter(){
        // Guarded so the adapter and its listeners are attached once per fragment instance.
        if (mAdapter == null) {
            mAdapter = new CollectionAdapter(getContext(), mLists);
            mAdapter.setmItemClickListner(new OnRecyclerViewItemClickListner() {
                @Override
                public void onItemClick(View v, int position) {
                    Log.d(TAG, "onClick position=" + position);
                    // The position indexes mLists directly to get the ID handed to the detail
                    // screen along with the token.
                    BaseBottomPageWithVideoActivity.StartDetailActivity(getActivity(),
                            CollectionDetailActivity.class,
                            new BaseBottomPageWithVideoActivity.DetailParams(mToken, mLists.get(position).getID()));
                }
            });

            mRecView.setAdapter(mAdapter);
            mRecView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
                    Log.d(TAG, "onScrolled");
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Fetches the next page once scrolling stops with the final adapter row
                    // visible and mPage not past mPageCount; with 20 rows the last visible
                    // position must be 19.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && lastVisibleItem + 1 == mAdapter.getItemCount()
                            && mPage <= mPageCount) {
                        requestData();
                    } else {
                        mAdapter.notifyItemRemoved(mAdapter.getItemCount());
                    }
                }
            });
        }
    }

    public void refreshData() {
        if (mAdapter != null) {
            mAdapter.onDataChange(mLists);
            // An empty list shows no-data; otherwise loading while pages remain, or hidden once
            // mPage passes mPageCount, so mPage 4 with mPageCount 3 hides it.
            if (mLists.size() == 0) {
                mAdapter.setmStatus(CollectionAdapter.STATUS_NO_DATA);
            } else {
                if (mPage <= mPageCount) {
                    mAdapter.setmStatus(CollectionAdapter.STATUS_LOADING);
                } else {
                    mAdapter.setmStatus(CollectionAdapter.STATUS_HIDDEN);
                }
            }
        }
    }

    @Override
    public void clearList() {
        super.clearList();
    }

    public void requestData() {
        if (mAdapter != null) {
            mAdapter.setmStatus(CollectionAdapter.STATUS_LOADING);
        }
        // Each call takes a new number, so a late reply from before a filter change is dropped
        // rather than appended to the cleared list: request 3 in flight, user picks a price,
        // request 4 starts; reply 3 arrives, 3 != 4, ignored.
        final int request = ++mLastRequest;
        CraftOnlineService.requestCollection(mToken, mUsage, mCategory, mPrice, mSort, mPage, mPageSize,
                new Callback<TagListInfo>() {
            @Override
            public void onResponse(Call<TagListInfo> call, Response<TagListInfo> response) {
                Log.d(TAG, "onResponse");
                if (request != mLastRequest) return;
                TagListInfo t = response.body();
                if (t != null){
                    if (t.getPage() != null) {
                        // The next fetch asks for the page after the one just returned: page "2"
                        // sets mPage to 3.
                        mPage = Integer.parseInt(t.getPage())+1; //当前page+1开始
                    }
                    mPageCount = t.getPageCount();
                    if (t.getData() != null){
                        // Appended, not replaced, so pages accumulate in mLists until clearList
                        // runs.
                        mLists.addAll(t.getData());
                    }
                }
                refreshData();
            }

            @Override
            public void onFailure(Call<TagListInfo> call, Throwable t) {
                Log.d(TAG, "onFailure=" + t.toString());
                // A failed newest request still refreshes, so the loading status gives way to the
                // state that fits the current list.
                if (request == mLastRequest) refreshData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
