/*
 * Lists Notice entries as news or exhibition rows plus one trailing footer, with mType, fixed at
 * construction, choosing how the date and address are shown. Item rows are tagged with their
 * position, and clicks are forwarded with that position to the registered
 * OnRecyclerViewItemClickListner. The footer shows a loading text or a no-data text, or is hidden,
 * depending on the status last given to setmStatus. Setting that status does not redraw, so it
 * takes effect on the next bind, such as after onDataChange.
 */
package com.syrovio.craftonline.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.bean.Notice;
import com.syrovio.craftonline.myinterface.OnRecyclerViewItemClickListner;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class NewsOrExhibitionRecAdapter extends RecyclerView.Adapter<NewsOrExhibitionRecAdapter.ViewHolder> implements View.OnClickListener {

    private static final String TAG = "NewsOrExhRecAdapter";
    private Context mContext;
    private List<Notice> mList;

    private OnRecyclerViewItemClickListner mItemClickListner;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    public static final int STATUS_NO_DATA = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_HIDDEN = 2;
    private int mStatus = STATUS_NO_DATA;
    /**
     * Either TYPE_NEWS or TYPE_EXHIBITION; any value other than TYPE_NEWS is treated as
     * exhibition.
     */
    private int mType;
    public static final int TYPE_NEWS = 1;
    public static final int TYPE_EXHIBITION = 2;

    public NewsOrExhibitionRecAdapter(Context context, List<Notice> list, int type) {
        mContext = context;
        mList = list;
        mType = type;
    }

    public void setmItemClickListner(OnRecyclerViewItemClickListner itemClickListner) {
        mItemClickListner = itemClickListner;
    }

    /**
     * Stores the footer state only; a later onDataChange or other notify is needed for the footer
     * to redraw.
     */
    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public void onDataChange(List<Notice> list) {
        this.mList = list;
        // The size is read for logging, so the list passed in must not be null.
        Log.d(TAG, "onBindViewHolder onDataChange list=" + mList.size());
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_news_exhibition, parent, false);
            // Only item rows are clickable; the footer carries no position tag.
            view.setOnClickListener(this);
            holder = new ViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.footview, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(NewsOrExhibitionRecAdapter.ViewHolder holder, int position) {
        if (mList != null && position < mList.size()) {
            // A null title leaves the text view as it was.
            if (mList.get(position).getTitle() != null)
                holder.title.setText(mList.get(position).getTitle());
            if (mType == TYPE_NEWS) {
                holder.date.setText(mList.get(position).getDate());
                // Because mType never changes after construction, an adapter in news mode never
                // needs the hidden address shown again.
                holder.address.setVisibility(View.GONE);
            } else {//展览信息
                // Exhibition rows prefix the date and the address with fixed labels.
                holder.date.setText("展览时间：" + mList.get(position).getDate());
                holder.address.setText("展览地点：" + mList.get(position).getAddress());
            }
            if (mList.get(position).getImage() != null)
                holder.image.setImageURI(Uri.parse(mList.get(position).getImage()));
            // Read back by onClick as the clicked position.
            holder.itemView.setTag(position);
        } else {
            if (mStatus == STATUS_HIDDEN) {//隐藏
                holder.itemView.setVisibility(View.GONE);
            } else if (mStatus == STATUS_LOADING) {//显示加载提示
                holder.itemView.setVisibility(View.VISIBLE);
                TextView loadTextView = (TextView) holder.itemView.findViewById(R.id.loading_text);
                loadTextView.setText(mContext.getString(R.string.loading));
            } else if (mStatus == STATUS_NO_DATA) {//没有数据
                holder.itemView.setVisibility(View.VISIBLE);
                TextView loadText = (TextView) holder.itemView.findViewById(R.id.loading_text);
                // Unlike the loading case, the no-data state shows the no_data string.
                loadText.setText(mContext.getString(R.string.no_data));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer; for example, 5 notices give 6 items. A null list shows
        // nothing.
        return mList != null ? mList.size() + 1 : 0;
    }

    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick");
        // The Integer cast relies on the tag set while binding an item row.
        if (mItemClickListner != null)
            mItemClickListner.onItemClick(v, (Integer) v.getTag());
    }

    /**
     * Both item and footer rows use this holder, but the footer branch works only through
     * itemView.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title, address, date;
        public SimpleDraweeView image;

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            date = (TextView) view.findViewById(R.id.date);
            address = (TextView) view.findViewById(R.id.address);
            image = (SimpleDraweeView) view.findViewById(R.id.image);
        }
    }
}
