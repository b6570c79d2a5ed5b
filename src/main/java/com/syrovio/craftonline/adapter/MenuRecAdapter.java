/*
 * Category menu on the home screen. Each Category supplies a name and an optional image URL for a
 * row. A tap opens the classify screen for that category's name, and setmMenuList swaps in a new
 * list and redraws everything.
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
import com.syrovio.craftonline.activity.ClassifyActivity;
import com.syrovio.craftonline.bean.Category;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 首页顶部的品类菜单，点击进入该品类的分类页
 */
public class MenuRecAdapter extends RecyclerView.Adapter<MenuRecAdapter.ViewHolder> {
    private Context mContext;
    private List<Category> mMenuList;

    /**
     * The untyped list is stored as a Category list, so its elements must be Category objects or
     * binding fails with a cast error.
     */
    public MenuRecAdapter(Context context, List menuList) {
        mContext = context;
        mMenuList = menuList;
    }

    /**
     * Replaces the list reference and rebinds every row. A null list shows zero rows.
     */
    public void setmMenuList(List<Category> menuList) {
        mMenuList = menuList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the click listener below can capture this row's category.
        final Category c = mMenuList.get(position);
        holder.name.setText(c.getName());
        // The image is loaded only when the category has a URL.
        if (c.getImage() != null) {
            holder.image.setImageURI(Uri.parse(c.getImage()));
        }
        // A new listener is attached on every bind and replaces the one from the row's previous
        // item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassifyActivity.startClassifyActivity(mContext, c.getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMenuList != null ? mMenuList.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextView name;

        public ViewHolder(View view) {
            super(view);
            image = (SimpleDraweeView) view.findViewById(R.id.menu_image);
            name = (TextView) view.findViewById(R.id.menu_name);
        }
    }
}
