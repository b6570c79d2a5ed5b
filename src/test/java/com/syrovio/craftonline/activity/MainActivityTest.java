/*
 * Switches MainActivity through its three tabs and checks which fragment sits in realtabcontent
 * for each. It then calls setHomePager(4) while the third tab is shown and expects the home
 * fragment back with its pager on page 4.
 */
package com.syrovio.craftonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;

import com.syrovio.craftonline.R;
import com.syrovio.craftonline.ShopTestBase;
import com.syrovio.craftonline.fragment.HomeFragment;
import com.syrovio.craftonline.fragment.MyFragment;
import com.syrovio.craftonline.fragment.ServiceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ShopTestBase {

    @Test
    public void tabsShowTheirFragmentsAndSetHomePagerBringsHomeForward() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabs = (TabHost) a.findViewById(android.R.id.tabhost);
        Class<?>[] shown = {HomeFragment.class, ServiceFragment.class, MyFragment.class};
        for (int i = 0; i < 3; i++) {
            tabs.setCurrentTab(i);
            // Idling runs the tab's pending fragment transaction so the lookup sees the new
            // fragment.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shown[i].isInstance(a.getSupportFragmentManager().findFragmentById(R.id.realtabcontent)));
        }
        // The loop left MyFragment showing, so this call must both switch back to the home tab and
        // move the pager.
        a.setHomePager(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof HomeFragment);
        assertEquals(4, ((ViewPager) a.findViewById(R.id.pager)).getCurrentItem());
    }
}
