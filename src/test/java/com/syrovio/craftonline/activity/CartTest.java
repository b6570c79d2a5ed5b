/*
 * Drives ShoppingCartActivity and SubmitOrderActivity against ShopServer loaded with shop-c.json.
 * Each test first logs in through the API and stores the token, then opens the cart and pumps the
 * looper until the three rows from the data file are shown. rows flattens a RecyclerView into one
 * string of title, price, number and choice mark per row, so a whole list is checked in a single
 * assertion. bar does the same for the select-all mark and the total. The static helpers are also
 * used on the order page.
 */
package com.syrovio.craftonline.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.ShopTestBase;
import com.syrovio.craftonline.adapter.ShoppingCarAdapter;
import com.syrovio.craftonline.bean.MyCarBean;
import com.syrovio.craftonline.service.CraftOnlineService;
import com.syrovio.craftonline.util.preference.PreferenceUtilsUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CartTest extends ShopTestBase {
    private ShoppingCartActivity mCart;

    @Override
    protected String dataFile() {
        return "src/test/resources/shop-c.json";
    }

    @Before
    public void openCart() throws Exception {
        // Logging in comes before the activity is built, so the stored token already exists when
        // the cart page is created.
        logIn();
        mCart = Robolectric.buildActivity(ShoppingCartActivity.class).setup().get();
        waitFor(() -> rows(mCart, R.id.rv_car).equals("紫砂壶 480.0 2 ○|景泰蓝瓶 1250.5 1 ○|苏绣展 99.0 3 ○|"));
    }

    static void logIn() throws Exception {
        // The call runs synchronously on the test thread. A failed login or a null body throws
        // here and fails setup.
        PreferenceUtilsUserInfo.saveLogin(RuntimeEnvironment.getApplication(), CraftOnlineService.getApiService()
                .login("13911112222", "qc-77").execute().body().data.token);
    }

    /** Each row as "title price number icon" (● chosen, ○ not, - hidden). */
    static String rows(android.app.Activity a, int list) {
        RecyclerView rv = (RecyclerView) a.findViewById(list);
        // A measure spec of 0 means unspecified. Together with a fixed 320 by 2000 layout this
        // forces the rows to be bound, so getChildCount reflects them without a real window.
        rv.measure(0, 0);
        rv.layout(0, 0, 320, 2000);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            s.append(text(row, R.id.tv_detail)).append(' ').append(text(row, R.id.tv_money)).append(' ')
                    .append(text(row, R.id.tv_number)).append(' ').append(icon(row.findViewById(R.id.iv_chose))).append('|');
        }
        return s.toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String icon(View v) {
        // A hidden icon maps to "-", which is how order-page rows show up.
        if (v.getVisibility() != View.VISIBLE) return "-";
        // The mark depends only on which drawable resource the background was created from:
        // icon_chose gives a filled mark, any other gives an empty one.
        return shadowOf(v.getBackground()).getCreatedFromResId() == R.drawable.icon_chose ? "●" : "○";
    }

    private View row(int i) {
        return row(mCart, R.id.rv_car, i);
    }

    static View row(android.app.Activity a, int list, int i) {
        // rows is called only to force a fresh layout. The index counts laid-out child views.
        rows(a, list);
        return ((RecyclerView) a.findViewById(list)).getChildAt(i);
    }

    private String bar() {
        // The total is looked up from the decor view, so it is found wherever it sits in the page.
        return icon(mCart.findViewById(R.id.iv_chose_all)) + " " + text(mCart.getWindow().getDecorView(), R.id.tv_money_all);
    }

    @Test
    public void chosenRowsGoToCheckout() throws Exception {
        mCart.findViewById(R.id.btn_settle).performClick();
        // With nothing chosen, settling starts no activity.
        assertNull(shadowOf(mCart).getNextStartedActivity());
        row(0).findViewById(R.id.iv_chose).performClick();
        row(2).findViewById(R.id.iv_chose).performClick();
        assertEquals("紫砂壶 480.0 2 ●|景泰蓝瓶 1250.5 1 ○|苏绣展 99.0 3 ●|", rows(mCart, R.id.rv_car));
        // Rows 0 and 2 give 480.0 × 2 + 99.0 × 3 = 1257.00. Select-all stays empty because row 1
        // is not chosen.
        assertEquals("○ ￥1257.00", bar());
        mCart.findViewById(R.id.btn_settle).performClick();
        Intent i = shadowOf(mCart).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), i.getComponent().getClassName());
        SubmitOrderActivity order = Robolectric.buildActivity(SubmitOrderActivity.class, i).setup().get();
        assertEquals("紫砂壶 480.0 2 -|苏绣展 99.0 3 -|", rows(order, R.id.rv_order));
    }

    @Test
    public void selectAllInBothModesAndDelete() throws Exception {
        View all = mCart.findViewById(R.id.iv_chose_all);
        all.performClick();
        // All three rows give 960 + 1250.5 + 297 = 2507.50.
        assertEquals("● ￥2507.50", bar());
        row(1).findViewById(R.id.iv_chose).performClick();
        // Unchoosing row 1 removes 1250.5 and clears the select-all mark. Choosing it again
        // restores both.
        assertEquals("○ ￥1257.00", bar());
        row(1).findViewById(R.id.iv_chose).performClick();
        assertEquals("● ￥2507.50", bar());

        View edit = mCart.findViewById(R.id.base_title_header_bar_right_layout);
        // Entering edit mode swaps the settle bar for the delete bar and clears every mark,
        // including select-all, even though all rows were chosen before.
        edit.performClick();
        assertEquals("完成", text(edit, R.id.base_title_header_bar_right_text));
        assertEquals(View.VISIBLE, mCart.findViewById(R.id.ll_delete).getVisibility());
        assertEquals(View.GONE, mCart.findViewById(R.id.ll_settle).getVisibility());
        assertEquals("紫砂壶 480.0 2 ○|景泰蓝瓶 1250.5 1 ○|苏绣展 99.0 3 ○|", rows(mCart, R.id.rv_car));
        assertEquals("○", icon(all));
        // In edit mode select-all marks every row, and a second tap clears the mark again.
        all.performClick();
        assertEquals("紫砂壶 480.0 2 ●|景泰蓝瓶 1250.5 1 ●|苏绣展 99.0 3 ●|", rows(mCart, R.id.rv_car));
        assertEquals("●", icon(all));
        all.performClick();
        assertEquals("○", icon(all));
        row(1).findViewById(R.id.iv_chose).performClick();
        mCart.findViewById(R.id.btn_delete).performClick();
        // Only row 1 is chosen when delete is pressed. The wait ends once the reloaded list no
        // longer contains it.
        waitFor(() -> rows(mCart, R.id.rv_car).equals("紫砂壶 480.0 2 ○|苏绣展 99.0 3 ○|"));

        edit.performClick();
        assertEquals("编辑", text(edit, R.id.base_title_header_bar_right_text));
        assertEquals(View.VISIBLE, mCart.findViewById(R.id.ll_settle).getVisibility());
        assertEquals(View.GONE, mCart.findViewById(R.id.ll_delete).getVisibility());
    }

    @Test
    public void numberDialogOkSendsAndCancelKeeps() throws Exception {
        row(0).findViewById(R.id.ll_editnumber).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_add).performClick();
        assertEquals("3", ((TextView) d.findViewById(R.id.tv_dialog_number)).getText().toString());
        // The row showed 2, and plus raised the dialog to 3. After cancel, the reopened dialog
        // shows 2 again, which shows that cancel kept and sent nothing.
        d.findViewById(R.id.btn_cancel).performClick();
        assertFalse(d.isShowing());

        row(0).findViewById(R.id.ll_editnumber).performClick();
        d = ShadowDialog.getLatestDialog();
        assertEquals("2", ((TextView) d.findViewById(R.id.tv_dialog_number)).getText().toString());
        d.findViewById(R.id.tv_add).performClick();
        d.findViewById(R.id.tv_add).performClick();
        // 2 plus two taps gives 4. After OK, the row must show 4 and the server's own cart list
        // must hold 4 as well.
        d.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> rows(mCart, R.id.rv_car).startsWith("紫砂壶 480.0 4 ○|景泰蓝瓶 1250.5 1"));
        assertEquals(4, CraftOnlineService.getApiService().cartList(PreferenceUtilsUserInfo.getToken(mCart))
                .execute().body().data.get(0).number);
    }

    // the generic constructor keeps no page: a check tap and a confirmed number reach none
    @Test
    public void genericAdapterTakesTapsWithoutAPage() throws Exception {
        List<MyCarBean> list = CraftOnlineService.getApiService().cartList(PreferenceUtilsUserInfo.getToken(mCart))
                .execute().body().data;
        RecyclerView rv = (RecyclerView) mCart.findViewById(R.id.rv_car);
        rv.setAdapter(new ShoppingCarAdapter(mCart, list, false, true));
        row(0).findViewById(R.id.iv_chose).performClick();
        assertEquals("紫砂壶 480.0 2 ●|景泰蓝瓶 1250.5 1 ○|苏绣展 99.0 3 ○|", rows(mCart, R.id.rv_car));
        rv.setAdapter(new ShoppingCarAdapter(mCart, list, true, true));
        row(0).findViewById(R.id.ll_editnumber).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // This waits until the server has logged the number request. The sleep and idle then let
        // its reply callback run on the main looper before the test ends.
        waitFor(() -> mServer.getServed().toString().contains("cart/number"));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void orderShowsServerSumsAndSubmits() throws Exception {
        mCart.findViewById(R.id.iv_chose_all).performClick();
        mCart.findViewById(R.id.btn_settle).performClick();
        SubmitOrderActivity o = Robolectric.buildActivity(SubmitOrderActivity.class,
                shadowOf(mCart).getNextStartedActivity()).setup().get();
        View v = o.getWindow().getDecorView();
        waitFor(() -> text(v, R.id.tv_end_price).length() > 0);
        // With all rows chosen, the server reports 2507.50, no freight, and 2507.50 to pay.
        assertEquals("商品金额：￥2507.50 运费：￥0.00 实付：￥2507.50", text(v, R.id.tv_total_price) + " "
                + text(v, R.id.tv_yunfei) + " " + text(v, R.id.tv_end_price));

        row(o, R.id.rv_order, 2).findViewById(R.id.ll_editnumber).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Row 2 goes from 3 down to 1, taking 2 × 99 off to give 2309.50. The server now adds
        // 15.00 freight, so 2309.50 + 15.00 = 2324.50 to pay.
        d.findViewById(R.id.tv_minus).performClick();
        d.findViewById(R.id.tv_minus).performClick();
        d.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> text(v, R.id.tv_end_price).equals("实付：￥2324.50"));
        assertEquals("商品金额：￥2309.50 运费：￥15.00", text(v, R.id.tv_total_price) + " " + text(v, R.id.tv_yunfei));
        assertEquals("紫砂壶 480.0 2 -|景泰蓝瓶 1250.5 1 -|苏绣展 99.0 1 -|", rows(o, R.id.rv_order));

        o.findViewById(R.id.btn_submit).performClick();
        // Submitting fills the order line with the server's order number and the amount paid.
        waitFor(() -> text(v, R.id.tv_order_info).length() > 0);
        assertEquals("订单号：CO000001  金额：￥2324.50", text(v, R.id.tv_order_info));
    }
}
