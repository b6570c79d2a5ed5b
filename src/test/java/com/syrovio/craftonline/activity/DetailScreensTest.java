/*
 * Checks the detail screens that BaseBottomPageWithVideoActivity.StartDetailActivity opens. Given
 * an item id, each screen should fill its header, name, price, content, production info and bottom
 * buttons from the server's answer. The expected values come from reading
 * stubs/server/sample-data.json directly. open starts a screen the way the app does and then
 * builds it from the intent that was recorded. The second test sends the collection screen ids it
 * cannot show and expects an empty page that can still be closed.
 */
package com.syrovio.craftonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrovio.craftonline.R;
import com.syrovio.craftonline.ShopTestBase;
import com.syrovio.craftonline.activity.base.BaseBottomPageWithVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileReader;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest extends ShopTestBase {

    /**
     * A bare Activity is the caller because StartDetailActivity needs a context to start from.
     * Robolectric records the start instead of running it, so getNextStartedActivity returns the
     * intent, and the screen is built from that intent with the extras the launcher wrote.
     */
    private Activity open(Class<? extends Activity> screen, String id, String smallTitle) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BaseBottomPageWithVideoActivity.StartDetailActivity(from, screen,
                new BaseBottomPageWithVideoActivity.DetailParams("", id, smallTitle, "题"));
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void eachScreenShowsItsItemTitleInfoAndButtons() throws Exception {
        // Items are keyed by their "ID" field so each case can look up its expected title, price,
        // content and product code.
        JsonObject items = new JsonObject();
        for (JsonElement e : new JsonParser().parse(new FileReader("stubs/server/sample-data.json"))
                .getAsJsonObject().getAsJsonArray("items")) {
            items.add(e.getAsJsonObject().get("ID").getAsString(), e);
        }
        // A null small title leaves the screen's own header, as the four null rows show. A given
        // one replaces it, so ExhibitionDetailActivity shows two headers for 6001 and 6002.
        Object[][] cases = { // screen, id, small title, title, production info, buttons
                {ShopsDetailActivity.class, "1002", "手艺商城", "手艺商城", true, 3},
                {CollectionDetailActivity.class, "2001", null, "直击收藏", true, 4},
                {CustomizeDetailActivity.class, "3001", null, "高级定制", true, 4},
                {MasterDetailActivity.class, "4001", null, "大师风采", false, 3},
                {NewsDetailActivity.class, "5001", "新闻动态", "新闻动态", false, 0},
                {ExhibitionDetailActivity.class, "6001", "艺术展讯", "艺术展讯", false, 0},
                {ExhibitionDetailActivity.class, "6002", "展览预告", "展览预告", false, 0},
                {PaiMaiDetailActivity.class, "7001", null, "在线拍卖", true, 2}};
        for (Object[] c : cases) {
            final Activity a = open((Class<? extends Activity>) c[0], (String) c[1], (String) c[2]);
            JsonObject item = items.getAsJsonObject((String) c[1]);
            // detail_name fills only after the server's answer reaches the screen, so the checks
            // wait for a non-empty name first.
            waitFor(() -> !text(a, R.id.detail_name).isEmpty());
            assertEquals(c[3], text(a, R.id.base_title_header_bar_center_text));
            assertEquals(item.get("title").getAsString(), text(a, R.id.detail_name));
            // Items without a "price" field expect an empty price text, not a bare "￥".
            assertEquals(item.has("price") ? "￥" + item.get("price").getAsString() : "", text(a, R.id.detail_price));
            assertEquals(item.get("content").getAsString(), text(a, R.id.detail_content));
            boolean info = (Boolean) c[4];
            assertEquals(info ? View.VISIBLE : View.GONE, a.findViewById(R.id.production_info_layout).getVisibility());
            // The product code is checked only where the production info layout is expected to be
            // VISIBLE.
            if (info) {
                assertEquals("作品编号：" + item.get("productcode").getAsString(), text(a, R.id.detail_productcode));
            }
            ViewGroup buttons = (ViewGroup) a.findViewById(R.id.bottom_btn_layout);
            assertEquals(c[5], buttons.getChildCount());
            // Button count and visibility go together: a case with 0 buttons also expects the
            // layout to be GONE.
            assertEquals((Integer) c[5] > 0 ? View.VISIBLE : View.GONE, buttons.getVisibility());
        }
    }

    @Test
    public void unknownIdKeepsTitleAndShowsNothing() throws Exception {
        // 9999 is in no list, and 1001 exists but is a shop item, so the collection screen should
        // show neither.
        Activity[] screens = {open(CollectionDetailActivity.class, "9999", null),
                open(CollectionDetailActivity.class, "1001", null)}; // a shop item is no collection
        // The name stays empty here, so it cannot be polled; instead the test counts the two
        // /api/detail requests the server has served, one per screen.
        waitFor(() -> Collections.frequency(mServer.getServed(), "/api/detail") == 2);
        Thread.sleep(200); // the answers' callbacks reach the main looper
        // Running the main looper delivers those callbacks before the checks read the views.
        shadowOf(Looper.getMainLooper()).idle();
        for (Activity a : screens) {
            assertEquals("直击收藏", text(a, R.id.base_title_header_bar_center_text));
            assertEquals("", text(a, R.id.detail_name));
            // The header's left layout must finish the screen even when no item was loaded.
            a.findViewById(R.id.base_title_header_bar_left_layout).performClick();
            assertTrue(a.isFinishing());
        }
    }
}
