/*
 * Order matters in start. The base URL is switched to the local server before MainActivity is
 * built, so any request made during setup goes there. The main looper is then pumped so reply
 * callbacks can fill the views before texts are gathered and the screen is drawn. Native graphics
 * mode lets the decor view render real pixels into the bitmap.
 */
package com.syrovio.craftonline;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.syrovio.craftonline.activity.MainActivity;
import com.syrovio.craftonline.service.CraftOnlineService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.FileOutputStream;

import shopserver.ShopServer;

/**
 * The start: the server stand-in on a data file (-Ddata=..., default the sample), the app pointed at it,
 * MainActivity launched under Robolectric; prints the home screen's texts and saves target/home.png.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StartApp.RealTabHost.class, StartApp.RealTabSpec.class})
public class StartApp {

    /** Robolectric's own TabHost shadow keeps tabs off the TabWidget; these let the real TabHost draw them. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Test
    public void start() throws Exception {
        // Port 0 is passed and the actual address is read back through getBaseUrl.
        ShopServer server = ShopServer.start(System.getProperty("data", "stubs/server/sample-data.json"), 0);
        CraftOnlineService.setBaseUrl(server.getBaseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView channelName = (TextView) activity.findViewById(R.id.art_show_text_cn);
        // This waits at most ten seconds for the channel name to fill. After the deadline it goes
        // on anyway, so the printout may show a screen whose data never arrived.
        long deadline = System.currentTimeMillis() + 10000;
        while (channelName.getText().length() == 0 && System.currentTimeMillis() < deadline) {
            // idle runs tasks queued on the main thread, including callbacks posted from network
            // threads. The short sleep gives those threads time to post them.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Home screen texts:" + texts);
        // This relies on setup having laid out the decor view. createBitmap throws if the width or
        // height is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist. The quality argument has no effect on PNG,
        // which is lossless.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/home.png");
        server.stop();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Non-visible views are skipped together with their whole subtree, so hidden panels add no
        // text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are appended depth-first in child order, one per indented line, and empty
        // TextViews are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
