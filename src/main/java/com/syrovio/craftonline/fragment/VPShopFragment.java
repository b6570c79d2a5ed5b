/*
 * Shows a filterable, paged list of shop items in a vertical list under a four-tab drop-down menu
 * (usage, category, price, sort). Every pick stores one filter value, empties the list and
 * requests again through an APIService built for that call. Responses add their page to mLists and
 * set mPage one past the page the server reports. Scrolling to the end asks for more while mPage
 * <= mPageCount. A request counter drops replies from requests that a newer one has replaced.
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
import com.syrovio.craftonline.activity.ShopsDetailActivity;
import com.syrovio.craftonline.activity.base.BaseBottomPageWithVideoActivity;
import com.syrovio.craftonline.adapter.CollectionAdapter;
import com.syrovio.craftonline.adapter.ListDropDownAdapter;
import com.syrovio.craftonline.bean.TagListInfo;
import com.syrovio.craftonline.myinterface.OnRecyclerViewItemClickListner;
import com.syrovio.craftonline.service.APIService;
import com.syrovio.craftonline.service.CraftOnlineService;
import com.syrovio.craftonline.widget.DropDownMenu;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VPShopFragment extends VPBaseFragment{
    private static final String TAG = "VPShopFragment";
    /**
     * Tab titles in the same order as popupViews is filled in initView.
     */
    private String headers[] = {"用途", "品类", "价格", "排序"};
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set first so the base onCreateView inflates this layout on the first pass.
        setResource(R.layout.fragment_home_tab_list);
        // The layout is kept, so building the view, the menus and the first request happen once;
        // later calls hand back the same view.
        if (getLayout() == null){
            super.onCreateView(inflater, container, savedInstanceState);
            initView();
            requestData();
        }

        return getLayout();
    }

    public void initView() {
        mDropDownMenu = (DropDownMenu) getLayout().findViewById(R.id.dropDownMenu);

        //init use
        final ListView useView = new ListView(getContext());
        useView.setDividerHeight(0);
        // A field, so the click handler can mark the chosen row on it.
        useListDropAdapter = new ListDropDownAdapter(getContext(), Arrays.asList(uses));
        useView.setAdapter(useListDropAdapter);
        useView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each pick marks the row, shows the entry as the tab title, stores the matching
                // ID at the same index, then clears and reloads so old results are not mixed with
                // the new filter.
                useListDropAdapter.setCheckItem(position);
                mDropDownMenu.closeMenu(uses[position]);
                mUsage = usesID[position];
                clearList();
                requestData();
            }
        });

        //init category
        final ListView categoryView = new ListView(getContext());
        categoryView.setDividerHeight(0);
        categoryDropAdapter = new ListDropDownAdapter(getContext(), Arrays.asList(categories));
        categoryView.setAdapter(categoryDropAdapter);
        categoryView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                categoryDropAdapter.setCheckItem(position);
                mDropDownMenu.closeMenu(categories[position]);
                // categories and categoriesID are read at the same position, so they must stay
                // parallel.
                mCategory = categoriesID[position];
                clearList();
                requestData();
            }
        });


        //init price
        final ListView priceView = new ListView(getContext());
        priceView.setDividerHeight(0);
        priceDropAdapter = new ListDropDownAdapter(getContext(), Arrays.asList(prices));
        priceView.setAdapter(priceDropAdapter);
        priceView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                priceDropAdapter.setCheckItem(position);
                mDropDownMenu.closeMenu(prices[position]);
                // prices and pricesID are read at the same position, so they must stay parallel.
                mPrice = pricesID[position];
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
                // sorts and sortsID are read at the same position, so they must stay parallel.
                mSort = sortsID[position];
                clearList();
                requestData();
            }
        });

        // Order must match headers: usage, category, price, sort.
        popupViews.add(useView);
        popupViews.add(categoryView);
        popupViews.add(priceView);
        popupViews.add(sortView);

        mRecView = new RecyclerView(getContext());
        // Vertical list; the scroll listener reads the last visible position from this manager.
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecView.setLayoutManager(mLinearLayoutManager);
        // The RecyclerView is the menu content directly, with no empty-view container, so an empty
        // result only changes the adapter status.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, mRecView);

        // Needs mRecView, so it runs after the RecyclerView is created.
        initAdapter();

    }

    public void initAdapter() {
        // Guarded so only one adapter and one scroll listener are ever attached.
        if (mAdapter == null) {
            mAdapter = new CollectionAdapter(getContext(), mLists);
            mAdapter.setmItemClickListner(new OnRecyclerViewItemClickListner() {
                @Override
                public void onItemClick(View view, int position) {
                    Log.d(TAG, "onClick position=" + position);
                    // Opens the shop detail screen with the token, the tapped item's ID and a
                    // fixed label string.
                    BaseBottomPageWithVideoActivity.StartDetailActivity(getActivity(), ShopsDetailActivity.class, new BaseBottomPageWithVideoActivity.DetailParams(mToken, mLists.get(position).getID(),"手艺商城"));
                }
            });
            mRecView.setAdapter(mAdapter);
            mRecView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Stored on every scroll so the idle check knows whether the last item is
                    // showing.
                    lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
                    Log.d(TAG, "onScrolled");
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // The end is reached when the last visible position plus one equals the item
                    // count: with 20 items, position 19 qualifies.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem+1 == mAdapter.getItemCount()) {
                        // mPage points at the next page to fetch, so loading continues while it
                        // has not passed mPageCount; for example, with mPage 5 and mPageCount 4 no
                        // request is sent.
                        if (mPage <= mPageCount){
                            requestData();
                        }
                        else {
                            mAdapter.notifyItemRemoved(mAdapter.getItemCount());
                        }
                    }
                    else {
                        mAdapter.notifyItemRemoved(mAdapter.getItemCount());
                    }

                }
            });
        }
    }




    /**
     * Hands mLists to the adapter and picks the footer: no data when empty, loading while pages
     * remain, hidden once the last page is in.
     */
    public void refreshData() {
        if (mAdapter != null) {
            Log.d(TAG, "onBindViewHolder list=" + mLists.size());
            mAdapter.onDataChange(mLists);
            if (mLists.size() == 0) {
                mAdapter.setmStatus(CollectionAdapter.STATUS_NO_DATA);
            } else if (mPage <= mPageCount){
                mAdapter.setmStatus(CollectionAdapter.STATUS_LOADING);
            } else{
                mAdapter.setmStatus(CollectionAdapter.STATUS_HIDDEN);
            }
        }
    }

    @Override
    public void clearList() {
        // Only the base reset runs here; the adapter is next updated when refreshData runs after
        // the following request.
        super.clearList();
    }

    /**
     * Shows the loading footer, numbers the request, then calls the shop endpoint with the current
     * filters and page.
     */
    public void requestData() {
        if (mAdapter != null){
            mAdapter.setmStatus(CollectionAdapter.STATUS_LOADING);
        }
        // Only the reply to the most recent request is applied; an older reply arriving after a
        // filter change is ignored.
        final int request = ++mLastRequest;
        // A new Retrofit client with a Gson converter is built on each call, pointed at the base
        // URL that CraftOnlineService supplies.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CraftOnlineService.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        APIService apiService = retrofit.create(APIService.class);
        // Sends mUsage, which the use menu writes its selection to, as the use-filter argument.
        final Call<TagListInfo> call = apiService.requestShop(mToken, mUsage, mCategory, mPrice, mSort, mPage, mPageSize);
        call.enqueue(new Callback<TagListInfo>() {
            @Override
            public void onResponse(Call<TagListInfo> call, Response<TagListInfo> response) {
                Log.d(TAG, "onResponse");
                if (request != mLastRequest) return;
                TagListInfo t = response.body();

                if (t != null) {
                    if (t.getPage() != null){
                        // The page comes back as a string; "1" sets mPage to 2. parseInt throws if
                        // the string is not a number.
                        mPage = Integer.parseInt(t.getPage())+1;
                    }
                    mPageCount = t.getPageCount();
                    if (t.getData() != null){
                        mLists.addAll(t.getData());
                    }
                }
                // Runs even when the body is null, so the status still reflects the list as it is.
                refreshData();
            }

            @Override
            public void onFailure(Call<TagListInfo> call, Throwable t) {
                // No retry is made; the status is worked out again from the list as it is.
                Log.d(TAG, "onFailure=" + t.toString());
                // The counter check keeps an old failure from changing the footer for a newer
                // request.
                if (request == mLastRequest) refreshData();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
