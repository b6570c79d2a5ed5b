/*
 * Drives the home tab of MainActivity with the default data: banner, menu, art show row,
 * exhibition, channel rows, navigation and user icon. start builds the activity and waits until
 * art_show_text_cn is filled, the sign that the index answer is on screen. tap clicks, runs the
 * main looper so posted work completes, and returns the next started intent, or null when nothing
 * started. page turns the ViewPager's current index into its title in HomeTabAdapter.TAB_TITLE, so
 * page checks compare titles.
 */
package com.syrovio.craftonline.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.ShopTestBase;
import com.syrovio.craftonline.activity.*;
import com.syrovio.craftonline.adapter.HomeItemTagInfoRecAdapter;
import com.syrovio.craftonline.adapter.HomeTabAdapter;
import com.syrovio.craftonline.bean.Channel;
import com.syrovio.craftonline.util.preference.PreferenceUtilsUserInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ShopTestBase {
    /**
     * Set by start; find, tap and shown all read it, so tests that use them must call start first.
     */
    private MainActivity mActivity;

    /**
     * An unchecked cast: a view of another type fails with ClassCastException where the caller
     * assigns it.
     */
    private <V extends View> V find(int id) {
        return (V) mActivity.findViewById(id);
    }

    private void start() throws Exception {
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ((TextView) find(R.id.art_show_text_cn)).getText().length() > 0);
    }

    private Intent tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(mActivity).getNextStartedActivity();
    }

    private void opens(View v, Class<?> screen, String id) {
        Intent i = tap(v);
        assertEquals(screen.getName(), i.getComponent().getClassName());
        assertEquals(id, i.getStringExtra("id"));
    }

    // the exhibition screen a tap opens shows the item the server holds under that id
    private void opensExhibition(View v, String id, final String name) throws Exception {
        Intent i = tap(v);
        assertEquals(id, i.getStringExtra("id"));
        // The screen is built from the tapped intent itself, so it shows what the home page's
        // extras ask for.
        final Activity a = Robolectric.buildActivity(ExhibitionDetailActivity.class, i).setup().get();
        waitFor(() -> name.equals(((TextView) a.findViewById(R.id.detail_name)).getText().toString()));
    }

    private View row(int list, int i) {
        // getChildAt counts laid-out children, not adapter positions, so i reaches only rows that
        // are on screen.
        return ((RecyclerView) find(list)).getChildAt(i);
    }

    private String page() {
        return HomeTabAdapter.TAB_TITLE[((ViewPager) find(R.id.pager)).getCurrentItem()];
    }

    private Object shown() {
        return mActivity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    @Test
    public void homePageFromIndex() throws Exception {
        start();
        ViewPager banner = find(R.id.pager_banner);
        // Three banner slides give three indicator dots.
        assertEquals(3, ((ViewGroup) find(R.id.indicator_layout)).getChildCount());
        // instantiateItem at the current position gives the slide's fragment, whose view holds the
        // image to tap.
        BannerItemFragment slide = (BannerItemFragment) banner.getAdapter().instantiateItem(banner, banner.getCurrentItem());
        opensExhibition(slide.getView().findViewById(R.id.banner_image), "6001", "大国工匠——传统工艺精品展");
        int at = banner.getCurrentItem();
        // Three seconds of looper time let the banner advance on its own by exactly one slide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(at + 1, banner.getCurrentItem());

        // Menu row 1 opens ClassifyActivity with its category in the CURRENT_TYPE extra.
        assertEquals("金银制品", tap(row(R.id.menu_recycler, 1)).getStringExtra(ClassifyActivity.CURRENT_TYPE));
        assertEquals("手艺商城", ((TextView) find(R.id.art_show_text_cn)).getText());
        assertEquals(3, ((RecyclerView) find(R.id.art_show_rec)).getAdapter().getItemCount());
        // The second card in the art show list opens shop item 1005.
        opens(row(R.id.art_show_rec, 1), ShopsDetailActivity.class, "1005");
        assertEquals("景德镇国际陶瓷博览会", ((TextView) find(R.id.exhibition_title)).getText());
        opensExhibition(find(R.id.exhibition_container), "6003", "景德镇国际陶瓷博览会");

        assertEquals(4, ((RecyclerView) find(R.id.tag_part_detail_info_recycler)).getAdapter().getItemCount());
        View master = row(R.id.tag_part_detail_info_recycler, 0);
        assertEquals("大师风采", ((TextView) master.findViewById(R.id.title_cn)).getText());
        opens(master.findViewById(R.id.right_layout), MasterDetailActivity.class, "4002");
        // more_img starts no activity; it moves the pager to the channel's page.
        tap(master.findViewById(R.id.more_img));
        assertEquals("大师风采", page());
    }

    // a row bound again for a channel with one priceless top keeps nothing of the earlier channel
    @Test
    public void reboundRowShowsOnlyItsOwnCards() {
        // Gson reads these unquoted keys and single-quoted strings because fromJson parses
        // leniently.
        List<Channel> channels = new Gson().fromJson("[{name:'手艺商城',enName:'MALL',tops:[{ID:'1001',title:'紫砂壶',"
                + "price:'480'},{ID:'1005',title:'景泰蓝瓶',price:'1250'}]},{name:'大师风采',enName:'MASTER',"
                + "tops:[{ID:'4001',title:'张松茂'}]}]", new TypeToken<List<Channel>>() {}.getType());
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        HomeItemTagInfoRecAdapter adapter = new HomeItemTagInfoRecAdapter(a, channels, "");
        // One holder is bound to row 0 (two priced tops) and then to row 1 (one top without a
        // price), as recycling would do.
        HomeItemTagInfoRecAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(a), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        // The left card shows only the new name, with an empty price or author, and the right card
        // is hidden because row 1 has a single top.
        assertEquals("张松茂|", row.leftName.getText() + "|" + row.leftPriceOrAuthor.getText());
        assertEquals(View.INVISIBLE, row.rightLayout.getVisibility());
    }

    @Test
    public void channelNavigation() throws Exception {
        start();
        tap(find(R.id.category_btn));
        assertTrue(shown() instanceof NavigationFragment);
        // Picking navigation row 1 returns to the home tab on that channel's page.
        tap(row(R.id.commom_channel_recycler, 1));
        assertTrue(shown() instanceof HomeFragment);
        assertEquals("直击收藏", page());

        tap(find(R.id.category_btn));
        tap(row(R.id.commom_channel_recycler, 6));
        assertTrue(shown() instanceof AboutFragment);
        // The first back goes from AboutFragment to the navigation list, and the second back
        // returns home on the page picked before.
        tap(find(R.id.base_title_header_bar_left_layout));
        assertTrue(shown() instanceof NavigationFragment);
        tap(find(R.id.base_title_header_bar_left_layout));
        assertTrue(shown() instanceof HomeFragment);
        assertEquals("直击收藏", page());
    }

    @Test
    public void userIconOpensLoginOrMineCenter() throws Exception {
        start();
        assertEquals(LoginActivity.class.getName(), tap(find(R.id.iv_user_center)).getComponent().getClassName());
        // Saving a login with token "t" is enough for the icon to open MineCenterActivity; no
        // server login is needed.
        PreferenceUtilsUserInfo.saveLogin(mActivity, "t");
        assertEquals(MineCenterActivity.class.getName(), tap(find(R.id.iv_user_center)).getComponent().getClassName());
    }

    @Test
    public void channelsMapToPagesOfTheSameTitle() throws Exception {
        start();
        // Each of the four channel rows' more button must bring up the page titled like the row.
        for (int i = 0; i < 4; i++) {
            View r = row(R.id.tag_part_detail_info_recycler, i);
            tap(r.findViewById(R.id.more_img));
            assertEquals(((TextView) r.findViewById(R.id.title_cn)).getText(), page());
        }
        for (int i = 0; i < 6; i++) {
            // Picking a row leaves navigation, so the category button is tapped again before each
            // of the six rows.
            tap(find(R.id.category_btn));
            View r = row(R.id.commom_channel_recycler, i);
            String name = ((TextView) r.findViewById(R.id.channel_name)).getText().toString();
            tap(r);
            assertEquals(name, page());
        }
    }

    @Test
    public void detailScreenChosenByEnglishName() throws Exception {
        start();
        // The screen opened by a row's left card follows the channel's English name; this order
        // matches the first four rows.
        Class<?>[] screens = {MasterDetailActivity.class, CollectionDetailActivity.class,
                CustomizeDetailActivity.class, ExhibitionDetailActivity.class};
        String[] ids = {"4001", "2001", "3001", "6001"};
        for (int i = 0; i < 4; i++) {
            opens(row(R.id.tag_part_detail_info_recycler, i).findViewById(R.id.left_layout), screens[i], ids[i]);
        }
    }
}
