/*
 * Wires the six view fields of a ShoppingCarAdapter row holder to views found by id in a source,
 * and clears them again in unbind. bind uses ButterKnife's required lookup for every field, so a
 * row layout that lacks any of the six ids fails during binding instead of later.
 */
package com.syrovio.craftonline.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.syrovio.craftonline.R;

public class ShoppingCarAdapter$ViewHolder$$ViewBinder<T extends ShoppingCarAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each pair of calls finds a view by id and casts it to the field's declared type. The
        // quoted text names the field in the library's error messages.
        view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
        view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
        target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
        target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
        view = finder.findRequiredView(source, R.id.ll_editnumber, "field 'll_editnumber'");
        target.ll_editnumber = finder.castView(view, R.id.ll_editnumber, "field 'll_editnumber'");
        view = finder.findRequiredView(source, R.id.iv_chose, "field 'iv_chose'");
        target.iv_chose = finder.castView(view, R.id.iv_chose, "field 'iv_chose'");
    }

    @Override
    public void unbind(T target) {
        // Setting every bound field to null drops the holder's references to the row views, so
        // bind must run again before the fields are used.
        target.ivImage = null;
        target.tvDetail = null;
        target.tvMoney = null;
        target.tvNumber = null;
        target.ll_editnumber = null;
        target.iv_chose = null;

    }
}
