package com.syrovio.craftonline;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syrovio.craftonline.service.CraftOnlineService;

import org.junit.After;
import org.junit.Before;

import java.util.concurrent.Callable;

import shopserver.ShopServer;

/**
 * Starts the server stand-in on a data file and points the app at it; waitFor runs the main looper
 * until the app's callbacks have done what a test waits for.
 */
public abstract class ShopTestBase {
    protected ShopServer mServer;

    protected String dataFile() {
        return "stubs/server/sample-data.json";
    }

    @Before
    public void startServer() throws Exception {
        mServer = ShopServer.start(dataFile(), 0);
        CraftOnlineService.setBaseUrl(mServer.getBaseUrl());
    }

    @After
    public void stopServer() {
        mServer.stop();
    }

    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
