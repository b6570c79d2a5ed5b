/*
 * Shows two switchable lists, news and exhibitions, each with its own RecyclerView, adapter,
 * next-page number and page count. Clicks on the tab bar set mType and toggle which list and
 * underline are visible. A list asks for its next page when scrolling comes to rest on its last
 * item while pages remain. requestData() sends one Retrofit request for the current mType, and
 * refreshData() gives the grown list to that list's adapter and sets its status to loading, no
 * data or hidden.
 */
package com.syrovio.craftonline.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.activity.ExhibitionDetailActivity;
import com.syrovio.craftonline.activity.NewsDetailActivity;
import com.syrovio.craftonline.activity.base.BaseBottomPageWithVideoActivity;
import com.syrovio.craftonline.adapter.NewsOrExhibitionRecAdapter;
import com.syrovio.craftonline.bean.Notice;
import com.syrovio.craftonline.bean.TagListInfo;
import com.syrovio.craftonline.myinterface.OnRecyclerViewItemClickListner;
import com.syrovio.craftonline.service.APIService;
import com.syrovio.craftonline.service.CraftOnlineService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Two paged lists, news (mType 1) and exhibitions (mType 2), share one request path; the mType a
 * request was sent with decides which list its response is written to.
 */
public class VPArtShowFragment extends BaseFragment{
    private static final String TAG = "VPArtShowFragment";
    private TextView newsText,exhibitionText;
    private ImageView newsLine,exhibitionLine;
    private RelativeLayout newsLayout,exhibitionLayout;
    private RecyclerView mNewsRec,mExhibitionRec;
    private NewsOrExhibitionRecAdapter mNewsAdapter,mExhibitionAdapter;
    private LinearLayoutManager newsLinearLayoutManager,exhLinearLayoutManager;
    /**
     * Last visible positions, updated on every scroll and read when scrolling stops to decide
     * whether the bottom of the list was reached.
     */
    private int newsLastVisibleItem,exhLastVisibleItem;

    /**
     * Starts on news, so the first request sent from onCreateView fills the news list.
     */
    private int mType=NewsOrExhibitionRecAdapter.TYPE_NEWS;
    private List<Notice> mNewsLists=new ArrayList<>();
    private List<Notice> mExhLists=new ArrayList<>();
    /**
     * Next page to ask for in each list, starting at 1; each accepted reply moves it to the
     * returned page plus one. mPageSize goes out with every request.
     */
    public int mNewsPage=1,mExhPage=1,mPageSize=5;
    /**
     * Page totals from the latest accepted reply. They start at 0, so until a reply arrives the
     * scroll check mNewsPage<=mNewsPageCount (1<=0) fails and scrolling requests nothing.
     */
    public int mNewsPageCount,mExhPageCount;
    public VPArtShowFragment() {
         // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setResource(R.layout.fragment_home_art_show);
        // Built and first loaded only once: when getLayout() is already set, the earlier view,
        // adapters and lists are reused and no request is sent.
        if(getLayout()==null){
            super.onCreateView(inflater,container,savedInstanceState);
            initView();
            requestData();
        }
        return getLayout();
    }
    public void initView(){
        newsText=(TextView)getLayout().findViewById(R.id.news_text);
        exhibitionText=(TextView)getLayout().findViewById(R.id.exhibition_text);
        newsLine=(ImageView) getLayout().findViewById(R.id.news_line);
        exhibitionLine=(ImageView)getLayout().findViewById(R.id.exhibition_line);
        newsLayout=(RelativeLayout) getLayout().findViewById(R.id.news_layout);
        newsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the exhibition tab, this sends no request, even when the news list is
                // still empty.
                mType=NewsOrExhibitionRecAdapter.TYPE_NEWS;
                newsText.setTextColor(getResources().getColor(R.color.light_orange));
                newsLine.setVisibility(View.VISIBLE);
                exhibitionText.setTextColor(getResources().getColor(R.color.black));
                exhibitionLine.setVisibility(View.GONE);
                mNewsRec.setVisibility(View.VISIBLE);
                mExhibitionRec.setVisibility(View.GONE);
            }
        });
        exhibitionLayout=(RelativeLayout) getLayout().findViewById(R.id.exhibition_layout);
        exhibitionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mType must be set before requestData(), because the request reads mType to
                // choose the list.
                mType=NewsOrExhibitionRecAdapter.TYPE_EXHIBITION;
                newsText.setTextColor(getResources().getColor(R.color.black));
                newsLine.setVisibility(View.GONE);
                exhibitionText.setTextColor(getResources().getColor(R.color.light_orange));
                exhibitionLine.setVisibility(View.VISIBLE);
                mNewsRec.setVisibility(View.GONE);
                mExhibitionRec.setVisibility(View.VISIBLE);
                // Exhibitions load on the first open of their tab; while the list stays empty, for
                // example after a failed request, each click asks again, and once it has items
                // further pages come only from scrolling.
                if(mExhLists.size()==0){
                    requestData();
                }
            }
        });
        mNewsRec=(RecyclerView) getLayout().findViewById(R.id.news_rec);
        newsLinearLayoutManager=new LinearLayoutManager(getContext());
        newsLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mNewsRec.setLayoutManager(newsLinearLayoutManager);
        mExhibitionRec=(RecyclerView) getLayout().findViewById(R.id.exhibition_rec);
        exhLinearLayoutManager=new LinearLayoutManager(getContext());
        exhLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mExhibitionRec.setLayoutManager(exhLinearLayoutManager);
        // initAdapter() has to run after the lookups above, as it attaches the adapters and scroll
        // listeners to mNewsRec and mExhibitionRec.
        initAdapter();
    }
    public void  initAdapter(){
        // Each adapter is created once and is given the list object itself; replies add to those
        // same lists, which refreshData then passes to onDataChange.
        if(mNewsAdapter==null){
            mNewsAdapter=new NewsOrExhibitionRecAdapter(getContext(),mNewsLists,NewsOrExhibitionRecAdapter.TYPE_NEWS);
            mNewsAdapter.setmItemClickListner(new OnRecyclerViewItemClickListner() {
                @Override
                public void onItemClick(View view, int position) {
                    Log.d(TAG,"onClick position="+position);
                    // position indexes mNewsLists; the detail screen gets the item's ID and title,
                    // the section name and mToken.
                    BaseBottomPageWithVideoActivity.StartDetailActivity(getActivity(), NewsDetailActivity.class,
                            new BaseBottomPageWithVideoActivity.DetailParams(mToken,mNewsLists.get(position).getID(), "新闻动态", mNewsLists.get(position).getTitle()));
                }
            });
            mNewsRec.setAdapter(mNewsAdapter);
            mNewsRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    newsLastVisibleItem=newsLinearLayoutManager.findLastVisibleItemPosition();
                    Log.d(TAG,"onScrolled");
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // E.g. after page 2 of 3 arrives, mNewsPage is 3, so the next stop on the last
                    // position asks for page 3; its reply sets mNewsPage to 4, and 4<=3 fails from
                    // then on.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && newsLastVisibleItem + 1 == mNewsAdapter.getItemCount()&&mNewsPage<=mNewsPageCount) {
                        requestData();
                    }else {
                        mNewsAdapter.notifyItemRemoved(mNewsAdapter.getItemCount());
                    }
                }
            });
        }
        if(mExhibitionAdapter==null){
            mExhibitionAdapter=new NewsOrExhibitionRecAdapter(getContext(),mExhLists,NewsOrExhibitionRecAdapter.TYPE_EXHIBITION);
            mExhibitionAdapter.setmItemClickListner(new OnRecyclerViewItemClickListner() {
                @Override
                public void onItemClick(View view, int position) {
                    Log.d(TAG,"onClick position="+position);
                    BaseBottomPageWithVideoActivity.StartDetailActivity(getActivity(), ExhibitionDetailActivity.class,
                            new BaseBottomPageWithVideoActivity.DetailParams(mToken,mExhLists.get(position).getID(), "展览预告", mExhLists.get(position).getTitle()));
                }
            });
            mExhibitionRec.setAdapter(mExhibitionAdapter);
            mExhibitionRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    exhLastVisibleItem=exhLinearLayoutManager.findLastVisibleItemPosition();
                    Log.d(TAG,"onScrolled");
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Same rule as the news list, using the exhibition last visible position, page
                    // number and page count.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && exhLastVisibleItem + 1 == mExhibitionAdapter.getItemCount()&&mExhPage<=mExhPageCount) {
                        requestData();
                    }else {
                        mExhibitionAdapter.notifyItemRemoved(mExhibitionAdapter.getItemCount());
                    }
                }
            });
        }
    }
    public void requestData(){
        // A new Retrofit instance and APIService are built on every call, with the base URL from
        // CraftOnlineService.getBaseUrl() and Gson turning replies into TagListInfo.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(CraftOnlineService.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        APIService apiService = retrofit.create(APIService.class);
        // mType is copied now because a tab click can change it before the reply arrives; both
        // callbacks use type, not mType.
        final int type = mType;
        if(mType==NewsOrExhibitionRecAdapter.TYPE_NEWS){
            // The chosen list's counters are copied into mPage and mPageCount, and mPage is the
            // page number this request sends.
            mPage = mNewsPage;
            mPageCount = mNewsPageCount;
            if(mNewsAdapter!=null){
                // Set to loading before the call; refreshData replaces this status once the reply
                // or the failure comes in.
                mNewsAdapter.setmStatus(NewsOrExhibitionRecAdapter.STATUS_LOADING);
            }
        }else if (mType==NewsOrExhibitionRecAdapter.TYPE_EXHIBITION){
            mPage = mExhPage;
            mPageCount = mExhPageCount;
            if(mExhibitionAdapter!=null){
                mExhibitionAdapter.setmStatus(NewsOrExhibitionRecAdapter.STATUS_LOADING);
            }
        }
        Call<TagListInfo> call = apiService.requestNewsList(mToken,mType,mPage,mPageSize);
        call.enqueue(new Callback<TagListInfo>() {
            @Override
            public void onResponse(Call<TagListInfo> call, Response<TagListInfo> response) {
                // body() is null for a reply that is not a success; then nothing is added and
                // refreshData only works the status out again.
                TagListInfo t = response.body();
                // The reply goes to the list it was asked for, whichever tab shows now. A page
                // that is already listed (asked for twice before its reply came) is dropped.
                if(t!=null && (t.getPage()==null
                        || Integer.parseInt(t.getPage()) >= (type==NewsOrExhibitionRecAdapter.TYPE_NEWS ? mNewsPage : mExhPage))){
                    if(type==NewsOrExhibitionRecAdapter.TYPE_NEWS){
                        if (t.getPage() != null) {
                            // E.g. reply page "2" with mNewsPage 2 passes the check (2>=2), sets
                            // mNewsPage to 3 and appends its items; a late second reply for page 2
                            // then fails 2>=3 and is dropped.
                            mNewsPage = Integer.parseInt(t.getPage())+1;
                        }
                        // The page count is taken even when the reply has no page number;
                        // mNewsPage then stays as it was, so the same page is asked for next time.
                        mNewsPageCount=t.getPageCount();
                        // A reply with null data still updates the counters but adds nothing to
                        // the list.
                        if (null != t.getData()) {
                            mNewsLists.addAll(t.getData());
                        }
                    }else if(type==NewsOrExhibitionRecAdapter.TYPE_EXHIBITION){
                        if (t.getPage() != null) {
                            mExhPage = Integer.parseInt(t.getPage())+1;
                        }
                        mExhPageCount=t.getPageCount();
                        if (null != t.getData()) {
                            mExhLists.addAll(t.getData());
                        }
                    }
                }
                // Runs for every reply, dropped ones included, so the loading status set before
                // the call is worked out again each time.
                refreshData(type);
            }
            @Override
            public void onFailure(Call<TagListInfo> call, Throwable t) {
                // A failed request logs and works the status out again from the list as it is.
                Log.d(TAG, "onFailure=" + t.toString());
                refreshData(type);
            }
        });
    }
    /**
     * Hands the list for type to its adapter and chooses a status: no data when the list is empty,
     * loading while the next page number is within the page count, hidden once it passes it; e.g.
     * 10 items with mNewsPage 3 and mNewsPageCount 2 gives hidden.
     */
    public void refreshData(int type){
        if(type==NewsOrExhibitionRecAdapter.TYPE_NEWS){
            if(mNewsAdapter!=null){
                mNewsAdapter.onDataChange(mNewsLists);
                if(mNewsLists.size()==0){
                    mNewsAdapter.setmStatus(NewsOrExhibitionRecAdapter.STATUS_NO_DATA);
                }else{
                    if(mNewsPage<=mNewsPageCount){
                        mNewsAdapter.setmStatus(NewsOrExhibitionRecAdapter.STATUS_LOADING);
                    }else{
                        mNewsAdapter.setmStatus(NewsOrExhibitionRecAdapter.STATUS_HIDDEN);
                    }
                }
            }

        }else if(type==NewsOrExhibitionRecAdapter.TYPE_EXHIBITION){
            if(mExhibitionAdapter!=null){
                mExhibitionAdapter.onDataChange(mExhLists);
                if(mExhLists.size()==0){
                    mExhibitionAdapter.setmStatus(NewsOrExhibitionRecAdapter.STATUS_NO_DATA);
                }else{
                    if(mExhPage<=mExhPageCount){
                        mExhibitionAdapter.setmStatus(NewsOrExhibitionRecAdapter.STATUS_LOADING);
                    }else{
                        mExhibitionAdapter.setmStatus(NewsOrExhibitionRecAdapter.STATUS_HIDDEN);
                    }
                }
            }
        }
    }
    /**
     * Nothing is released here; the lists, counters and adapters stay in this fragment's fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
