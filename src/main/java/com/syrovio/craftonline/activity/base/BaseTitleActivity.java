/*
 * Base for pages with a title bar above their own content. onCreate reads the intent extras first,
 * inflates the shared title layout, puts the subclass layout inside it, binds views and wires the
 * back button, and only then calls initViewsAndEvents, so subclasses can rely on extras and views
 * being ready there.
 */
package com.syrovio.craftonline.activity.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.widget.TitleHeaderBar;

/**
 * 带标题栏的页面基类：标题栏下面放子类的布局
 */
public abstract class BaseTitleActivity extends FragmentActivity {
    private TitleHeaderBar mTitleHeaderBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are handed over before any view exists; without extras getBundleExtras is not
        // called and subclass fields keep their defaults.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        setContentView(R.layout.activity_base_title);
        mTitleHeaderBar = (TitleHeaderBar) findViewById(R.id.title_header_bar);
        // The subclass layout is attached as a child of base_content under the title bar.
        LayoutInflater.from(this).inflate(getContentViewLayoutID(), (ViewGroup) findViewById(R.id.base_content), true);
        // Binding after the inflation lets ButterKnife find views from the subclass layout as
        // well.
        ButterKnife.bind(this);
        mTitleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Last step, so title bar helpers such as setTitleVal already have mTitleHeaderBar set.
        initViewsAndEvents();
    }

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract int getContentViewLayoutID();

    protected abstract boolean isBindEventBusHere();

    protected abstract View getLoadingTargetView();

    protected abstract void initViewsAndEvents();

    public TitleHeaderBar getTitleHeaderBar() {
        return mTitleHeaderBar;
    }

    public void hideTitleLayout() {
        mTitleHeaderBar.setVisibility(View.GONE);
    }

    public void setTitleVal(String title) {
        mTitleHeaderBar.setTitleHeaderBarCenterText(title);
    }

    public void setRightBtn2Text(String text) {
        mTitleHeaderBar.setTitleHeaderBarRightText(text);
    }
}
