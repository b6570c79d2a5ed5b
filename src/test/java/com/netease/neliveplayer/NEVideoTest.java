/*
 * Runs NEDownTactics and NEStaticsLog against ShopServer loaded from shop-c.json. The JVM's HTTP
 * proxy is pointed at the server's port, so their requests reach it whatever host their URLs name.
 * JUnit runs the superclass @Before first, so mServer is already started when useProxy reads its
 * port. NEDownTactics results are read from NEMediaPlayer fields, and reports are read from what
 * the server recorded.
 */
package com.netease.neliveplayer;

import static org.junit.Assert.*;

import com.google.gson.JsonObject;
import com.syrovio.craftonline.ShopTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NEVideoTest extends ShopTestBase {
    private static final String URL = "rtmp://live.example.org/app/stream-7";
    private final NEMediaPlayer mPlayer = new NEMediaPlayer();

    @Override
    protected String dataFile() {
        return "src/test/resources/shop-c.json";
    }

    @Before
    public void useProxy() {
        // These are the standard java.net proxy properties that HttpURLConnection consults.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(mServer.getPort()));
    }

    @After
    public void clearProxy() {
        // Clearing them lets later tests in the same JVM connect directly again.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test
    public void downTacticsReachPlayer() {
        // The assertions follow with no looper pumping, so the test expects getDownTactics to have
        // set the player fields by the time it returns.
        new NEDownTactics().getDownTactics(mPlayer, NEDownTactics.NELP_LOG_DEBUG, URL);
        assertTrue(mPlayer.mDownTacticsFinished);
        // The expected pull URL, start time 250 and buffer time 6 are joined by single spaces.
        assertEquals("rtmp://10.0.0.9/app/stream-7 250 6",
                mPlayer.mHostPullUrl + " " + mPlayer.mStartTime + " " + mPlayer.mBufferTime);
    }

    @Test
    public void stoppedServerGivesError() {
        // Stopping the server first makes the request fail. The test expects the error flag to be
        // set and the finished flag to stay false.
        mServer.stop();
        new NEDownTactics().getDownTactics(mPlayer, NEDownTactics.NELP_LOG_ERROR, URL);
        assertTrue(mPlayer.mDownTacticsError);
        assertFalse(mPlayer.mDownTacticsFinished);
    }

    @Test
    public void reportsCarrySessionAndJoinedLists() {
        NEStaticsLog log = new NEStaticsLog();
        log.setStaticsInfo("1700000000000", "1.9.2", URL, "cmcc", "10.1.1.1", "dev-42", "wifi", "sess-9", true);
        log.sendLogOnce("640x360");
        log.sendLog(new long[]{11, 12, 13}, "1280x720", new int[]{25, 24, 25}, new int[]{30, 29, 30},
                new int[]{800, 820, 790}, new int[]{64, 65, 64});
        List<JsonObject> r = mServer.getReports();
        // Reports are expected in call order, so index 0 is the sendLogOnce report and index 1 is
        // the sendLog report.
        assertEquals(2, r.size());
        JsonObject once = r.get(0), log2 = r.get(1);
        assertEquals("640x360 sess-9", once.get("real_v_res").getAsString() + " " + once.get("session_id").getAsString());
        // The one-off report's create_time must be later than the value given to setStaticsInfo.
        // The second report carries that value unchanged.
        assertTrue(once.get("create_time").getAsLong() > 1700000000000L);
        // In the one-off report, print_time must equal its own create_time and all four rate
        // fields must be 0.
        assertEquals(once.get("create_time").getAsString() + ";0;0;0;0", once.get("print_time").getAsString() + ";"
                + once.get("real_v_fps").getAsString() + ";" + once.get("real_p_v_fps").getAsString() + ";"
                + once.get("real_v_kbps").getAsString() + ";" + once.get("real_a_kbps").getAsString());
        StringBuilder s = new StringBuilder();
        // The values are read in this key order, each followed by ';'. Arrays must arrive joined
        // with ", " (so {11, 12, 13} becomes "11, 12, 13"), and the boolean arrives as "true".
        for (String k : new String[]{"device_id", "session_id", "network", "isp", "sdk_version", "pull_url", "create_time",
                "hardware", "real_v_res", "print_time", "real_v_fps", "real_p_v_fps", "real_v_kbps", "real_a_kbps"}) {
            s.append(log2.get(k).getAsString()).append(';');
        }
        assertEquals("dev-42;sess-9;wifi;cmcc;1.9.2;" + URL + ";1700000000000;true;1280x720;11, 12, 13;"
                + "25, 24, 25;30, 29, 30;800, 820, 790;64, 65, 64;", s.toString());
    }
}
