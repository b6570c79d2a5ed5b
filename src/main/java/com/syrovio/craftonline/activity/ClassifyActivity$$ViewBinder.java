/*
 * Binds the views of ClassifyActivity's layout to its fields through ButterKnife, and routes
 * clicks on three views to onClickView. bind looks up each id in source, casts the view to the
 * field's type and stores it on target. unbind later clears those fields. bind must run after the
 * layout is in place, because every lookup is required.
 */
package com.syrovio.craftonline.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.widget.tablayout.SlidingTabLayout;

public class ClassifyActivity$$ViewBinder<T extends com.syrovio.craftonline.activity.ClassifyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the quoted text names
        // the field or method in that error. castView then converts the view to the declared field
        // type, such as ImageView for left_btn.
        view = finder.findRequiredView(source, R.id.left_btn, "field 'left_btn'");
        target.left_btn = finder.castView(view, R.id.left_btn, "field 'left_btn'");
        view = finder.findRequiredView(source, R.id.st_sliding_view, "field 'st_sliding_view'");
        target.st_sliding_view = finder.castView(view, R.id.st_sliding_view, "field 'st_sliding_view'");
        view = finder.findRequiredView(source, R.id.vp_pager, "field 'vp_pager'");
        target.vp_pager = finder.castView(view, R.id.vp_pager, "field 'vp_pager'");
        view = finder.findRequiredView(source, R.id.gv_main, "field 'gv_main'");
        target.gv_main = finder.castView(view, R.id.gv_main, "field 'gv_main'");
        view = finder.findRequiredView(source, R.id.tv_class_title, "field 'tv_class_title'");
        target.tv_class_title = finder.castView(view, R.id.tv_class_title, "field 'tv_class_title'");
        // v_alpha_bg is stored as a plain View, so it needs no cast, and it also gets a click
        // listener.
        view = finder.findRequiredView(source, R.id.v_alpha_bg, "field 'v_alpha_bg' and method 'onClickView'");
        target.v_alpha_bg = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks, so a quick double tap
        // does not fire onClickView twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_main, "field 'll_main'");
        target.ll_main = finder.castView(view, R.id.ll_main, "field 'll_main'");
        // ll_title_bar and iv_left_btn only get listeners; no field holds them, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ll_title_bar, "method 'onClickView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_left_btn, "method 'onClickView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the seven field references are dropped; the listeners attached in bind stay on
        // their views.
        target.left_btn = null;
        target.st_sliding_view = null;
        target.vp_pager = null;
        target.gv_main = null;
        target.tv_class_title = null;
        target.v_alpha_bg = null;
        target.ll_main = null;
    }
}
