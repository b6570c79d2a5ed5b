/*
 * Adapter for the home page's horizontal cards, each showing a picture, title and price from a Top
 * item. One click listener, the adapter itself, is set on every card; each bind stores the card's
 * position as its tag, and onClick forwards that position to the listener set by
 * setmItemClickListner.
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
import com.syrovio.craftonline.bean.Top;
import com.syrovio.craftonline.myinterface.OnRecyclerViewItemClickListner;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 首页独家出品的横向卡片：图片、标题、价格
 */
public class ArtShowRecAdapter extends RecyclerView.Adapter<ArtShowRecAdapter.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    private List<Top> mList;
    private OnRecyclerViewItemClickListner mItemClickListner;

    public ArtShowRecAdapter(Context context, List<Top> list) {
        mContext = context;
        mList = list;
    }

    public void setmItemClickListner(OnRecyclerViewItemClickListner itemClickListner) {
        mItemClickListner = itemClickListner;
    }

    /**
     * Keeps the given list itself rather than a copy and redraws every card.
     */
    public void onDataChange(List<Top> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_art_show, parent, false);
        // Set once per created view; the position comes from the tag written in each bind, so
        // recycled views report their current item.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Top t = mList.get(position);
        holder.title.setText(t.getTitle());
        // A null or empty price shows nothing; otherwise e.g. "88" is shown as "￥88".
        holder.price.setText(t.getPrice() == null || "".equals(t.getPrice()) ? "" : "￥" + t.getPrice());
        if (t.getImage() != null) {
            holder.image.setImageURI(Uri.parse(t.getImage()));
        }
        // Read back in onClick; it must be rewritten on every bind because holders are reused.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero cards.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public void onClick(View v) {
        // Clicks before a listener is set are ignored.
        if (mItemClickListner != null)
            mItemClickListner.onItemClick(v, (Integer) v.getTag());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextView title, price;

        public ViewHolder(View view) {
            super(view);
            image = (SimpleDraweeView) view.findViewById(R.id.image);
            title = (TextView) view.findViewById(R.id.title);
            price = (TextView) view.findViewById(R.id.price);
        }
    }
}
