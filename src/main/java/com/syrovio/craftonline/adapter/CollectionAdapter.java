/*
 * A subclass that adds no members, so it behaves exactly as MasterAdapter, passing context and
 * list straight through.
 */
package com.syrovio.craftonline.adapter;

import android.content.Context;

import com.syrovio.craftonline.bean.Notice;

import java.util.List;

/**
 * 手艺商城、直击收藏、高级定制的列表：与 MasterAdapter 相同的行和底部状态
 */
public class CollectionAdapter extends MasterAdapter {

    public CollectionAdapter(Context context, List<Notice> list) {
        super(context, list);
    }
}
