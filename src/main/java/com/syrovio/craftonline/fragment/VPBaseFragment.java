/*
 * Holds the state of a list screen with drop-down filters: a RecyclerView whose CollectionAdapter
 * shows mLists, the chosen filter values (status, usage, category, price, sort and initial), and
 * the label and ID arrays for the filter menus. clearList() resets paging and empties the list,
 * and onDestroyView closes the DropDownMenu if it is open.
 */
package com.syrovio.craftonline.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrovio.craftonline.adapter.CollectionAdapter;
import com.syrovio.craftonline.adapter.ListDropDownAdapter;
import com.syrovio.craftonline.bean.Notice;
import com.syrovio.craftonline.widget.DropDownMenu;

import java.util.ArrayList;
import java.util.List;

public class VPBaseFragment extends BaseFragment {
    RecyclerView mRecView;
    LinearLayoutManager mLinearLayoutManager;
    DropDownMenu mDropDownMenu;
    public CollectionAdapter mAdapter;
    public int lastVisibleItem;
    public String mStatus = "", mUsage = "", mCategory = "", mPrice = "", mSort = "", mInitial = "";
    public List<Notice> mLists = new ArrayList<>();
    /**
     * Numbers the list requests; a reply to any but the last one (sent before another pick or a
     * second stop at the bottom) is dropped.
     */
    public int mLastRequest;
    List<View> popupViews = new ArrayList<>();
    ListDropDownAdapter useListDropAdapter,priceDropAdapter,categoryDropAdapter,sortDropAdapter;
    public VPBaseFragment() {
         // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    public void clearList(){
        // Paging goes back to page 1 of 1, and the adapter is set to loading, so its status shows
        // loading while the list is empty.
        mPage=1;
        mPageCount=1;
        if(mAdapter!=null){
            mAdapter.setmStatus(CollectionAdapter.STATUS_LOADING);
            mAdapter.notifyDataSetChanged(); // the list below is emptied
        }
        if(mLists!=null){
            mLists.clear();
        }
    }
    String [] statusID={"1","2","3"};
    /**
     * Each label array lines up index by index with its ID array: uses and usesID have 7 entries,
     * categories 10, prices 8 and sorts 4 in both arrays.
     */
    String [] uses={"全部","壁挂摆件","情趣把玩","流行配饰","艺术家居","礼品攻略","佛教艺术"};
    String [] usesID={"","5","6","7","8","9","10"};
    String [] categories={"全部","艺术陶瓷","艺术雕刻","金属工艺","手工织绣","漆器制品","文房四宝","珠宝首饰","金银制品","其他"};
    String [] categoriesID={"","20","23","22","21","24","25","11","12","26"};
    String [] prices={"全部","1万元以下","1-2万元","2-5万元","5-8万元","8-10万元","10-20万元","20万以上"};
    String [] pricesID={"","13","14","15","16","17","18","19"};
    String [] sorts={"默认排序","人气最高","价格最低","价格最高"};
    String [] sortsID={"1","2","3","4"};
    /**
     * spells has 27 entries, 全部 followed by A to Z, and no matching ID array.
     */
    String[] spells={"全部","A","B","C","D","E","F","G","H","I","J","K","L","M","N"
            ,"O","P","Q","R","S","T","U","V","W","X","Y","Z"};
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Checking isShowing first closes the menu only when it is open, so its popup is not left
        // showing after the view is gone.
        if(mDropDownMenu != null && mDropDownMenu.isShowing()){
            mDropDownMenu.closeMenu();
        }

    }
}
