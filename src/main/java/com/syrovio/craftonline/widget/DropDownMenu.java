/*
 * A vertical layout with a row of equal-width titles above a frame. The frame stacks the caller's
 * content, a tinted mask and one panel per title. setDropDownMenu must run before any title is
 * tapped. It adds titles and panels in the same order, so title i and panel i share index i, and
 * later code relies on that. switchMenu opens one panel, colours its title and shows the mask.
 * Tapping the same title, tapping the mask or calling closeMenu hides everything and sets
 * mCurrentTabPosition back to -1, the value isShowing checks.
 */
package com.syrovio.craftonline.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrovio.craftonline.R;

import java.util.List;

/**
 * 筛选菜单：顶部一排标题，点标题在内容上方弹出对应的筛选列表，再点一次或 closeMenu() 收起
 */
public class DropDownMenu extends LinearLayout {
    private LinearLayout mTabMenuView;
    private FrameLayout mContainerView;
    /**
     * Holds one panel per title, in title order. At most one of them is visible at a time.
     */
    private FrameLayout mPopupMenuViews;
    /**
     * Dims the content below the open panel. Tapping it closes the menu.
     */
    private View mMaskView;
    /**
     * 当前打开的标题位置，-1 表示没有打开
     */
    private int mCurrentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTabMenuView = new LinearLayout(context);
        mTabMenuView.setOrientation(HORIZONTAL);
        addView(mTabMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mContainerView = new FrameLayout(context);
        addView(mContainerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // The content is added first because a FrameLayout draws later children on top, so the
        // mask and then the panels cover it.
        mContainerView.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mMaskView = new View(getContext());
        mMaskView.setBackgroundColor(getResources().getColor(R.color.mask_color));
        mMaskView.setVisibility(GONE);
        mMaskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        mContainerView.addView(mMaskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mPopupMenuViews = new FrameLayout(getContext());
        mPopupMenuViews.setVisibility(GONE);
        // Wrap-content height lets a panel cover only the top of the content, leaving the mask
        // visible below it.
        mContainerView.addView(mPopupMenuViews, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // popupViews needs at least as many entries as tabTexts, since get(i) is called for every
        // title.
        for (int i = 0; i < tabTexts.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 20, 0, 20);
            tab.setTextColor(getResources().getColor(R.color.black));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(position);
                }
            });
            // Zero width with weight 1 makes all titles share the row width equally.
            mTabMenuView.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            View popupView = popupViews.get(i);
            popupView.setBackgroundColor(getResources().getColor(R.color.white));
            // Every panel starts hidden, and the frame holding them is hidden too.
            popupView.setVisibility(GONE);
            mPopupMenuViews.addView(popupView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void switchMenu(int position) {
        // Tapping the title that is already open acts as a close toggle.
        if (mCurrentTabPosition == position) {
            closeMenu();
            return;
        }
        // The loop counts panels but also indexes titles, so the two counts must match. For
        // example, with panel 1 open, tapping title 2 hides panel 1, shows panel 2, turns title 2
        // light orange and sets the other titles black.
        for (int i = 0; i < mPopupMenuViews.getChildCount(); i++) {
            mPopupMenuViews.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
            ((TextView) mTabMenuView.getChildAt(i)).setTextColor(getResources().getColor(i == position ? R.color.light_orange : R.color.black));
        }
        mPopupMenuViews.setVisibility(VISIBLE);
        mMaskView.setVisibility(VISIBLE);
        mCurrentTabPosition = position;
    }

    /**
     * 把文字放到当前打开的标题上，再收起
     */
    public void closeMenu(String text) {
        // The label is set before closeMenu resets the position to -1. In the other order there
        // would be no title left to label.
        if (mCurrentTabPosition != -1) {
            ((TextView) mTabMenuView.getChildAt(mCurrentTabPosition)).setText(text);
        }
        closeMenu();
    }

    public void closeMenu() {
        // The guard skips the title and panel reset when nothing is open, because -1 is not a
        // valid child index. The frame and mask are hidden regardless.
        if (mCurrentTabPosition != -1) {
            ((TextView) mTabMenuView.getChildAt(mCurrentTabPosition)).setTextColor(getResources().getColor(R.color.black));
            mPopupMenuViews.getChildAt(mCurrentTabPosition).setVisibility(GONE);
        }
        mPopupMenuViews.setVisibility(GONE);
        mMaskView.setVisibility(GONE);
        mCurrentTabPosition = -1;
    }

    public boolean isShowing() {
        return mCurrentTabPosition != -1;
    }
}
