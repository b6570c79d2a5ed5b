/*
 * Tests the list pages of the home pager by adding each fragment to a bare FragmentActivity and
 * driving its DropDownMenu, scrolling and row taps against the stub server. The tests read and set
 * fragment fields directly: mLists holds the loaded items, mPageSize the rows asked per request,
 * and mPage the page state. Small page sizes force paging over few stub items. The last tests stop
 * the server or pick twice quickly, to check that failed or stale replies leave the list
 * consistent.
 */
package com.syrovio.craftonline.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.ShopTestBase;
import com.syrovio.craftonline.activity.CollectionDetailActivity;
import com.syrovio.craftonline.activity.CustomizeDetailActivity;
import com.syrovio.craftonline.activity.ExhibitionDetailActivity;
import com.syrovio.craftonline.activity.MasterDetailActivity;
import com.syrovio.craftonline.activity.NewsDetailActivity;
import com.syrovio.craftonline.activity.ShopsDetailActivity;
import com.syrovio.craftonline.bean.Notice;
import com.syrovio.craftonline.widget.DropDownMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListPagesTest extends ShopTestBase {
    private FragmentActivity mActivity;

    private void show(Fragment f) {
        // Each call builds a new activity and replaces mActivity, so pick and opens use the screen
        // shown last; commitNow makes the fragment's view exist on return.
        mActivity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        mActivity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
    }

    private void waitIds(final List<Notice> list, String... ids) throws Exception {
        final List<String> want = Arrays.asList(ids);
        // The ids must equal the wanted list exactly and in order. The list is re-read on every
        // poll, so callers pass the live mLists.
        waitFor(() -> {
            List<String> got = new ArrayList<>();
            for (Notice n : list) got.add(n.getID());
            return got.equals(want);
        });
    }

    // header tap opens its popup; the pick marks the row, labels the header and closes the menu
    private void pick(DropDownMenu menu, int header, int row) {
        // The menu's child 0 is the row of header tabs, and child 2 of child 1 holds one popup
        // list per header, in the same order.
        TextView tab = (TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(header);
        tab.performClick();
        AdapterView<?> popup = (AdapterView<?>) ((ViewGroup) ((ViewGroup) menu.getChildAt(1)).getChildAt(2)).getChildAt(header);
        assertTrue(menu.isShowing());
        assertEquals(View.VISIBLE, popup.getVisibility());
        popup.performItemClick(null, row, row);
        // The row is rebuilt from the adapter, so the orange mark must come from the adapter's
        // state, not from the clicked view.
        TextView marked = (TextView) popup.getAdapter().getView(row, null, popup).findViewById(R.id.text);
        assertEquals(mActivity.getResources().getColor(R.color.light_orange), marked.getCurrentTextColor());
        assertEquals(popup.getAdapter().getItem(row), tab.getText().toString());
        assertFalse(menu.isShowing());
    }

    private void scrollDown(RecyclerView rv) {
        // Starting at the top makes the smooth scroll cross the whole list. Three seconds of
        // idling run the scroll to the end, which asks for the next page.
        rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private void opens(RecyclerView rv, int row, Class<?> screen, String id) {
        rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent i = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        assertEquals(id, i.getStringExtra("id"));
    }

    private View footer(RecyclerView rv) {
        // Scrolling and idling lay out the last position, the footer; otherwise
        // findViewHolderForAdapterPosition would return null.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView;
    }

    @Test
    public void shopFiltersByUseAndCategory() throws Exception {
        VPShopFragment f = new VPShopFragment();
        show(f);
        waitIds(f.mLists, "1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008", "1009", "1010");
        pick(f.mDropDownMenu, 1, 7); // 珠宝首饰
        // The second pick keeps the first filter: 1001 and 1009 narrow to 1001.
        waitIds(f.mLists, "1001", "1009");
        pick(f.mDropDownMenu, 0, 5); // 礼品攻略
        waitIds(f.mLists, "1001");
        opens(f.mRecView, 0, ShopsDetailActivity.class, "1001");
    }

    @Test
    public void shopPagesToTheLastPageWithFooter() throws Exception {
        final VPShopFragment f = new VPShopFragment();
        // Twelve shop items in pages of 5 arrive as 5, 5 and 2, and the short third page ends
        // paging.
        f.mPageSize = 5;
        show(f);
        waitFor(() -> f.mLists.size() == 5);
        scrollDown(f.mRecView);
        waitFor(() -> f.mLists.size() == 10);
        // While more pages may follow, the footer is visible with its loading text.
        assertEquals(View.VISIBLE, footer(f.mRecView).getVisibility());
        assertEquals("正在加载…", ((TextView) footer(f.mRecView).findViewById(R.id.loading_text)).getText().toString());
        scrollDown(f.mRecView);
        waitFor(() -> f.mLists.size() == 12);
        scrollDown(f.mRecView);
        // The pause gives a stray page request time to answer before the test checks that none was
        // added.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // After three pages, mPage holds 4, and the list and hidden footer show that page was
        // never loaded.
        assertEquals(4, f.mPage); // no page 4 asked
        assertEquals(12, f.mLists.size());
        assertEquals(View.GONE, footer(f.mRecView).getVisibility());
    }

    @Test
    public void masterFiltersByInitialAndShowsEmptyView() throws Exception {
        final VPMasterFragment f = new VPMasterFragment();
        // Six masters in pages of 4 arrive as 4 then 2.
        f.mPageSize = 4;
        show(f);
        waitIds(f.mLists, "4001", "4002", "4003", "4004");
        scrollDown(f.mRecView);
        waitFor(() -> f.mLists.size() == 6);
        opens(f.mRecView, 0, MasterDetailActivity.class, "4001");
        pick(f.mDropDownMenu, 1, 12); // L
        waitIds(f.mLists, "4002", "4005");
        pick(f.mDropDownMenu, 0, 1); // 艺术陶瓷
        // The empty view is the recycler's sibling at index 1. It shows, and the recycler is GONE,
        // once the two filters match nothing.
        final View empty = ((ViewGroup) f.mRecView.getParent()).getChildAt(1);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, f.mRecView.getVisibility());
    }

    @Test
    public void customizedFiltersByUseAndCategory() throws Exception {
        final VPCustomizedFragment f = new VPCustomizedFragment();
        f.mPageSize = 5;
        show(f);
        waitFor(() -> f.mLists.size() == 5);
        scrollDown(f.mRecView);
        waitFor(() -> f.mLists.size() == 6);
        pick(f.mDropDownMenu, 0, 3); // 礼品
        waitIds(f.mLists, "3001", "3003", "3005");
        pick(f.mDropDownMenu, 1, 8); // 金银制品
        waitIds(f.mLists, "3001");
        opens(f.mRecView, 0, CustomizeDetailActivity.class, "3001");
    }

    @Test
    public void collectionFiltersByPriceAndSorts() throws Exception {
        final VPCollectionFragment f = new VPCollectionFragment();
        f.mPageSize = 4;
        show(f);
        waitFor(() -> f.mLists.size() == 4);
        scrollDown(f.mRecView);
        waitFor(() -> f.mLists.size() == 6);
        pick(f.mDropDownMenu, 2, 2); // 1-2万元
        waitIds(f.mLists, "2006");
        // Row 0 of the price header clears the price filter, so the first page of 4 comes back.
        pick(f.mDropDownMenu, 2, 0);
        waitFor(() -> f.mLists.size() == 4);
        pick(f.mDropDownMenu, 3, 3); // 价格最高
        // The highest-price sort orders the four items 2002, 2001, 2003, 2005, which puts 2001 at
        // row 1.
        waitIds(f.mLists, "2002", "2001", "2003", "2005");
        opens(f.mRecView, 1, CollectionDetailActivity.class, "2001");
    }

    @Test
    @Config(qualifiers = "h380dp") // three rows overflow the list, so it can scroll
    public void artShowSwitchesNewsAndExhibitions() throws Exception {
        VPArtShowFragment f = new VPArtShowFragment();
        f.mPageSize = 3;
        show(f);
        final RecyclerView news = (RecyclerView) f.getLayout().findViewById(R.id.news_rec);
        final RecyclerView exh = (RecyclerView) f.getLayout().findViewById(R.id.exhibition_rec);
        // The news adapter counts the rows plus a footer, so 4 means three news items; one more
        // page adds one.
        waitFor(() -> news.getAdapter().getItemCount() == 4); // rows and footer
        scrollDown(news);
        waitFor(() -> news.getAdapter().getItemCount() == 5);
        // Only the footer: exhibitions are not asked for until their tab is opened.
        assertEquals(1, exh.getAdapter().getItemCount());
        opens(news, 0, NewsDetailActivity.class, "5001");
        f.getLayout().findViewById(R.id.exhibition_layout).performClick();
        assertEquals(View.GONE, news.getVisibility());
        waitFor(() -> exh.getAdapter().getItemCount() == 4);
        f.getLayout().findViewById(R.id.news_layout).performClick();
        assertEquals(View.GONE, exh.getVisibility());
        f.getLayout().findViewById(R.id.exhibition_layout).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Coming back to exhibitions reuses the loaded list instead of asking again, so the count
        // stays 4.
        assertEquals(4, exh.getAdapter().getItemCount()); // asked once only
        opens(exh, 1, ExhibitionDetailActivity.class, "6002");
    }

    // a pick empties the list; a swipe before any reply comes finds no rows instead of crashing,
    // and the failed request ends the footer's loading text
    @Test
    public void swipeAfterPickWhileServerIsDown() throws Exception {
        VPBaseFragment[] pages = {new VPShopFragment(), new VPMasterFragment(), new VPCustomizedFragment(), new VPCollectionFragment()};
        for (final VPBaseFragment f : pages) {
            show(f);
            waitFor(() -> f.mLists.size() > 0);
        }
        // Every request from here on fails.
        mServer.stop();
        for (final VPBaseFragment f : pages) {
            pick(f.mDropDownMenu, 1, 2);
            f.mRecView.scrollBy(0, 2000); // a swipe: no layout pass first
            shadowOf(Looper.getMainLooper()).idle();
            // The pick empties the list at once, before any reply.
            assertEquals(0, f.mLists.size());
            // When the request fails, master shows its empty view and the other pages clear the
            // footer's loading text.
            waitFor(() -> f instanceof VPMasterFragment
                    ? ((ViewGroup) f.mRecView.getParent()).getChildAt(1).getVisibility() == View.VISIBLE // empty view
                    : ((TextView) footer(f.mRecView).findViewById(R.id.loading_text)).getText().length() == 0);
        }
    }

    // two picks in a row: only the reply to the last one is listed
    @Test
    public void quickPicksListOnlyTheLastReply() throws Exception {
        VPBaseFragment[] pages = {new VPShopFragment(), new VPMasterFragment(), new VPCustomizedFragment(), new VPCollectionFragment()};
        // The sort header's index for each page, in the same order as pages.
        int[] sortHeader = {3, 2, 3, 3};
        for (int i = 0; i < pages.length; i++) {
            final VPBaseFragment f = pages[i];
            show(f);
            waitFor(() -> f.mLists.size() > 0);
            List<String> first = new ArrayList<>();
            for (Notice n : f.mLists) first.add(n.getID());
            final int served = mServer.getServed().size();
            // Row 1 and then row 0 end on the first sort, so the final list must equal the one
            // loaded at the start.
            pick(f.mDropDownMenu, sortHeader[i], 1);
            pick(f.mDropDownMenu, sortHeader[i], 0);
            // Polls for up to 500 tries of 10 ms until both new requests have been served.
            for (int t = 0; t < 500 && mServer.getServed().size() < served + 2; t++) Thread.sleep(10);
            Thread.sleep(300); // both replies are in before the looper runs either
            waitIds(f.mLists, first.toArray(new String[0]));
        }
    }

    // a news reply that comes after the switch to exhibitions still goes to the news list
    @Test
    public void artShowReplyGoesToTheTabThatAskedForIt() throws Exception {
        VPArtShowFragment f = new VPArtShowFragment();
        f.mPageSize = 3;
        show(f);
        // The tab switch comes before the news reply arrives. Both lists must still end with three
        // rows plus the footer.
        f.getLayout().findViewById(R.id.exhibition_layout).performClick();
        final RecyclerView news = (RecyclerView) f.getLayout().findViewById(R.id.news_rec);
        final RecyclerView exh = (RecyclerView) f.getLayout().findViewById(R.id.exhibition_rec);
        waitFor(() -> news.getAdapter().getItemCount() == 4 && exh.getAdapter().getItemCount() == 4);
    }
}
