/*
 * Describes one row type: its layout, which items match it, and how it binds them.
 */
package com.syrovio.craftonline.adapter.commonadapter;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(RecyclerViewHolder holder, T t, int position);
}
