/*
 * Loads index-error.json and checks that MainActivity leaves the art show row empty when the index
 * answer is refused, while the menu still fills. The same answer is then fetched synchronously and
 * passed straight to VPHomeFragment's refresh methods, to check how a channel without tops is
 * drawn. The second test points the API at a local server that answers 503 and expects the page to
 * stay as it is.
 */
package com.syrovio.craftonline.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.ShopTestBase;
import com.syrovio.craftonline.activity.MainActivity;
import com.syrovio.craftonline.bean.IndexInfo;
import com.syrovio.craftonline.service.CraftOnlineService;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;

/** The second index: a result other than 200 and a channel without tops; then an HTTP error. */
@RunWith(RobolectricTestRunner.class)
public class HomeIndexErrorTest extends ShopTestBase {

    @Override
    protected String dataFile() {
        return "src/test/resources/index-error.json";
    }

    @Test
    public void resultOtherThan200LeavesPageAndEmptyTopsGetPlaceholders() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A message under the "Callback" log tag marks that the index reply was handled; its text
        // carries the result code, 500 here.
        waitFor(() -> !ShadowLog.getLogsForTag("Callback").isEmpty());
        assertEquals("Callback onResponse=500", ShadowLog.getLogsForTag("Callback").get(0).msg);
        TextView name = (TextView) a.findViewById(R.id.art_show_text_cn);
        RecyclerView tops = (RecyclerView) a.findViewById(R.id.art_show_rec);
        assertEquals("", name.getText().toString());
        assertNull(tops.getAdapter());
        // The menu still gets an adapter with six entries although the index answer was refused.
        assertEquals(6, ((RecyclerView) a.findViewById(R.id.menu_recycler)).getAdapter().getItemCount());

        // execute() runs the request on the test thread and returns the parsed body. The refresh
        // methods then get the same data that the 500 result kept off the screen.
        IndexInfo index = CraftOnlineService.getApiService().groupList("").execute().body();
        VPHomeFragment home = null;
        Fragment homeTab = a.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        // VPHomeFragment sits among the home tab's child fragments; if none is found, home stays
        // null and the next call fails.
        for (Fragment f : homeTab.getChildFragmentManager().getFragments()) {
            if (f instanceof VPHomeFragment) home = (VPHomeFragment) f;
        }
        home.refreshArtShowData(index);
        home.refreshTagItemInfoData(index);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("大师风采", name.getText().toString());
        assertEquals(2, tops.getAdapter().getItemCount());
        // The top list has two rows, and the second shows the placeholder title text.
        assertEquals("没有数据", ((TextView) tops.getChildAt(1).findViewById(R.id.title)).getText().toString());
        tops.getChildAt(0).performClick();
        // Tapping the first row must start no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        // refreshTagItemInfoData leaves the tag list without an adapter for this data.
        assertNull(((RecyclerView) a.findViewById(R.id.tag_part_detail_info_recycler)).getAdapter());
    }

    // an HTTP error brings no body; the home page stays as it is
    @Test
    public void httpErrorLeavesPage() throws Exception {
        // Port 0 lets the system pick a free port. A length of -1 in sendResponseHeaders sends the
        // 503 with no body.
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        down.createContext("/", ex -> {
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        down.start();
        // The base URL must change before MainActivity is built, so that its first index request
        // reaches the 503 server.
        CraftOnlineService.setBaseUrl("http://127.0.0.1:" + down.getAddress().getPort() + "/api/");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !ShadowLog.getLogsForTag("Callback").isEmpty());
        down.stop(0);
        // With no body, the callback logs null and the art show name stays empty.
        assertEquals("Callback onResponse=null", ShadowLog.getLogsForTag("Callback").get(0).msg);
        assertEquals("", ((TextView) a.findViewById(R.id.art_show_text_cn)).getText().toString());
    }
}
