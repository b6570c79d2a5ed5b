/*
 * Shows a list of Notice rows, each with a title, a category and an image, followed by one footer
 * row whose look depends on mStatus. Item rows carry their position as a view tag. The adapter
 * handles clicks itself and passes the view and that position to the registered
 * OnRecyclerViewItemClickListner. onDataChange swaps the list and redraws, while setmStatus only
 * stores the status, so the footer changes on its next bind.
 */
package com.syrovio.craftonline.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.bean.Notice;
import com.syrovio.craftonline.myinterface.OnRecyclerViewItemClickListner;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MasterAdapter extends RecyclerView.Adapter<MasterAdapter.ViewHolder> implements View.OnClickListener {

    private static final String TAG = "CollectionAdapter";
    private Context mContext;
    private List<Notice> mList;

    private OnRecyclerViewItemClickListner mItemClickListner;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    public static final int STATUS_NO_DATA = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_HIDDEN = 2;
    /**
     * Footer state; starts as STATUS_NO_DATA and should be one of the three STATUS constants,
     * since any other value leaves the footer as it was last bound.
     */
    private int mStatus = STATUS_NO_DATA;

    public MasterAdapter(Context context, List<Notice> list) {
        mContext = context;
        mList = list;
    }

    public void setmItemClickListner(OnRecyclerViewItemClickListner itemClickListner) {
        mItemClickListner = itemClickListner;
    }

    public int getmStatus() {
        return mStatus;
    }

    public void setmStatus(int mStatus) {
        this.mStatus = mStatus;
    }

    public void onDataChange(List<Notice> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        // Only item rows get the click listener; the footer has no position tag, so it must not
        // reach onClick.
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_master, parent, false);
            view.setOnClickListener(this);
            holder = new ViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.footview, parent, false);
            // The footer starts visible; binding may later hide it under STATUS_HIDDEN.
            view.setVisibility(View.VISIBLE);
            holder = new ViewHolder(view);
        }
        // Returns null for a viewType other than the two declared ones, but getItemViewType yields
        // only those two.
        return holder;
    }

    @Override
    public void onBindViewHolder(MasterAdapter.ViewHolder holder, int position) {
        // Positions below the list size are notices; the single position equal to the size is the
        // footer.
        if (mList != null && position < mList.size()) {
            holder.title.setText(mList.get(position).getTitle());
            holder.category.setText(mList.get(position).getCategory());
            holder.image.setImageURI(Uri.parse(mList.get(position).getImage()));
            // The tag is read back in onClick as the clicked position.
            holder.itemView.setTag(position);
        } else if (position == mList.size()) {
            if (mStatus == STATUS_HIDDEN) {
                holder.itemView.setVisibility(View.GONE);
            } else if (mStatus == STATUS_LOADING) {
                holder.itemView.setVisibility(View.VISIBLE);
                TextView loadTextView = (TextView) holder.itemView.findViewById(R.id.loading_text);
                loadTextView.setText(mContext.getString(R.string.loading));
            } else if (mStatus == STATUS_NO_DATA) {
                holder.itemView.setVisibility(View.VISIBLE);
                TextView loadText = (TextView) holder.itemView.findViewById(R.id.loading_text);
                // With no data the footer is shown, but its text is emptied.
                loadText.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer; for example, 3 notices give 4 items with the footer at
        // position 3. A null list gives no rows at all, not even a footer.
        return mList != null ? mList.size() + 1 : 0;
    }

    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (position + 1 == getItemCount()) {
            // The last position is always the footer, so an empty list yields just the footer.
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onClick(View v) {
        // The Integer cast relies on the position tag set while binding an item row.
        if (mItemClickListner != null)
            mItemClickListner.onItemClick(v, (Integer) v.getTag());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title, category;
        public SimpleDraweeView image;

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            category = (TextView) view.findViewById(R.id.category);
            image = (SimpleDraweeView) view.findViewById(R.id.image);
        }
    }
}
