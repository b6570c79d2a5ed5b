/*
 * Row holder for UniversalAdapter. The first use inflates the layout and stores the holder in the
 * root view's tag. Later rows recover the holder from that tag, and child views are found once and
 * then served from a per-id cache. The setters return the holder so calls can be chained.
 */
package com.syrovio.craftonline.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * UniversalAdapter 的 ViewHolder，缓存找到的子 View
 */
public class UniversalHolder {
    /**
     * Maps a view id to the child view found for it in this row.
     */
    private SparseArray<View> mViews = new SparseArray<>();
    private View mConvertView;

    private UniversalHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Storing the holder in the tag is what lets get recover it from a recycled view.
        mConvertView.setTag(this);
    }

    public static UniversalHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new UniversalHolder(context, parent, layoutId);
        }
        // Assumes the recycled view was created by this class. Any other tag causes a cast
        // failure.
        return (UniversalHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * The first request for an id walks the layout with findViewById. Later requests use the
     * cache.
     */
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so the caller's expected type must match the real view or the
        // failure shows up at the call site.
        return (V) view;
    }

    /**
     * Each setter returns this, so calls can be chained, for example holder.setText(a,
     * x).setBackgroundRes(b, c).
     */
    public UniversalHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public UniversalHolder setTextColorRes(int viewId, int colorRes) {
        TextView tv = getView(viewId);
        tv.setTextColor(mConvertView.getResources().getColor(colorRes));
        return this;
    }

    public UniversalHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }
}
