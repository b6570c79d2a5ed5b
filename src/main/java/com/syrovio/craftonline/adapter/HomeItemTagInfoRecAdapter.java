/*
 * Binds each Channel to a row showing its name, its English name and up to two Top cards, each
 * with an image, a title and a price. Tapping a card opens a detail screen through
 * BaseBottomPageWithVideoActivity.StartDetailActivity. That screen is looked up by the channel's
 * English name in Channel.getsMap() and receives the token given at construction. Tapping the
 * row's more area switches the MainActivity home pager to a page chosen by that same English name.
 * setmHomeTagItemInfoList swaps the whole list and redraws every row.
 */
package com.syrovio.craftonline.adapter;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.activity.MainActivity;
import com.syrovio.craftonline.activity.base.BaseBottomPageWithVideoActivity;
import com.syrovio.craftonline.bean.Channel;
import com.syrovio.craftonline.bean.Top;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomeItemTagInfoRecAdapter extends RecyclerView.Adapter<HomeItemTagInfoRecAdapter.ViewHolder> {
    private static final String TAG = "HomeItemTagInfo";
    /**
     * Used to start detail screens and, on a more tap, cast to MainActivity, so the more area
     * works only when the adapter is built with a MainActivity.
     */
    private Activity mActivity;
    /**
     * Passed unchanged into every DetailParams that a card tap builds.
     */
    private String mToken;
    private List<Channel> mHomeTagItemInfoList;

    public HomeItemTagInfoRecAdapter(Activity activity,List<Channel> homeTagItemInfoList, String token) {
        mActivity = activity;
        mHomeTagItemInfoList = homeTagItemInfoList;
        this.mToken = token;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws all rows; a null list
     * leaves zero rows.
     */
    public void setmHomeTagItemInfoList(List<Channel> homeTagItemInfoList) {
        mHomeTagItemInfoList = homeTagItemInfoList;
        notifyDataSetChanged();
    }

    @Override
    public HomeItemTagInfoRecAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tag_part_detail_info, parent, false);

        ViewHolder vh = new ViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(HomeItemTagInfoRecAdapter.ViewHolder holder, final int position) {
        // Nothing is bound for a null or empty list; getItemCount returns zero in both cases, so
        // no row is asked for.
        if (mHomeTagItemInfoList != null && mHomeTagItemInfoList.size() > 0) {
            final Channel c = mHomeTagItemInfoList.get(position);
            holder.titleCN.setText(c.getName());
            Log.i("chenlog",c.getName()+"---"+c.getEnName());
            // String concatenation turns a null English name into " / null"; for "MALL" the text
            // is " / MALL".
            holder.titleEN.setText( " / " + c.getEnName());
            List<Top> topList = c.getTops();
            // Number of Top entries, 0 when the list is null. A count of 0 hides both cards, 1
            // shows only the left card, and 2 or more show both; entries after the second are
            // never shown.
            int topCount = topList != null ? topList.size() : 0;
            // A card shows only when its Top exists, so a recycled row's card and click listener
            // are not left on screen.
            holder.leftLayout.setVisibility(topCount > 0 ? View.VISIBLE : View.INVISIBLE);
            holder.rightLayout.setVisibility(topCount > 1 ? View.VISIBLE : View.INVISIBLE);

            if (topList != null && topList.size() > 0) {
                // Only the first two Tops are used, and the first fills the left card.
                final Top t1 = topList.get(0);
                // A null image clears the view, so a recycled row does not keep the previous
                // card's picture.
                if (t1.getImage() != null) {
                    holder.leftImage.setImageURI(Uri.parse(t1.getImage()));
                } else {
                    holder.leftImage.setImageURI((Uri) null);
                }
                if (t1.getTitle() != null) {
                    holder.leftName.setText(t1.getTitle());
                } else {
                    // A null title is written back as "" into the Top itself, so later reads of
                    // this Top see an empty string.
                    t1.setTitle("");
                    holder.leftName.setText("");
                }
                Log.d("onBindViewHolder", "t1 name="+t1.getPrice());

                // An empty or null price clears the text.
                if (t1.getPrice() != null && !"".equals(t1.getPrice())) {
                    // For a price of "120" the text becomes "￥120".
                    holder.leftPriceOrAuthor.setText("￥" + t1.getPrice());
                } else {
                    holder.leftPriceOrAuthor.setText("");
                }

                // The listener is replaced on every bind and captures this row's Channel and Top,
                // so a recycled view opens the item it now shows.
                holder.leftLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d(TAG, "leftLayout " + "getUrlcate" +t1.getUrlcate() + ",getUrlid " + t1.getUrlid());
                        // The detail target is looked up by the channel's English name. Here the
                        // third DetailParams value is the channel name, while the right card
                        // passes its Top title.
                        BaseBottomPageWithVideoActivity.StartDetailActivity(mActivity,
                                Channel.getsMap().get(c.getEnName()),
                                new BaseBottomPageWithVideoActivity.DetailParams(mToken, t1.getID(), c.getName()));
                    }
                });

                // The right card is bound only when a second Top exists; otherwise it is hidden.
                if (topList.size() > 1) {
                    final Top t2 = topList.get(1);

                    if (t2.getImage() != null) {
                        holder.rightImage.setImageURI(Uri.parse(t2.getImage()));
                    } else {
                        holder.rightImage.setImageURI((Uri) null);
                    }
                    if (t2.getTitle() != null) {
                        holder.rightName.setText(t2.getTitle());
                    } else {
                        // Because the null title is replaced by "" here, the right card's
                        // DetailParams below receives "" instead of null.
                        t2.setTitle("");
                        holder.rightName.setText("");
                    }
                    if (t2.getPrice() != null && !"".equals(t2.getPrice())) {
                        holder.rightPriceOrAuthor.setText("￥" + t2.getPrice());
                    } else {
                        holder.rightPriceOrAuthor.setText("");
                    }

                    holder.rightLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d(TAG, "rightLayout");
                            BaseBottomPageWithVideoActivity.StartDetailActivity(mActivity,
                                    Channel.getsMap().get(c.getEnName()),
                                    new BaseBottomPageWithVideoActivity.DetailParams(mToken, t2.getID(), t2.getTitle()));
                        }
                    });
                }
            }

            // Maps the English name to a home pager index: MALL 1, AUCTION 2, MASTER 3, CUSTOMIZED
            // 4, COLLECTION 5, NEWS 6. Any other name, including null, does nothing.
            holder.moreImgLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("MALL".equals(c.getEnName())) {
                        ((MainActivity) mActivity).setHomePager(1);
                    } else if ("AUCTION".equals(c.getEnName())) {
                        ((MainActivity) mActivity).setHomePager(2);
                    } else if ("MASTER".equals(c.getEnName())) {
                        ((MainActivity) mActivity).setHomePager(3);
                    } else if ("CUSTOMIZED".equals(c.getEnName())) {
                        ((MainActivity) mActivity).setHomePager(4);
                    } else if ("COLLECTION".equals(c.getEnName())) {
                        ((MainActivity) mActivity).setHomePager(5);
                    } else if ("NEWS".equals(c.getEnName())) {
                        ((MainActivity) mActivity).setHomePager(6);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mHomeTagItemInfoList != null ? mHomeTagItemInfoList.size() : 0;
    }

    /**
     * Looks up each child view once when the row is inflated, so each bind only sets content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleCN,titleEN;
        public RelativeLayout moreImgLayout;
        public SimpleDraweeView leftImage;
        public TextView leftName;
        public TextView leftPriceOrAuthor;
        public SimpleDraweeView rightImage;
        public TextView rightName;
        public TextView rightPriceOrAuthor;
        public RelativeLayout leftLayout, rightLayout;

        public ViewHolder(View view) {
            super(view);
            titleCN = (TextView) view.findViewById(R.id.title_cn);
            titleEN = (TextView) view.findViewById(R.id.title_en);
            moreImgLayout = (RelativeLayout) view.findViewById(R.id.more_img);
            leftImage = (SimpleDraweeView) view.findViewById(R.id.left_image);
            leftName = (TextView) view.findViewById(R.id.left_name);
            leftPriceOrAuthor = (TextView) view.findViewById(R.id.left_price_or_author);
            rightImage = (SimpleDraweeView) view.findViewById(R.id.right_image);
            rightName = (TextView) view.findViewById(R.id.right_name);
            rightPriceOrAuthor = (TextView) view.findViewById(R.id.right_price_or_author);
            leftLayout = (RelativeLayout) view.findViewById(R.id.left_layout);
            rightLayout = (RelativeLayout) view.findViewById(R.id.right_layout);
        }
    }
}
