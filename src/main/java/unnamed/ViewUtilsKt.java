/*
 * Screen helpers: the default display's width in pixels, and a view's position on screen.
 */
package unnamed;

import android.view.WindowManager;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

public final class ViewUtilsKt {
    public static final int getScreenWidth(Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "$receiver");
        Display display = ((WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        // getSize reports the area available to the app, which can leave out system decorations
        // such as the navigation bar.
        display.getSize(point);
        return point.x;
    }

    public static final int[] getLocationOnScreen(View view) {
        Intrinsics.checkParameterIsNotNull(view, "$receiver");

        // A fresh two-element array, filled with the view's top-left x and then y.
        int[] loc = new int[]{0, 0};
        view.getLocationOnScreen(loc);
        return loc;
    }
}
