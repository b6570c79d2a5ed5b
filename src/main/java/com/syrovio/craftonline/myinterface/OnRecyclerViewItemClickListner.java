/*
 * Callback for a tapped row, given the row view and its adapter position.
 */
package com.syrovio.craftonline.myinterface;

import android.view.View;

public interface OnRecyclerViewItemClickListner {

    void onItemClick(View view, int position);
}
