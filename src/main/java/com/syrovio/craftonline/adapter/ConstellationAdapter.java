/*
 * A grid of pinyin initials that reuses ListDropDownAdapter's binding and selection highlight and
 * only swaps the row layout.
 */
package com.syrovio.craftonline.adapter;

import android.content.Context;

import com.syrovio.craftonline.R;

import java.util.List;

/**
 * 拼音首字母的网格，与 ListDropDownAdapter 一样标出选中项
 */
public class ConstellationAdapter extends ListDropDownAdapter {

    public ConstellationAdapter(Context context, List<String> list) {
        super(context, list);
    }

    /**
     * The parent inflates this layout in getView, so it must contain a TextView with id text.
     */
    @Override
    protected int getItemLayout() {
        return R.layout.item_constellation_layout;
    }
}
