package unnamed;

import android.content.Context;

/**
 * Stand-in for the image pipeline's configuration (Fresco's ImagePipelineConfig, which does not
 * start under Robolectric): it keeps the context and the enabled switch.
 */
public final class ImageEngineConfig {
    final Context context;

    final boolean enabled;

    private ImageEngineConfig(Builder builder) {
        this.context = builder.context;
        this.enabled = builder.enabled;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;

        private boolean enabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ImageEngineConfig build() {
            return new ImageEngineConfig(this);
        }
    }
}
