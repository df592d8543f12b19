package unnamed;

/**
 * The base of the events that pages publish on EventBus.
 */
public abstract class LifecycleEvent {
}
