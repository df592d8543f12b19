/*
 * Sends an ApiRequest as a Volley POST and exposes the reply as an RxJava Observable. send builds
 * the body, picks the plain or token-aware request type and enqueues it at once. The returned
 * Observable only waits on the RequestFuture, so the network call starts even if nobody
 * subscribes.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.RequestFuture;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;

import java.util.concurrent.Callable;

public final class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();

    private ApiClient() {}

    /**
     * Bit 2 of mask means auth was not given, and auth then falls back to false. With mask 2, as
     * ApiService passes, auth is always false.
     */
    public static /* bridge */ /* synthetic */ Observable send$default(ApiClient aPIClient, ApiRequest apiRequest, boolean auth, int mask, Object unused) {
        return aPIClient.send(apiRequest, (mask & 2) != 0 ? false : auth);
    }

    public final <T> Observable<ApiResponse<T>> send(ApiRequest request, boolean auth) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        // Every request goes to the same endpoint; the request body tells the calls apart.
        // The system property train.api.base points the app at another server, such as the stand-in.
        ApiRequestBody requestBody = new ApiRequestBody(request, System.getProperty("train.api.base", "https://m.service.example/api/"));
        // The future serves as both the success listener and the error listener, so
        // ResponseCallable can block on it for either outcome.
        RequestFuture<ApiResponse<T>> future = RequestFuture.newFuture();
        JsonRequest<T> r = auth ?
                (JsonRequest<T>) new AuthJsonRequest<T>(requestBody,
                        (Response.Listener<ApiResponse<T>>) future,
                        (Response.ErrorListener) future)
                : new JsonRequest<>(requestBody,
                (Response.Listener<ApiResponse<T>>) future,
                (Response.ErrorListener) future);

        // A 5000 ms timeout with zero retries, so one failed attempt goes straight to the error
        // listener.
        r.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0f));
        RequestQueueHolder.INSTANCE.enqueue(r);

        return createObservable(new ResponseCallable<>(future));
    }

    private <R> Observable<ApiResponse<R>> createObservable(final Callable<ApiResponse<R>> callable) {
        Observable<ApiResponse<R>> observable =
                Observable.create(new ApiSubscriber<>(callable));

        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create {\n    …)\n            }\n        }");
        return observable;
    }
}
