/*
 * App-wide event bus. publish pushes any non-null object into a PublishSubject, so subscribers
 * from getObservable see only events published after they subscribed.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public final class EventBus {
    public static final EventBus INSTANCE = new EventBus();

    private EventBus() {}

    private static Subject<Object, Object> subject = null;

    static {
        // The SerializedSubject wrapper lets publish be called from several threads without
        // overlapping onNext calls.
        subject = (Subject) new SerializedSubject(PublishSubject.create());
    }

    public final void publish(Object o) {
        Intrinsics.checkParameterIsNotNull(o, "o");
        subject.onNext(o);
    }

    public final Observable<Object> getObservable() {
        return subject;
    }
}
