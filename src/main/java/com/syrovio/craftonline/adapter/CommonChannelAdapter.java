/*
 * Binds a list of channel names to RecyclerView rows and reports row taps to one optional
 * listener. Each row stores its adapter position as its view tag at bind time. onClick reads that
 * tag back, so the listener receives the position the row was last bound to.
 */
package com.syrovio.craftonline.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.myinterface.OnRecyclerViewItemClickListner;

import java.util.List;

/**
 * 频道列表
 */
public class CommonChannelAdapter extends RecyclerView.Adapter<CommonChannelAdapter.ViewHolder> implements View.OnClickListener {
    private Activity mActivity;
    private List<String> mList;
    private OnRecyclerViewItemClickListner mItemClickListner;

    public CommonChannelAdapter(Activity activity, List<String> list) {
        mActivity = activity;
        mList = list;
    }

    public void setmItemClickListner(OnRecyclerViewItemClickListner itemClickListner) {
        mItemClickListner = itemClickListner;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_channel, parent, false);
        // The adapter itself is the click handler for every row, so no listener object is created
        // per row.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(mList.get(position));
        // The tag is rewritten on every bind, so a recycled row reports its current position, not
        // the one it was created for.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows an empty list.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // Taps before setmItemClickListner is called are dropped silently.
        if (mItemClickListner != null)
            mItemClickListner.onItemClick(v, (Integer) v.getTag());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;

        public ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.channel_name);
        }
    }
}
