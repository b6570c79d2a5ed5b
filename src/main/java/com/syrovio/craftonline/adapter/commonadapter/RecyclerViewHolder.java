/*
 * An empty RecyclerView holder that only wraps the row view it is given.
 */
package com.syrovio.craftonline.adapter.commonadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
