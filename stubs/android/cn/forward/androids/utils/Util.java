// Stand-in for cn.forward:androids, which no registry here serves: the one call the app makes.
package cn.forward.androids.utils;

import android.content.Context;

public class Util {

    /** The screen's height in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
