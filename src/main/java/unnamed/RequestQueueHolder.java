/*
 * Owns one Volley RequestQueue, created and started when the class is first used, and adds each
 * request from ApiClient to it.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import kotlin.jvm.internal.Intrinsics;
import com.android.volley.RequestQueue;

public final class RequestQueueHolder {
    public static final RequestQueueHolder INSTANCE = new RequestQueueHolder();

    private RequestQueueHolder() {}

    private static RequestQueue requestQueue = null;

    static {
        // The queue is built in this static initialiser, so AppContext must already hold the
        // application before the first enqueue. CustomHttpStack serves as its HTTP layer.
        requestQueue = Volley.newRequestQueue(AppContext.getApplication(), new CustomHttpStack());
        requestQueue.start();
    }

    public final <T> Request<T> enqueue(Request<T> request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Request<T> result = requestQueue.add(request);
        Intrinsics.checkExpressionValueIsNotNull(result, "queue.add(request)");
        return result;
    }
}
