/*
 * Applies subscribeOn(io) then observeOn(mainThread), so the blocking wait in ApiSubscriber stays
 * off the main thread while onNext, onError and onCompleted reach the main thread.
 */
package unnamed;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 将响应数据的处理入IO线程,处理结果送入主线程消费
 */
final class ResponseSchedulerTransformer<T, R> implements Observable.Transformer<T, T> {
    public static final ResponseSchedulerTransformer INSTANCE = new ResponseSchedulerTransformer();

    ResponseSchedulerTransformer() {
    }

    @Override
    public Observable<T> call(Observable<T> tObservable) {
        return tObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
