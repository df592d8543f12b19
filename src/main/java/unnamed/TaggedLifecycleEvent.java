/*
 * A LifecycleEvent carrying a tag object and one of the four LifecycleType stages. Both are
 * required, and passing null to either makes the constructor throw.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TaggedLifecycleEvent extends LifecycleEvent {

    private final Object tag;

    private final LifecycleType event;

    public enum LifecycleType {
        onStart,
        onStop,
        onCreate,
        onDestroy,
    }

    public TaggedLifecycleEvent(Object tag, LifecycleType event) {
        super();
        Intrinsics.checkParameterIsNotNull(tag, "tag");
        Intrinsics.checkParameterIsNotNull(event, "event");

        this.tag = tag;
        this.event = event;
    }

    public final Object getTag() {
        return tag;
    }

    public final LifecycleType getEvent() {
        return event;
    }
}
