/*
 * Display and unit helpers: fetch display 0 through DisplayManager, read its rotation and real
 * size in pixels, and convert between pixels and density-independent pixels with the screen
 * density, the int variants rounding half up. Every method is static and keeps no state.
 */
package com.kakao.adfit.kuid;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.view.Display;

public final class p {
    public static final p a = new p();

    private p() {
    }

    // Bit 2 of the mask replaces the given point with a new one.
    public static Point b(Display display, Point point, int i, Object obj) {
        if ((i & 2) != 0) {
            point = new Point();
        }
        return b(display, point);
    }

    public static final Display a(Context context) {
        Object systemService = context.getSystemService("display");
        // getSystemService("display") is Context.DISPLAY_SERVICE, and id 0 is
        // Display.DEFAULT_DISPLAY.
        Display display = ((DisplayManager) systemService).getDisplay(0);
        return display;
    }

    public static final int a(Display display) {
        return display.getRotation();
    }

    public static final Point b(Display display) {
        // Mask 2 makes the helper allocate the Point, so each call returns a new object.
        return b(display, null, 2, null);
    }

    public static final Point b(Display display, Point size) {
        // getRealSize fills the passed point in place, including areas taken by system
        // decorations.
        display.getRealSize(size);
        return size;
    }

    // Pixels to density-independent pixels.
    public static final float b(Context context, float f) {
        try {
            return f / context.getResources().getDisplayMetrics().density;
        } catch (IllegalArgumentException unused) {
            // If the density lookup throws, the value comes back unconverted.
            return f;
        }
    }

    public static final int b(Context context, int i) {
        // Adding 0.5 before truncating rounds to nearest for non-negative values: 151 px at
        // density 2.0 is 75.5 dp, plus 0.5 truncates to 76.
        return (int) (b(context, (float) i) + 0.5f);
    }

    // Density-independent pixels to pixels.
    public static final float a(Context context, float f) {
        return f * context.getResources().getDisplayMetrics().density;
    }

    public static final int a(Context context, int i) {
        // Same rounding: 10 dp at density 2.625 is 26.25 px, plus 0.5 gives 26.75, truncated to
        // 26.
        return (int) (a(context, (float) i) + 0.5f);
    }
}
