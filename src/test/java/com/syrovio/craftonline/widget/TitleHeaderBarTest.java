/*
 * Builds a TitleHeaderBar from a hand-made attribute set on an xhdpi Robolectric configuration. It
 * finds the left, centre and right text views by id and checks that each size and colour attribute
 * reached its own view, then that setting right text leaves the right view visible.
 */
package com.syrovio.craftonline.widget;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syrovio.craftonline.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class TitleHeaderBarTest {

    @Test
    @Config(qualifiers = "xhdpi") // 1sp = 2px
    public void textSizeAndColourAttributesTakeEffect() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.left_text_size, "20sp")
                .addAttribute(R.attr.center_text_size, "22sp")
                .addAttribute(R.attr.right_text_size, "24sp")
                .addAttribute(R.attr.left_text_color, "#ff112233")
                .addAttribute(R.attr.center_text_color, "#ff445566")
                .addAttribute(R.attr.right_text_color, "#ff778899")
                .build();
        TitleHeaderBar bar = new TitleHeaderBar(RuntimeEnvironment.getApplication(), attrs);
        TextView left = (TextView) bar.findViewById(R.id.base_title_header_bar_left_text);
        TextView center = (TextView) bar.findViewById(R.id.base_title_header_bar_center_text);
        TextView right = (TextView) bar.findViewById(R.id.base_title_header_bar_right_text);
        // getTextSize reports pixels, so at density 2 the 20, 22 and 24 sp sizes must come back as
        // 40, 44 and 48 px, within 0.01.
        assertEquals(40f, left.getTextSize(), 0.01f);
        assertEquals(44f, center.getTextSize(), 0.01f);
        assertEquals(48f, right.getTextSize(), 0.01f);
        // Colours are compared as packed ARGB ints, so the ff alpha byte in each literal has to
        // match as well as the RGB part.
        assertEquals(0xff112233, left.getCurrentTextColor());
        assertEquals(0xff445566, center.getCurrentTextColor());
        assertEquals(0xff778899, right.getCurrentTextColor());

        bar.setTitleHeaderBarRightText("编辑").setTitleHeaderBarLeftImage(R.drawable.icon_back);
        // The right view must end up visible once text is set on it, even with the left image set
        // after it in the same chain.
        assertEquals(View.VISIBLE, right.getVisibility());
    }
}
