/*
 * A GridLayoutManager with the given span count whose only change is turning on auto-measure in
 * the constructor. Everything else is inherited.
 */
package com.syrovio.craftonline.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在 ScrollView 里的网格按全部内容的高度测量(RecyclerView 的 auto measure)
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        setAutoMeasureEnabled(true);
    }
}
