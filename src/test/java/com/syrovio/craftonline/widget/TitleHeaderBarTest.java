package com.syrovio.craftonline.widget;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;
import android.widget.TextView;

import com.syrovio.craftonline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TitleHeaderBarTest {

    @Test
    public void textSizeAttributesTakeEffect() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.left_text_size, "20sp")
                .addAttribute(R.attr.center_text_size, "22sp")
                .addAttribute(R.attr.right_text_size, "24sp")
                .build();
        TitleHeaderBar bar = new TitleHeaderBar(RuntimeEnvironment.getApplication(), attrs);
        assertEquals(20f, ((TextView) bar.findViewById(R.id.base_title_header_bar_left_text)).getTextSize(), 0.01f);
        assertEquals(22f, ((TextView) bar.findViewById(R.id.base_title_header_bar_center_text)).getTextSize(), 0.01f);
        assertEquals(24f, ((TextView) bar.findViewById(R.id.base_title_header_bar_right_text)).getTextSize(), 0.01f);
    }
}
