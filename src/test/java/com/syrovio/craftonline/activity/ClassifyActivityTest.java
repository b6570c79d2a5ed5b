/*
 * Opens ClassifyActivity with a category name in the CURRENT_TYPE extra against the default data
 * file. It checks the shown title, which of the first eight grid cells has white text, and the
 * category code held by both list fragments. tap clicks a view and then runs the main looper, so
 * the work posted by the click is done before the next check. gridShown checks that the grid and
 * its backing view appear and hide together.
 */
package com.syrovio.craftonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.ShopTestBase;
import com.syrovio.craftonline.bean.Notice;
import com.syrovio.craftonline.fragment.ClassifyCollFragment;
import com.syrovio.craftonline.fragment.ClassifyShouyiFragment;
import com.syrovio.craftonline.fragment.VPBaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClassifyActivityTest extends ShopTestBase {
    private ClassifyActivity mActivity;

    private void open(String name) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ClassifyActivity.class)
                .putExtra(ClassifyActivity.CURRENT_TYPE, name);
        mActivity = Robolectric.buildActivity(ClassifyActivity.class, i).setup().get();
    }

    private VPBaseFragment tab(Class<?> type) {
        // Returns the first fragment of the given class, or null if there is none, in which case
        // listed would throw.
        for (Fragment f : mActivity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (VPBaseFragment) f;
        }
        return null;
    }

    private int marked() {
        GridView grid = (GridView) mActivity.findViewById(R.id.gv_main);
        int m = -1;
        // Only the first eight positions are checked. m ends as the index of the single white
        // cell, -1 if there is none, or -2 once a second white cell turns up.
        for (int i = 0; i < 8; i++) {
            TextView t = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_text);
            if (t.getCurrentTextColor() == Color.WHITE) m = m == -1 ? i : -2;
        }
        return m;
    }

    private boolean listed(String category) {
        for (Class<?> type : new Class<?>[]{ClassifyShouyiFragment.class, ClassifyCollFragment.class}) {
            // Returning false while a list is still empty keeps waitFor pumping. Once a list is
            // filled, any item from another category fails the assertion immediately instead of
            // waiting.
            if (tab(type).mLists.isEmpty()) return false;
            for (Notice n : tab(type).mLists) assertEquals(category, n.getCategory());
        }
        return true;
    }

    private void tap(int id) {
        mActivity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void gridShown(boolean shown) {
        int v = shown ? View.VISIBLE : View.GONE;
        assertEquals(v, mActivity.findViewById(R.id.ll_main).getVisibility());
        assertEquals(v, mActivity.findViewById(R.id.v_alpha_bg).getVisibility());
    }

    @Test
    public void openPickRefilterAndGrid() throws Exception {
        open("金银制品");
        assertEquals(1, marked());
        waitFor(() -> listed("金银制品"));
        tap(R.id.ll_title_bar);
        gridShown(true);
        // Tapping the dim background hides both the grid and the background.
        tap(R.id.v_alpha_bg);
        gridShown(false);
        tap(R.id.ll_title_bar);
        GridView grid = (GridView) mActivity.findViewById(R.id.gv_main);
        // Picking position 2 changes the title, moves the mark to cell 2, closes the grid and
        // reloads both lists, where the first tab then holds two items.
        grid.performItemClick(null, 2, 2);
        assertEquals("艺术陶瓷", ((TextView) mActivity.findViewById(R.id.tv_class_title)).getText().toString());
        assertEquals(2, marked());
        gridShown(false);
        waitFor(() -> listed("艺术陶瓷"));
        assertEquals(2, tab(ClassifyShouyiFragment.class).mLists.size());
        ViewGroup tabs = (ViewGroup) mActivity.findViewById(R.id.st_sliding_view);
        // Tapping title 1 selects pager page 1, and the selected state moves from title 0 to title
        // 1.
        tabs.getChildAt(1).performClick(); // 直击收藏
        assertEquals(1, ((ViewPager) mActivity.findViewById(R.id.vp_pager)).getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected() && !tabs.getChildAt(0).isSelected());
        tap(R.id.ll_title_bar);
        gridShown(true);
        // The left button finishes the activity even while the grid is open.
        tap(R.id.iv_left_btn);
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void nameToCode() {
        // Names and codes pair by index. For example, index 2 expects code "20" and cell 2 marked.
        // The last name is outside the eight grid cells, so no cell is marked and it expects the
        // last code in the table.
        String[] names = {"珠宝首饰", "金银制品", "艺术陶瓷", "手工织绣", "金属工艺", "艺术雕刻", "漆器制品", "文房四宝", "书画"};
        String[] codes = {"11", "12", "20", "21", "22", "23", "24", "25", ""};
        for (int i = 0; i < names.length; i++) {
            open(names[i]);
            assertEquals(names[i], ((TextView) mActivity.findViewById(R.id.tv_class_title)).getText().toString());
            assertEquals(i < 8 ? i : -1, marked());
            assertEquals(codes[i], tab(ClassifyShouyiFragment.class).mCategory);
            assertEquals(codes[i], tab(ClassifyCollFragment.class).mCategory);
        }
    }
}
