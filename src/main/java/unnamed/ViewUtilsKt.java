package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;

public final class ViewUtilsKt {
    public static final int getScreenWidth(Context ctx) {
        acd.b(ctx, "$receiver");
        // Returns the default display width in pixels.
        Display display = ahs.a(ctx).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.x;
    }

    public static final int[] getLocationOnScreen(View view) {
        acd.b(view, "$receiver");

        // Filled with x at index 0 and y at index 1.
        int[] loc = new int[]{0, 0};
        view.getLocationOnScreen(loc);
        return loc;
    }
}
