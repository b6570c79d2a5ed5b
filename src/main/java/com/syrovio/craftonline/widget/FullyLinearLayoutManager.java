/*
 * A vertical LinearLayoutManager whose only change is turning on auto-measure in the constructor.
 * Everything else is inherited.
 */
package com.syrovio.craftonline.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在 ScrollView 里的列表按全部内容的高度测量(RecyclerView 的 auto measure)
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }
}
