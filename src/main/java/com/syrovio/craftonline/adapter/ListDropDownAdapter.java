/*
 * Filter-menu text list that highlights one row. setCheckItem stores the selected position and
 * forces a rebind. getView colours the matching row and resets every other row, and subclasses can
 * change only the inflated layout.
 */
package com.syrovio.craftonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syrovio.craftonline.R;

import java.util.List;

/**
 * 筛选菜单的文字列表，setCheckItem 标出选中的一行
 */
public class ListDropDownAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;
    /**
     * Starts at 0, so the first row is highlighted before anything is chosen.
     */
    private int mCheckItemPosition = 0;

    public ListDropDownAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Not range-checked. A value such as -1 matches no row, so nothing is highlighted.
     */
    public void setCheckItem(int position) {
        mCheckItemPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Subclass hook. Any layout returned must contain a TextView with id text.
     */
    protected int getItemLayout() {
        return R.layout.item_default_drop_down;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row. Otherwise the old view is rebound.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getItemLayout(), parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.text);
        text.setText(mList.get(position));
        // Both colour and background are set for every row, since a recycled view may still carry
        // the highlighted look.
        boolean checked = position == mCheckItemPosition;
        text.setTextColor(mContext.getResources().getColor(checked ? R.color.light_orange : R.color.black));
        text.setBackgroundResource(checked ? R.color.check_bg : R.color.white);
        return convertView;
    }
}
