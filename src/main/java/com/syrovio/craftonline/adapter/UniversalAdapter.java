/*
 * Base for ListView and GridView adapters over a list of T with one row layout. getView gets a
 * cached or new UniversalHolder for the row and hands it to convert together with the item.
 * Subclasses fill the row only through convert.
 */
package com.syrovio.craftonline.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用的 ListView/GridView 适配器，子类只需实现 convert
 */
public abstract class UniversalAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    private int mLayoutId;

    public UniversalAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // A null list shows an empty list.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates mLayoutId only when there is no view to recycle. Otherwise it reuses the holder
        // stored in the recycled view's tag.
        UniversalHolder holder = UniversalHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * Called for every displayed row, recycled or new, so it must set every field it uses.
     */
    public abstract void convert(UniversalHolder holder, T t, int position);
}
