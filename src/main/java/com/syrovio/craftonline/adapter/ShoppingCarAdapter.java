/*
 * Binds a list of MyCarBean cart lines to RecyclerView rows, showing each line's title, price,
 * quantity and picture. Each row can toggle a check mark and open a quantity dialog. The
 * constructor that was used decides which page reference is set, a cart page or an order-submit
 * page, and those references decide who is told after a tap. isDelChose switches the check mark
 * between the delete selection and the checkout selection. isOrder hides the check mark and sends
 * quantity edits through the order branch. carBeans stays null until setCarBean is called, and
 * AddDialogs receives it together with the row position.
 */
package com.syrovio.craftonline.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.activity.ShoppingCartActivity;
import com.syrovio.craftonline.activity.SubmitOrderActivity;
import com.syrovio.craftonline.activity.base.BaseTitleActivity;
import com.syrovio.craftonline.bean.CarBeans;
import com.syrovio.craftonline.bean.MyCarBean;
import com.syrovio.craftonline.widget.AddDialog;
import com.syrovio.craftonline.widget.AddDialogs;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 购物车的适配器
 */
public class ShoppingCarAdapter extends RecyclerView.Adapter<ShoppingCarAdapter.ViewHolder> {

    private static final String TAG = "CollectionAdapter";
    /**
     * Context for both quantity dialogs; all three constructors set it.
     */
    private BaseTitleActivity mContext;
    private List<MyCarBean> mList;
    /**
     * When true, the check mark is hidden and a quantity tap takes the order branch.
     */
    private boolean isOrder = false;
    /**
     * Read only in the order branch when no submit page with a carBean is present; it stays true
     * unless the four-argument constructor passes false.
     */
    private boolean isAddDialogShow = true;
    private ShoppingCartActivity shoppingCartActivity;
    /**
     * Null until setCarBean is called; it is handed to AddDialogs along with the row position.
     */
    private CarBeans carBeans;
    private SubmitOrderActivity submitOrderActivity;
    private boolean isDelChose = false;//控制底部是否是删除还是结算选项

    /**
     * Cart-page constructor: the page reference makes check taps and confirmed quantities refresh
     * the cart totals.
     */
    public ShoppingCarAdapter(ShoppingCartActivity context, List<MyCarBean> list,boolean isOrder) {
        mContext = context;
        shoppingCartActivity = context;
        mList = list;
        this.isOrder = isOrder;
    }
    /**
     * Order-page constructor: confirmed quantities call back into the submit page through updata.
     */
    public ShoppingCarAdapter(SubmitOrderActivity submitOrderActivity, List<MyCarBean> list,boolean isOrder) {
        mContext = submitOrderActivity;
        this.submitOrderActivity = submitOrderActivity;
        mList = list;
        this.isOrder = isOrder;
    }
    /**
     * Generic constructor that sets neither page reference, so check taps and confirmed quantities
     * update no page. In order mode, false for isAddDialogShow suppresses the single-item quantity
     * dialog.
     */
    public ShoppingCarAdapter(BaseTitleActivity context, List<MyCarBean> list,boolean isOrder,boolean isAddDialogShow) {
        mContext = context;
        mList = list;
        this.isOrder = isOrder;
        this.isAddDialogShow = isAddDialogShow;
    }

    /**
     * Keeps the caller's list reference instead of copying it, then redraws every row; a null list
     * gives zero rows through getItemCount.
     */
    public void onDataChange(List<MyCarBean> list){
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Changes only which flag drives the check icon and check taps. Nothing is redrawn here, so
     * rows switch only after the adapter is notified.
     */
    public void setIsDelChose(boolean del){
        isDelChose = del;
    }
    public void setCarBean(CarBeans carBean){
        this.carBeans = carBean;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but the row is not attached, because RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shopping_car_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The row works on the list's own object, so the flag and quantity changes below alter the
        // shared list.
        final MyCarBean myCarBean = mList.get(position);

        holder.tvDetail.setText(TextUtils.isEmpty(myCarBean.title) ? "" : myCarBean.title);
        // price is a double, so the concatenated text is never empty and the empty fallback is not
        // taken; 12.5 shows as "12.5".
        holder.tvMoney.setText(TextUtils.isEmpty(myCarBean.price + "") ? "" : myCarBean.price + "");
        holder.tvNumber.setText(myCarBean.number+"");
        // An empty or null picture path skips setImageURI, and the view keeps whatever image it
        // already holds.
        if (!TextUtils.isEmpty(myCarBean.pictures)){
            holder.ivImage.setImageURI(Uri.parse(myCarBean.pictures));
        }
        // In delete mode the icon follows the bean's isDelChose, otherwise it follows isChose. The
        // two selections are kept apart, so switching mode shows the other set.
        if (isDelChose){
            if (myCarBean.isDelChose){
                //显示选中图标
                holder.iv_chose.setBackgroundResource(R.drawable.icon_chose);
            }else {
                //显示为未选中图标
                holder.iv_chose.setBackgroundResource(R.drawable.icon_chose_kong);
            }
        }else {
            if (myCarBean.isChose){
                //显示选中图标
                holder.iv_chose.setBackgroundResource(R.drawable.icon_chose);
            }else {
                //显示为未选中图标
                holder.iv_chose.setBackgroundResource(R.drawable.icon_chose_kong);
            }
        }


        // Visibility is set on both branches because holders are reused across rows.
        if (isOrder){
            holder.iv_chose.setVisibility(View.GONE);
        }else {
            holder.iv_chose.setVisibility(View.VISIBLE);
        }
        holder.iv_chose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips only the flag of the current mode and leaves the other selection
                // untouched.
                if (isDelChose){//表示在编辑状态
                    if (myCarBean.isDelChose){
                        myCarBean.isDelChose = false;
                    }else{
                        myCarBean.isDelChose = true;
                    }
                }else {
                    if (myCarBean.isChose){
                        myCarBean.isChose = false;
                    }else {
                        myCarBean.isChose = true;
                    }
                }

                // The redraw comes first, then the cart page, if there is one, recomputes the
                // total and both select-all states from the updated flags.
                notifyDataSetChanged();
                if (shoppingCartActivity != null) {
                    shoppingCartActivity.moneyAll();
                    shoppingCartActivity.isChoseAll();
                    shoppingCartActivity.isChoseDelAll();
                }
            }
        });
        // A quantity tap takes one of three routes. In order mode with a submit page that holds a
        // carBean, it opens the multi-item dialog. In order mode otherwise, it opens the
        // single-item dialog if allowed. Outside order mode, it opens the multi-item dialog and
        // then reloads the cart.
        holder.ll_editnumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOrder){
                    //需要判断当前是否来自订单页面
                    if (submitOrderActivity!=null && submitOrderActivity.carBean!=null){
                        // okClick ignores the returned CarBeans and asks the submit page to update
                        // with 0.
                        new AddDialogs(mContext,carBeans,position) {
                            @Override
                            public void okClick(CarBeans carBean) {
                                if (submitOrderActivity!=null){
                                    submitOrderActivity.updata(0);
                                }
                            }

                            @Override
                            public void cancleClick() {

                            }
                        }.show();
                    }else {
                        if (isAddDialogShow){
                            // The dialog starts from the line's current number and id; mContext
                            // fills both of the first two parameters.
                            new AddDialog(mContext,mContext,myCarBean.number,myCarBean.id) {
                                @Override
                                public void okClick(int number) {
                                    // On the cart page, the confirmed number is stored in the bean
                                    // at the captured position before the redraw, so moneyAll
                                    // totals the new quantity; for example, changing 2 to 5
                                    // redraws the row showing 5.
                                    if (shoppingCartActivity!=null){
                                        mList.get(position).number = number;
                                        notifyDataSetChanged();
                                        shoppingCartActivity.moneyAll();
                                    }else if (submitOrderActivity != null) {
                                        submitOrderActivity.updata(number);
                                    }
                                }

                                @Override
                                public void cancleClick() {

                                }
                            }.show();

                        }

                    }

                }else {
                    // Outside order mode, the cart is reloaded through getData after confirmation
                    // instead of being patched locally.
                    new AddDialogs(mContext,carBeans,position) {
                        @Override
                        public void okClick(CarBeans carBean) {
                            if (shoppingCartActivity!=null){
                                shoppingCartActivity.getData();
                            }

                        }

                        @Override
                        public void cancleClick() {

                        }
                    }.show();

                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // Gives zero rows while the list is null.
        return mList != null ? mList.size() : 0;
    }


    //创建ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_image)
        SimpleDraweeView ivImage;
        @Bind(R.id.tv_detail)
        TextView tvDetail;
        @Bind(R.id.tv_money)
        TextView tvMoney;
        @Bind(R.id.tv_number)
        TextView tvNumber;
        @Bind(R.id.ll_editnumber)
        LinearLayout ll_editnumber;
        @Bind(R.id.iv_chose)
        ImageView iv_chose;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife fills the annotated fields from the inflated row through the generated
            // ViewBinder.
            ButterKnife.bind(this, view);
        }
    }
}
