/*
 * Blocks on the Volley future and turns the reply's code into a result or an exception for
 * ApiSubscriber. It waits up to 15 seconds and then throws TimeoutException, and a Volley error
 * surfaces as ExecutionException. Code 0 returns the response, 10001 throws TokenExpiredException,
 * and any other code, such as 3, throws ApiException with that code and message.
 */
package unnamed;

import com.android.volley.toolbox.RequestFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

final class ResponseCallable<R> implements Callable<ApiResponse<R>> {
    final RequestFuture<ApiResponse<R>> future;

    ResponseCallable(RequestFuture<ApiResponse<R>> future) {
        this.future = future;
    }

    @Override
    public ApiResponse<R> call() throws InterruptedException, ExecutionException, TimeoutException {
        ApiResponse<R> res = future.get(15, TimeUnit.SECONDS);
        switch (res.getCode()) {
            case 0:
                return res;
            // server code for an expired token
            case 10001:
                throw new TokenExpiredException(res.getCode(), res.getMsg());
            default:
                throw new ApiException(res.getCode(), res.getMsg());
        }
    }
}
