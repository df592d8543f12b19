/*
 * Ties RxJava streams to screen state. loadingTransformer shows a loading state on subscribe and
 * hides it when the stream ends, and error handling goes to the single ErrorAction instance.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

import com.garravio.ui.StateListener;

public final class RxHelper {
    private static final Action1<Throwable> errorAction = ErrorAction.INSTANCE;

    public static final <T> Observable.Transformer<T, T> loadingTransformer(StateListener loading) {
        Intrinsics.checkParameterIsNotNull(loading, "loading");

        return new Observable.Transformer<T, T>() {
            @Override
            public final Observable<T> call(Observable<T> it) {
                // doOnSubscribe sits above subscribeOn(mainThread), so onShown runs on the main
                // thread even when subscription starts elsewhere.
                return it.doOnSubscribe(new Action0() {
                    @Override
                    public final void call() {
                        loading.onShown();
                    }
                })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(new Action0() {
                            // Called from doOnTerminate after the hop to the main thread, on
                            // completion or error only; if the subscriber unsubscribes first,
                            // onHidden is not called.
                            @Override
                            public final void call() {
                                loading.onHidden();
                            }
                        });
            }
        };
    }

    public static final Action1<Throwable> getErrorAction() {
        return errorAction;
    }

    /**
     * Adding to a CompositeSubscription that is already unsubscribed unsubscribes this
     * subscription straight away.
     */
    public static final void bindSubscription(Subscription $receiver, CompositeSubscription sub) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(sub, "sub");
        sub.add($receiver);
    }

    public static final void errorAction(Throwable error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        errorAction.call(error);
    }
}
