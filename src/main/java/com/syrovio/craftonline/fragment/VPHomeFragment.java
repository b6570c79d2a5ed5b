/*
 * Builds the home tab: a looping banner pager with a sliding dot indicator, a category grid, a
 * horizontal list for the first channel with a featured exhibition card, and a vertical list of
 * the other channels. onCreateView wires the views once and calls getData, whose callback hands a
 * successful IndexInfo to the refresh methods that fill each section. The banner shares state
 * through mSlideSize, mBanner, mLastPos and isDragging. The adapter maps its large page range back
 * to slides with a modulus, the page listener slides the cover image between dots, and autoScroll
 * advances one page every three seconds unless the user is dragging.
 */
package com.syrovio.craftonline.fragment;

import android.animation.ObjectAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.activity.ExhibitionDetailActivity;
import com.syrovio.craftonline.activity.MainActivity;
import com.syrovio.craftonline.activity.base.BaseBottomPageWithVideoActivity;
import com.syrovio.craftonline.adapter.ArtShowRecAdapter;
import com.syrovio.craftonline.adapter.HomeItemTagInfoRecAdapter;
import com.syrovio.craftonline.adapter.MenuRecAdapter;
import com.syrovio.craftonline.bean.Category;
import com.syrovio.craftonline.bean.Channel;
import com.syrovio.craftonline.bean.IndexInfo;
import com.syrovio.craftonline.bean.Notice;
import com.syrovio.craftonline.bean.Top;
import com.syrovio.craftonline.myinterface.OnRecyclerViewItemClickListner;
import com.syrovio.craftonline.service.CraftOnlineService;
import com.syrovio.craftonline.widget.FullyGridLayoutManager;
import com.syrovio.craftonline.widget.FullyLinearLayoutManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the layout resource, the cached root view and mToken from the base class; mToken goes to
 * every request and detail screen opened from here.
 */
public class VPHomeFragment extends VPBaseFragment {

    private static final String TAG = "VPHomeFragment";
    private ViewPager mPager; // 滑动图片
    private ImageView mImageView;
    private ImageView mImgCover;
    List mMenuInfoLists = new ArrayList();


    ArrayList artShowLists = new ArrayList();

    ArrayList channelLists = new ArrayList();

    private List<Top> mArtTopList;


    private boolean isDragging;// 是否正在拖动
    private boolean isFocusRight;// 是否焦点右移
    private int mLastPos;// 上一次选中的页面位置 默认值0
    private LinearLayout mIndicatorLayout;
    private ImageView mArtShowMore;
    private RecyclerView mArtShowRec;
    private TextView mNewsTextCN;
    private TextView mNewsTextEN;
    private SimpleDraweeView mExhibitionImg;
    private TextView mExhibitionType;
    private TextView mExhibitionTitle;
    private TextView mExhibitionDate;
    private TextView mExhibitionAddress;
    private RecyclerView mItemTagPartDetailInfoRec;
    private ArtShowRecAdapter mArtShowNewsRecAdapter;
    private HomeItemTagInfoRecAdapter mHomeItemTagInfoRecAdapter;
    private RecyclerView mMenuRecyclerView;
    private MenuRecAdapter mMenuRecAdapter;
    private RelativeLayout mExhibitionContainer;


    List<Notice> slideLists=new ArrayList();
    /**
     * First notice of channel 0, set by refreshArtShowData; until then it is null and taps on the
     * exhibition card do nothing.
     */
    private Notice mFirstNotice;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setResource(R.layout.fragment_home_tab);
        // Setup and the request run only while getLayout() is still null; super.onCreateView must
        // leave a view there, because initView and the other init methods look up children through
        // getLayout().
        if (getLayout() == null) {
            super.onCreateView(inflater, container,savedInstanceState);
            initView();
            initArtShowList();
            initItemPartDetailInfo();
            getData();
        }

        return getLayout();
    }


    public void initView() {
        mImgCover = (ImageView) getLayout().findViewById(R.id.img_cover);


        //****初始化顶部菜单RecycleView
        mMenuRecyclerView = (RecyclerView) getLayout().findViewById(R.id.menu_recycler);
        // Four columns, so the six placeholder categories fill one full row and two cells of a
        // second row until real categories arrive.
        FullyGridLayoutManager fullyGridLayoutManager
                = new FullyGridLayoutManager(getContext(), 4);
        mMenuRecyclerView.setLayoutManager(fullyGridLayoutManager);
        mExhibitionContainer = (RelativeLayout) getLayout().findViewById(R.id.exhibition_container);
        mExhibitionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFirstNotice!=null){

                    // The detail screen gets the token plus the notice's ID and title, read when
                    // the card is tapped, so it reflects the latest refreshArtShowData.
                    BaseBottomPageWithVideoActivity.StartDetailActivity(getActivity(), ExhibitionDetailActivity.class,
                            new BaseBottomPageWithVideoActivity.DetailParams(mToken, mFirstNotice.getID(), mFirstNotice.getTitle().toString()));
                }
            }
        });
        mMenuRecAdapter = new MenuRecAdapter(this.getContext(), getMenuInfo());
        mMenuRecyclerView.setAdapter(mMenuRecAdapter);
    }

    /******
     * 初始化顶部菜单数据
     */
    private List getMenuInfo() {
        // Fresco is initialised with the fragment's context before the menu adapter is built from
        // this list.
        Fresco.initialize(getContext());
        // Six empty Category objects act as placeholders; refreshMenuRec later hands the server's
        // categories to the adapter in their place.
        for (int i = 0; i < 6; i++) {
            Category c = new Category();
            mMenuInfoLists.add(c);
        }
        return mMenuInfoLists;
    }

    private void initGoodsInfos() {

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    private void initPager(List<Notice> list) {
        // Called from refreshADData after mSlideSize and mBanner have been set, because the
        // adapter's count and getItem both depend on them.
        mPager = (ViewPager) getLayout().findViewById(R.id.pager_banner);
        FragmentManager fm = getChildFragmentManager();
        MyPagerAdapter adapter = new MyPagerAdapter(fm,list);
        mPager.setAdapter(adapter);

        // Starts in the middle of the range so the user can swipe both ways. position % mSlideSize
        // gives the real slide: mSlideSize * 1000 % mSlideSize = 0, so paging opens on the first
        // slide, under the first dot.
        mPager.setCurrentItem(mSlideSize * 1000);

        // The listener is added after setCurrentItem, so the initial jump to the middle does not
        // animate the cover.
        mPager.addOnPageChangeListener(new MyPagerListener());

    }


    private void addImgIndicator() {
        mIndicatorLayout = (LinearLayout) getLayout().findViewById(R.id.indicator_layout);

        // One dot per slide, each with weight 1 so the dots share the row equally; every dot but
        // the last gets a 10px right margin, which onPageSelected adds to the step between dots.
        for (int i = 0; i < mSlideSize; i++) {

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            if (i != mSlideSize - 1) {
                param.setMargins(0, 0, 10, 0);
            }

            ImageView img = new ImageView(getContext());
            img.setLayoutParams(param);
            img.setBackgroundResource(R.drawable.circle_gray);
            mIndicatorLayout.addView(img);

        }
    }

    // 自定义的动画监听器

    class MyPagerListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // 游标移动一个图片的宽度
            int width = mImgCover.getWidth();
            int endPos = 0;
            int startPos = 0;
            if (mIndicatorLayout != null) {
                // The step between dots is the cover width plus the first dot's right margin; with
                // a single slide that margin is 0.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIndicatorLayout.getChildAt(0)
                        .getLayoutParams();
                int rightMargin = layoutParams.rightMargin;

                // Example: cover width 20 and margin 10 give a step of 30; with 4 slides, position
                // 4002 maps to slide 2, so endPos is 60.
                endPos = (width + rightMargin) * (position % mSlideSize);// 动画结束位置，根据图片张数，随着图片的幻灯片，动画慢慢增大

                // The start point is one step behind the end when moving right and one step ahead
                // when moving left, wrapping round the dot row, so the slide animates from the
                // previous dot. In the example above, moving right starts at 30.
                if (mLastPos < position) {// 焦点右移时候动画
                    // Wrap-round case: moving right onto position 4004 gives slide 0 and endPos 0,
                    // and (4003 % 4) * 30 = 90 starts the cover at the last dot.
                    startPos = (width + rightMargin) * ((position - 1) % mSlideSize);// 图片切换一倍时，动画就倒退一倍
                } else {
                    startPos = (width + rightMargin) * ((position + 1) % mSlideSize);// 图片切换一倍时，动画就增大一倍
                }
                //  移动动画
                ObjectAnimator.ofFloat(mImgCover, "translationX", startPos, endPos).setDuration(300).start();

                // mLastPos starts at 0, so the first selection after the pager opens takes the
                // right-move branch whatever the swipe direction.
                mLastPos = position;// 当时位置赋值给最后一次位置
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:// 1 正在拖动 拖动状态
                    // autoScroll reads this flag and skips its advance while a finger is on the
                    // pager.
                    isDragging = true;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:// 2 滑向最终位置
                    // Settling and idle both clear the flag, so auto-advance resumes as soon as
                    // the finger lifts.
                    isDragging = false;
                    break;

                case ViewPager.SCROLL_STATE_IDLE:// 0 空闲状态
                    isDragging = false;
                    break;
            }
        }
    }



    class MyPagerAdapter extends FragmentStatePagerAdapter {
        private List<Notice> mNotices;

        public MyPagerAdapter(FragmentManager fm, List<Notice> notices) {
            super(fm);
            mNotices  = notices;
        }

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // Each page is a new BannerItemFragment; the state adapter may drop and rebuild
            // off-screen pages, so every page gets its image and notice again from the modulus.
            BannerItemFragment fragment = new BannerItemFragment();
            // mBanner and mNotices come from the same slide list, so the same index gives a
            // slide's image and its notice; for example, with 4 slides, position 4005 maps to
            // index 1 in both.
            fragment.setmImageUrl(mBanner[position % mBanner.length]);
            fragment.setNotice(mNotices.get(position %mNotices.size()));
            return fragment;
        }

        @Override
        public int getCount() {
            // Twice the start offset used in initPager, so about 1000 rounds of slides lie on each
            // side of the opening page.
            return mSlideSize*2000;
        }

    }


    // 轮播自动改变位置

    private void autoScroll() {
        // The runnable re-posts itself every 3000 ms for as long as the pager's view is attached.
        mPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each tick moves one page forward; the large page count stands in for wrap-round,
                // and a tick during a drag is skipped rather than delayed.
                if (!isDragging) {

                    mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                }

                isFocusRight = !isFocusRight;

                mPager.postDelayed(this, 3000);
            }
        }, 3000);

    }

    public void initArtShowList() {
        mArtShowRec = (RecyclerView) getLayout().findViewById(R.id.art_show_rec);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getContext());
        // Horizontal strip of the first channel's top items, filled by refreshArtShowData.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mArtShowRec.setLayoutManager(linearLayoutManager);


        ///////////////独家出品新闻/////////////////////////
        mNewsTextCN = (TextView) getLayout().findViewById(R.id.art_show_text_cn);
        mNewsTextEN = (TextView) getLayout().findViewById(R.id.art_show_text_en);
        mExhibitionImg = (SimpleDraweeView) getLayout().findViewById(R.id.exhibition_image);
        mExhibitionType = (TextView) getLayout().findViewById(R.id.exhibition_type);
        mExhibitionTitle = (TextView) getLayout().findViewById(R.id.exhibition_title);
        mExhibitionDate = (TextView) getLayout().findViewById(R.id.exhibition_date);
        mExhibitionAddress = (TextView) getLayout().findViewById(R.id.exhibition_address);

        mArtShowMore = (ImageView) getLayout().findViewById(R.id.art_show_more);
        mArtShowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).setHomePager(1);
            }
        });
    }

    public void initItemPartDetailInfo() {
        mItemTagPartDetailInfoRec = (RecyclerView) getLayout().findViewById(R.id.tag_part_detail_info_recycler);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Only the layout manager is set here; the adapter is attached once refreshTagItemInfoData
        // has enough channels.
        mItemTagPartDetailInfoRec.setLayoutManager(linearLayoutManager);
    }

    /**
     * Defaults to 4 until refreshADData replaces it with the slide count; it sets the number of
     * dots, the pager's page count and the modulus for every page position.
     */
    private int mSlideSize=4;
    private String[] mBanner;
    public void getData() {
        //获取news
        CraftOnlineService.groupList(mToken, new Callback<IndexInfo>() {
            @Override
            public void onResponse(Call<IndexInfo> call, Response<IndexInfo> response) {
                Log.d("Callback", "Callback onResponse=" + (response.body() == null ? null : response.body().getResult()));
                IndexInfo indexInfo = response.body();
                // Only a result of 200 updates the screen. Any other value, an HTTP error with no
                // body, and onFailure, leave the current content in place.
                if (indexInfo != null && indexInfo.getResult() == 200) {
                    refreshADData(indexInfo);
                    refreshMenuRec(indexInfo);
                    // Keep this order. refreshArtShowData reads channel 0 before
                    // refreshTagItemInfoData removes it from the same list.
                    refreshArtShowData(indexInfo);
                    refreshTagItemInfoData(indexInfo);
                }
            }


            @Override
            public void onFailure(Call<IndexInfo> call, Throwable t) {
                Log.d("Callback", "Callback onFailure=" + t.getMessage());
            }
        });

    }

    public void refreshMenuRec(IndexInfo indexInfo) {
        // Replaces the six placeholders from getMenuInfo with the server's categories.
        mMenuRecAdapter.setmMenuList(indexInfo.getCategories());


    }


    public void refreshADData(IndexInfo indexInfo) {
        // A null slide list leaves the default size, the dots, the pager and the auto-scroll all
        // unset.
        slideLists = indexInfo.getSlide();
        if (slideLists != null) {
            mSlideSize = slideLists.size();
            mBanner = new String[mSlideSize];
            for (int i = 0; i < slideLists.size(); i++) {
                mBanner[i] = slideLists.get(i).getImage();
            }
            //设置ViewPager轮播框
            addImgIndicator();
            initPager(slideLists);
            autoScroll();
        }
    }

    public void refreshArtShowData(IndexInfo indexInfo) {
        //设置独家出品对象
        if (indexInfo.getChannels().size() > 0) {
            Log.d(TAG, "refreshArtShowData() returned:");

            // Channel 0 feeds both this horizontal list and the exhibition card.
            final Channel c = indexInfo.getChannels().get(0);
            mArtTopList = c.getTops();

            mNewsTextCN.setText(c.getName());
            mNewsTextEN.setText(" / " + c.getEnName());

            if (mArtTopList == null) {
                mArtTopList = new ArrayList<>();
            }
            // An empty or missing top list is padded with two placeholder entries titled "没有数据"
            // with null IDs, so the strip still shows two items; the click handler ignores them
            // because their ID is null.
            if (mArtTopList.size() <= 0) {
                for (int i = 0; i < 2; i++) {
                    Top t = new Top();
                    t.setID(null);
                    t.setTitle("没有数据");
                    mArtTopList.add(t);
                }
            }
            // The adapter and its click handler are built on the first call only; later calls pass
            // the new list through onDataChange.
            if (mArtShowNewsRecAdapter == null) {
                mArtShowNewsRecAdapter = new ArtShowRecAdapter(getContext(), mArtTopList);
                mArtShowNewsRecAdapter.setmItemClickListner(new OnRecyclerViewItemClickListner() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (mArtTopList.get(position).getID() != null) {
                            // The detail activity class is looked up in Channel's map by the
                            // channel's English name.
                            BaseBottomPageWithVideoActivity.StartDetailActivity(getActivity(),
                                    Channel.getsMap().get(c.getEnName()),
                                    new BaseBottomPageWithVideoActivity.DetailParams(mToken, mArtTopList.get(position).getID(), mArtTopList.get(position).getTitle().toString()));
                        }
                    }
                });

                mArtShowRec.setAdapter(mArtShowNewsRecAdapter);
                mArtShowNewsRecAdapter.notifyDataSetChanged();
            } else {

                mArtShowNewsRecAdapter.onDataChange(mArtTopList);
            }

            List<Notice> noticeList = c.getNotices();
            if (noticeList != null && noticeList.size() > 0) {
                mFirstNotice = noticeList.get(0);
                mExhibitionType.setText(mFirstNotice.getType());
                mExhibitionTitle.setText(mFirstNotice.getTitle());
                mExhibitionDate.setText(mFirstNotice.getDate());
                mExhibitionAddress.setText(mFirstNotice.getAddress());
                // The image is only set when the notice has one; the other card fields are set
                // even if their values are null.
                if (mFirstNotice.getImage() != null) {
                    mExhibitionImg.setImageURI(Uri.parse(mFirstNotice.getImage()));
                }
            }
        }


    }

    public void refreshTagItemInfoData(IndexInfo indexInfo) {
        // Runs only with four or more channels, so at least three remain after channel 0 is
        // removed; with three or fewer channels the vertical list stays empty.
        if (indexInfo.getChannels().size() > 3) {
            List<Channel> lists = indexInfo.getChannels();
            // Channel 0 is already shown by the art-show section, so it is removed before the rest
            // go to the vertical list.
            lists.remove(0);
            // The adapter is created once; later calls with a new channel list do not update it.
            if (mHomeItemTagInfoRecAdapter == null) {
                mHomeItemTagInfoRecAdapter = new HomeItemTagInfoRecAdapter(getActivity(), lists, mToken);
                mItemTagPartDetailInfoRec.setAdapter(mHomeItemTagInfoRecAdapter);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
