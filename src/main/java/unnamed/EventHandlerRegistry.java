/*
 * Each call to on subscribes the handler to bus events of one class, delivered on the Android main
 * thread and buffered if that thread falls behind. The subscription ends when the same bus carries
 * a TaggedLifecycleEvent for onDestroy whose tag is this owner. Registrations are independent, so
 * calling on twice for a class runs both handlers.
 */
package unnamed;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Handles EventBus events for an owner page, on the main thread, until the owner's onDestroy.
 */
public final class EventHandlerRegistry {
    private final Object owner;

    public EventHandlerRegistry(Context owner) {
        this.owner = owner;
    }

    public final <T> void on(Class<T> eventClass, final Function1<? super T, Unit> handler) {
        EventBus.INSTANCE.getObservable()
                .ofType(eventClass)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(EventBus.INSTANCE.getObservable().filter(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object event) {
                        // The tag is matched by identity against the Context given to the
                        // constructor.
                        return event instanceof TaggedLifecycleEvent && ((TaggedLifecycleEvent) event).getTag() == owner
                                && ((TaggedLifecycleEvent) event).getEvent() == TaggedLifecycleEvent.LifecycleType.onDestroy;
                    }
                }))
                .subscribe(handler::invoke);
    }
}
