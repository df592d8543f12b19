package unnamed;

import com.android.volley.toolbox.HurlStack;

/**
 * The HTTP stack of the app's Volley queue.
 */
public final class CustomHttpStack extends HurlStack {
}
