/*
 * Converts density-independent sizes to pixels and reads the size and density of the default
 * display.
 */
package com.android.mms.base.util;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

public class GraphicUtils {
    public static int dipToPx(Context context, float dp) {
        // The cast truncates: 10dp at density 1.5 gives 15 px, while 0.6dp at density 1.0 gives 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
                .getDisplayMetrics());
    }

    public static int getDisplayWidth(Context context) {
        int retValue = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point displaySize = new Point();
        // getSize fills the point with the display width in x and the height in y.
        display.getSize(displaySize);
        retValue = displaySize.x;
        return retValue;
    }

    public static int getDisplayHeight(Context context) {

        int height = 0;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point displaySize = new Point();
        display.getSize(displaySize);
        height = displaySize.y;

        return height;
    }

    public static boolean isLowResolutionScreen(Context context) {
        boolean isLowResolution = true;

        int dpi = getScreenDpi(context);

        // Anything below 120 dpi counts as low resolution, including the 0 that getScreenDpi
        // reports for an unknown density.
        if (dpi >= 120) {
            isLowResolution = false;
        }
        return isLowResolution;
    }

    public static int getScreenDpi(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int dpi = metrics.densityDpi;
        // A non-positive density is reported as 0.
        if (dpi <= 0) {
            return 0;
        }
        return dpi;
    }

}
