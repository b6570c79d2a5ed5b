/*
 * Shows a category screen with two parts: a title that opens a grid of eight craft categories over
 * a dimmed background, and a two-page pager of fragments filtered by the chosen category code. The
 * category display name arrives as an intent extra and is mapped to a two-digit code. That code
 * drives both the grid highlight and the fragments' initial filter. Picking a grid item updates
 * the code, redraws the grid, renames the title, closes the overlay and passes the new code to
 * both fragments through tabClick. onClickView handles back, toggles the overlay, and closes it
 * when the background is tapped.
 */
package com.syrovio.craftonline.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.qqtheme.framework.util.ScreenUtils;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.activity.base.BaseTitleActivity;
import com.syrovio.craftonline.adapter.UniversalAdapter;
import com.syrovio.craftonline.adapter.UniversalHolder;
import com.syrovio.craftonline.adapter.UniversalVPAdapter;
import com.syrovio.craftonline.bean.ClassifyTitleBean;
import com.syrovio.craftonline.fragment.ClassifyCollFragment;
import com.syrovio.craftonline.fragment.ClassifyShouyiFragment;
import com.syrovio.craftonline.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ClassifyActivity extends BaseTitleActivity {
    /**
     * Extra key under which startClassifyActivity passes the category display name and
     * getBundleExtras reads it back.
     */
    public static final String CURRENT_TYPE = "current_type";

    /**
     * Category codes sent to the fragments. Each pairs with one display name in both the name
     * switch and the grid list below, so a change here must be made in all three places.
     */
    public static final String ZHUBAOSHOUSHI = "11";       //珠宝首饰
    public static final String JINYINZHIPING = "12";       //金银制品
    public static final String YISHUTAOCHI = "20";         //艺术陶瓷
    public static final String SHOUGONGZHIXIU = "21";      //手工织绣
    public static final String JINSHUGONGYI = "22";        //金属工艺
    public static final String YISHUDIAOKE = "23";         //艺术雕刻
    public static final String QIQIZHIPING = "24";      // 漆器制品
    public static final String WENFANGSIBAO = "25";       //文房四宝

    @Bind(R.id.left_btn)
    ImageView left_btn;
    @Bind(R.id.st_sliding_view)
    SlidingTabLayout st_sliding_view;
    @Bind(R.id.vp_pager)
    ViewPager vp_pager;
    @Bind(R.id.gv_main)
    GridView gv_main;
    @Bind(R.id.tv_class_title)
    TextView tv_class_title;
    @Bind(R.id.v_alpha_bg)
    View v_alpha_bg;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    /**
     * Set from the initial code in initViewsAndEvents and from the clicked index in the grid
     * listener.
     */
    private int mPosition = 0;
    /**
     * True while the dimmed background and the category grid are visible.
     */
    private boolean isOpen = false;
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<ClassifyTitleBean> classifyTitleBeans = new ArrayList<>();
    private ClassifyCollFragment classifyCollFragment;
    private ClassifyShouyiFragment classifyShouyiFragment;
    /**
     * Filled from the launch intent's extra before initViewsAndEvents runs. Holds a display name,
     * not a code; it is mapped to currentTypeCode below.
     */
    private String currentType = "";
    /**
     * Empty until a name matches; compared against each grid item's type to pick that item's
     * highlight.
     */
    private String currentTypeCode = "";

    private UniversalAdapter adapter;

    /**
     * @param context     上下文
     * @param currentType 大category 类型
     */
    public static void startClassifyActivity(Context context, String currentType) {
        // The name passed here must equal one of the grid names exactly for a category to be
        // preselected; any other string still shows as the title.
        Intent intent = new Intent(context, ClassifyActivity.class);
        intent.putExtra(CURRENT_TYPE, currentType);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_classify;
    }

    @Override
    protected void initViewsAndEvents() {
        hideTitleLayout();
        // An empty or null name skips both the title text and the mapping, leaving currentTypeCode
        // empty.
        if (!TextUtils.isEmpty(currentType)) {
            tv_class_title.setText(currentType);
            // Matching is on the exact display name. An unmatched name leaves currentTypeCode
            // empty, so no grid item is highlighted and both fragments get an empty code.
            switch (currentType) {
                case "珠宝首饰":
                    currentTypeCode = ZHUBAOSHOUSHI;
                    break;
                case "金银制品":
                    currentTypeCode = JINYINZHIPING;
                    break;
                case "艺术陶瓷":
                    currentTypeCode = YISHUTAOCHI;
                    break;
                case "手工织绣":
                    currentTypeCode = SHOUGONGZHIXIU;
                    break;
                case "金属工艺":
                    currentTypeCode = JINSHUGONGYI;
                    break;
                case "艺术雕刻":
                    currentTypeCode = YISHUDIAOKE;
                    break;
                case "漆器制品":
                    currentTypeCode = QIQIZHIPING;
                    break;
                case "文房四宝":
                    currentTypeCode = WENFANGSIBAO;
                    break;
            }
        }

        // Titles and fragmentList are matched by index. The shouyi fragment must be added first so
        // it sits under the first title, and the collection fragment second.
        String[] titles = {"手艺商城", "直击收藏"};
        // Both fragments are also kept in fields, because the grid listener calls tabClick on each
        // of them.
        classifyCollFragment = ClassifyCollFragment.newInstance(this, currentTypeCode);
        classifyShouyiFragment = ClassifyShouyiFragment.newInstance(this, currentTypeCode);
        fragmentList.add(classifyShouyiFragment);
        fragmentList.add(classifyCollFragment);

        UniversalVPAdapter.newInstance(this).setTitles(titles).setFragments(fragmentList).setViewPagerAndTitle(vp_pager, st_sliding_view);
        ClassifyTitleBean classifyTitleBean = null;
        // Builds the grid list in a fixed order: index 0 holds code 11, index 2 holds code 20, and
        // so on up to index 7 with code 25. Every pass creates a new bean, so the default branch
        // never runs.
        for (int i = 0; i < 8; i++) {
            switch (i) {
                case 0:
                    classifyTitleBean = new ClassifyTitleBean();
                    classifyTitleBean.type = ZHUBAOSHOUSHI;
                    classifyTitleBean.name = "珠宝首饰";
                    break;
                case 1:
                    classifyTitleBean = new ClassifyTitleBean();
                    classifyTitleBean.type = JINYINZHIPING;
                    classifyTitleBean.name = "金银制品";
                    break;
                case 2:
                    classifyTitleBean = new ClassifyTitleBean();
                    classifyTitleBean.type = YISHUTAOCHI;
                    classifyTitleBean.name = "艺术陶瓷";
                    break;
                case 3:
                    classifyTitleBean = new ClassifyTitleBean();
                    classifyTitleBean.type = SHOUGONGZHIXIU;
                    classifyTitleBean.name = "手工织绣";
                    break;
                case 4:
                    classifyTitleBean = new ClassifyTitleBean();
                    classifyTitleBean.type = JINSHUGONGYI;
                    classifyTitleBean.name = "金属工艺";
                    break;
                case 5:
                    classifyTitleBean = new ClassifyTitleBean();
                    classifyTitleBean.type = YISHUDIAOKE;
                    classifyTitleBean.name = "艺术雕刻";
                    break;
                case 6:
                    classifyTitleBean = new ClassifyTitleBean();
                    classifyTitleBean.type = QIQIZHIPING;
                    classifyTitleBean.name = "漆器制品";
                    break;
                case 7:
                    classifyTitleBean = new ClassifyTitleBean();
                    classifyTitleBean.type = WENFANGSIBAO;
                    classifyTitleBean.name = "文房四宝";
                    break;
                default:
                    break;
            }
            classifyTitleBeans.add(classifyTitleBean);
        }
        adapter = new UniversalAdapter<ClassifyTitleBean>(ClassifyActivity.this, classifyTitleBeans, R.layout.class_title_layout) {
            @Override
            public void convert(UniversalHolder holder, ClassifyTitleBean mBean, int position) {
                // Each cell is 1/4.5 of the screen width, so about four and a half cells fit
                // across; for example, a 1080 px screen gives 240 px cells.
                int width = ScreenUtils.widthPixels(mContext);
                ViewGroup.LayoutParams layoutParams = holder.getConvertView().findViewById(R.id.ll_liner).getLayoutParams();
                layoutParams.width = (int) (width / 4.5);
                holder.getConvertView().findViewById(R.id.ll_liner).setLayoutParams(layoutParams);
                holder.setText(R.id.tv_text, mBean.name);
                // Highlighting depends only on currentTypeCode, so it must be updated before
                // notifyDataSetChanged.
                if (TextUtils.equals(mBean.type, currentTypeCode)) {
                    holder.setTextColorRes(R.id.tv_text, R.color.white);
                    holder.setBackgroundRes(R.id.tv_text, R.drawable.frame_circular_text);
                } else {
                    holder.setTextColorRes(R.id.tv_text, R.color.black_666);
                    holder.setBackgroundRes(R.id.tv_text, R.drawable.frame_circular_gray_text);
                }

            }
        };
        gv_main.setAdapter(adapter);

        if (!TextUtils.isEmpty(currentTypeCode)) {
            // For code "22" this gives 17. The parse cannot fail here, because at this point a
            // non-empty code is always one of the numeric constants.
            mPosition = Integer.parseInt(currentTypeCode) - 5;
        }
        gv_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPosition = position;
                currentTypeCode = classifyTitleBeans.get(position).type;
                adapter.notifyDataSetChanged();
                tv_class_title.setText(classifyTitleBeans.get(position).name);
                // Closes the grid overlay, so the next title-bar tap opens it again.
                isOpen = false;
                v_alpha_bg.setVisibility(View.GONE);
                ll_main.setVisibility(View.GONE);
                // Both fragments receive the same new code, so the two pages stay filtered alike.
                classifyCollFragment.tabClick(classifyTitleBeans.get(position).type);
                classifyShouyiFragment.tabClick(classifyTitleBeans.get(position).type);
            }
        });
    }

    @OnClick({R.id.iv_left_btn, R.id.ll_title_bar, R.id.v_alpha_bg})
    public void onClickView(View view) {
        // Dispatches by view id; the three ids in the OnClick annotation are the only views wired
        // to this method.
        switch (view.getId()) {
            case R.id.iv_left_btn:
                finish();
                break;
            case R.id.ll_title_bar:
                // isOpen tracks whether the overlay and grid are shown, and these two views are
                // always toggled together.
                if (isOpen) {
                    isOpen = false;
                    v_alpha_bg.setVisibility(View.GONE);
                    ll_main.setVisibility(View.GONE);
                } else {
                    isOpen = true;
                    v_alpha_bg.setVisibility(View.VISIBLE);
                    ll_main.setVisibility(View.VISIBLE);
                }
                break;

            // Tapping the dimmed background closes the overlay the same way as the second
            // title-bar tap, which keeps isOpen in step with visibility.
            case R.id.v_alpha_bg:
                isOpen = false;
                v_alpha_bg.setVisibility(View.GONE);
                ll_main.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing extra gives null here, which the isEmpty check in initViewsAndEvents treats
        // like an empty name.
        currentType = extras.getString(CURRENT_TYPE);
    }

    @Override
    protected boolean isBindEventBusHere() {
        // This screen does not subscribe to the event bus.
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

}
