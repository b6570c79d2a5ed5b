// Stand-in for the screen helper of an outside UI library that no registry serves here:
// only the member this app calls.
package cn.qqtheme.framework.util;

import android.content.Context;

public class ScreenUtils {

    /**
     * The screen width in pixels, from the display metrics.
     */
    public static int widthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
