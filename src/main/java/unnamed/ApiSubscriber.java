/*
 * Runs the blocking callable when subscribed and turns its outcome into one onNext followed by
 * onCompleted, or into one onError. An expired token also sends an app-wide broadcast. Any other
 * non-API exception, such as a timeout or a Volley error, becomes a NetworkException.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;

import android.content.Intent;

import java.util.concurrent.Callable;

final class ApiSubscriber<R> implements Observable.OnSubscribe<ApiResponse<R>> {
    final Callable<ApiResponse<R>> callable;

    ApiSubscriber(Callable<ApiResponse<R>> callable) {
        this.callable = callable;
    }

    @Override
    public void call(Subscriber<? super ApiResponse<R>> subscriber) {
        try {
            // If the subscriber is already gone, the callable is not run and nothing is emitted,
            // although ApiClient.send has already enqueued the request.
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(callable.call());
                subscriber.onCompleted();
            }
        } catch (TokenExpiredException tokenEx) {
            Intent intent = new Intent("All");
            intent.putExtra("action", "TokenExpired");
            AppContext.sendBroadcast(intent);
            subscriber.onError(tokenEx);
        } catch (ApiException e) {
            subscriber.onError(e);
        } catch (Exception e) {
            subscriber.onError(new NetworkException(null, 1, null));
            Logger.error(e, "");
        }
    }
}
