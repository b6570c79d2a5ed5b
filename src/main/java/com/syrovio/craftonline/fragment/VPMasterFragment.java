/*
 * Shows a filterable, paged list of masters fetched from the CraftOnlineService master search and
 * lays them out in a two-column grid under a three-tab drop-down menu. Picking an entry in any tab
 * writes one filter field (category ID, initial letter or sort key), empties the list and requests
 * again. Each response adds its page to mLists and moves mPage one past the page the server
 * reports. Scrolling to the last item while mPage <= mPageCount fetches the next page. A request
 * counter drops callbacks from requests that a newer one has replaced.
 */
package com.syrovio.craftonline.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.activity.MasterDetailActivity;
import com.syrovio.craftonline.activity.base.BaseBottomPageWithVideoActivity;
import com.syrovio.craftonline.adapter.ConstellationAdapter;
import com.syrovio.craftonline.adapter.ListDropDownAdapter;
import com.syrovio.craftonline.adapter.MasterAdapter;
import com.syrovio.craftonline.bean.TagListInfo;
import com.syrovio.craftonline.myinterface.OnRecyclerViewItemClickListner;
import com.syrovio.craftonline.service.CraftOnlineService;
import com.syrovio.craftonline.widget.DropDownMenu;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VPMasterFragment extends VPBaseFragment{

    private static final String TAG = "VPMasterFragment";
    /**
     * Child indices inside mRecyclerViewContainer; showRecycleView looks children up by these
     * numbers, so the add order in initView has to match them.
     */
    private static final int RECYCLE_VIEW_POSITION = 0;
    private static final int EMPTY_VIEW_POSITION = 1;
    private ConstellationAdapter mConstellationAdapter;
    /**
     * Tab titles in the same order as popupViews is filled in initView (category, spell, sort),
     * since setDropDownMenu receives both lists.
     */
    private String[] headers = {"品类", "拼音", "排序"};

    String sorts[] = {"默认排序", "人气最高"};
    String categories[] = {"全部", "艺术陶瓷", "雕刻", "金属工艺及珠宝首饰",
            "刺绣编织", "漆器及家具", "地毯挂毯", "文房四宝", "书画", "其他"};
    /**
     * Parallel to categories by index: a click at position p shows categories[p] as the tab title
     * and sends categoriesID[p] as the filter, so both arrays must keep the same length and order.
     */
    String categoriesID[] = {"", "17", "18", "10", "11", "12", "13", "14", "15", "16"};

    private GridLayoutManager mGridLayoutManager;

    /**
     * Holds the RecyclerView and the empty view on top of each other; it is the content view given
     * to the drop-down menu, so only one of the two is made visible at a time.
     */
    private FrameLayout mRecyclerViewContainer;



    /**
     * Created once in initAdapter and kept; null checks in requestData, refreshData and clearList
     * cover calls made before it exists.
     */
    private MasterAdapter mMasterAdapter;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The resource is set before the check so the base onCreateView inflates this layout the
        // first time through.
        setResource(R.layout.fragment_home_tab_list);
        // The layout is kept across view recreation, so inflating, building the menus and the
        // first request happen only once; later calls return the same view.
        if (getLayout() == null){
            super.onCreateView(inflater, container, savedInstanceState);
            initView();
            requestData();
        }
        return getLayout();
    }

    public void initView() {
        // The menu field is used by every popup click handler to close the menu and set the tab
        // text.
        mDropDownMenu = (DropDownMenu) getLayout().findViewById(R.id.dropDownMenu);

        mRecyclerViewContainer = new FrameLayout(getActivity());

        //init category
        final ListView categoryView = new ListView(getContext());
        categoryView.setDividerHeight(0);
        // Assigned to a field rather than a local because the click handler below reads it to mark
        // the chosen row.
        categoryDropAdapter = new ListDropDownAdapter(getContext(), Arrays.asList(categories));
        categoryView.setAdapter(categoryDropAdapter);
        categoryView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each pick marks the row, closes the menu showing that entry, stores the new
                // filter, then clears and reloads so results for the old filter are not mixed in.
                categoryDropAdapter.setCheckItem(position);
                mDropDownMenu.closeMenu(categories[position]);
                mCategory = categoriesID[position];
                clearList();
                requestData();
            }
        });



        //init sort
        final ListView sortView = new ListView(getContext());
        sortView.setDividerHeight(0);
        sortDropAdapter = new ListDropDownAdapter(getContext(), Arrays.asList(sorts));
        sortView.setAdapter(sortDropAdapter);
        sortView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortDropAdapter.setCheckItem(position);
                mDropDownMenu.closeMenu(sorts[position]);
                mSort = sortsID[position];
                clearList();
                requestData();
            }
        });


        //init spell
        final GridView spellView = new GridView(getContext());
        mConstellationAdapter = new ConstellationAdapter(getContext(), Arrays.asList(spells));
        // Nine letters per row in the initial-letter grid.
        spellView.setNumColumns(9);
        spellView.setAdapter(mConstellationAdapter);
        spellView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mConstellationAdapter.setCheckItem(position);
                mDropDownMenu.closeMenu(spells[position]);
                mInitial = spells[position];
                // the first entry means no initial filter
                if(position==0){
                    mInitial = "";
                }
                clearList();
                requestData();
            }
        });


        // Order here has to match headers.
        popupViews.add(categoryView);
        popupViews.add(spellView);
        popupViews.add(sortView);

        mRecView = new RecyclerView(getContext());
        // Two items per row; the scroll listener asks this manager for the last visible position.
        mGridLayoutManager = new GridLayoutManager(getContext(), 2);
        mRecView.setLayoutManager(mGridLayoutManager);
        mRecyclerViewContainer.addView(mRecView, RECYCLE_VIEW_POSITION);

        // Inflated without a parent and hidden until refreshData finds the list empty.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_view, null);
        emptyView.setVisibility(View.GONE);
        mRecyclerViewContainer.addView(emptyView, EMPTY_VIEW_POSITION);
        // The container, not the RecyclerView itself, becomes the menu content so the empty view
        // can be swapped in.
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, mRecyclerViewContainer);

        // Called last because initAdapter needs mRecView to exist.
        initAdapter();
    }


    public void initAdapter() {
        // The guard keeps only one adapter and one scroll listener even if initAdapter runs more
        // than once.
        if (mMasterAdapter == null) {
            mMasterAdapter = new MasterAdapter(getContext(), mLists);
            mMasterAdapter.setmItemClickListner(new OnRecyclerViewItemClickListner() {
                @Override
                public void onItemClick(View view, int position) {
                    Log.d(TAG, "onClick position=" + position);
                    // Opens the detail screen for the tapped master, passing the token and that
                    // entry's ID from mLists.
                    BaseBottomPageWithVideoActivity.StartDetailActivity(getActivity(), MasterDetailActivity.class, new BaseBottomPageWithVideoActivity.DetailParams(mToken, mLists.get(position).getID()));
                }
            });
            mRecView.setAdapter(mMasterAdapter);
            mRecView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Kept up to date on each scroll so the idle-state check below can tell
                    // whether the end of the list is showing.
                    lastVisibleItem = mGridLayoutManager.findLastVisibleItemPosition();
                    Log.d(TAG, "onScrolled");
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // End of list is reached when the last visible position is the final item:
                    // with 10 items, position 9 gives 9 + 1 == 10.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mMasterAdapter.getItemCount()) {
                        // mPage is already one past the last page loaded, so mPage <= mPageCount
                        // means more pages remain; for example, after page 2 of 3, mPage is 3 and
                        // 3 <= 3 loads again.
                        if (mPage <= mPageCount) {
                            requestData();
                        } else {
                            mMasterAdapter.notifyItemRemoved(mMasterAdapter.getItemCount());
                        }
                    }
                    else {
                        mMasterAdapter.notifyItemRemoved(mMasterAdapter.getItemCount());
                    }
                }
            });
        }
    }





    /**
     * Sends the current filters and page, then on a response merges the results into mLists and
     * updates paging; refreshData runs after success or failure to set the adapter status.
     */
    public void requestData() {
        if (mMasterAdapter != null){
            // Shows the loading footer while the call is in flight.
            mMasterAdapter.setmStatus(MasterAdapter.STATUS_LOADING);
        }
        // Each call takes a new number; a callback goes on only if no later call has been started
        // since, so an answer for an old filter cannot add rows to a list cleared for a new one.
        final int request = ++mLastRequest;

        CraftOnlineService.requestMasterSearch(mToken, mInitial, mCategory, mSort, mPage, mPageSize, new Callback<TagListInfo>() {
            @Override
            public void onResponse(Call<TagListInfo> call, Response<TagListInfo> response) {
                if (request != mLastRequest) return;
                TagListInfo t = response.body();
                if (t != null) {
                    if (t.getPage() != null){
                        // The server page arrives as a string; "2" sets mPage to 3, the next page
                        // to ask for. A non-numeric string makes parseInt throw.
                        mPage = Integer.parseInt(t.getPage())+1;
                    }
                    // Read on every response, so the total follows the current filters.
                    mPageCount = t.getPageCount();
                    if (t.getData() != null){
                        mLists.addAll(t.getData());
                    }
                }
                // Runs even when the body is null, so the status is still worked out from the
                // current list.
                refreshData();
            }

            @Override
            public void onFailure(Call<TagListInfo> call, Throwable t) {
                // On failure nothing is added; only the status and the empty view are updated, and
                // only for the latest request.
                if (request == mLastRequest) refreshData();
            }
        });
    }

    /**
     * true shows the list and hides the empty view; false does the reverse.
     */
    public void showRecycleView(boolean isShown){
        mRecyclerViewContainer.getChildAt(EMPTY_VIEW_POSITION).setVisibility(isShown ? View.GONE : View.VISIBLE);
        mRecyclerViewContainer.getChildAt(RECYCLE_VIEW_POSITION).setVisibility(!isShown ? View.GONE : View.VISIBLE);
    }

    public void refreshData() {
        if (mMasterAdapter != null) {
            Log.d(TAG, "onBindViewHolder list=" + mLists.size());
            mMasterAdapter.onDataChange(mLists);
            // An empty list after a load, or after a failed first load, shows the empty view
            // instead of the grid.
            boolean isEmpty = mLists.size() == 0;
            showRecycleView(!isEmpty);
            if (isEmpty){
                mMasterAdapter.setmStatus(MasterAdapter.STATUS_NO_DATA);
            } else if (mPage <= mPageCount){
                mMasterAdapter.setmStatus(MasterAdapter.STATUS_LOADING);
            } else {
                mMasterAdapter.setmStatus(MasterAdapter.STATUS_HIDDEN);
            }
        }
    }

    @Override
    public void clearList() {
        super.clearList();
        // Lets the grid redraw with the list as the base class's clearList leaves it before the
        // new request returns.
        if (mMasterAdapter != null) mMasterAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
