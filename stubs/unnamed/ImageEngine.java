package unnamed;

import android.content.Context;

/**
 * Stand-in for the image engine (Fresco, which does not start under Robolectric): it keeps its
 * configuration. The app's images are resources that ImageViews show by themselves.
 */
public final class ImageEngine {
    static ImageEngineConfig config;

    private ImageEngine() {}

    public static void initialize(Context context, ImageEngineConfig imageEngineConfig) {
        config = imageEngineConfig;
    }
}
