/*
 * A field-less LifecycleEvent subtype; its type alone carries the signal.
 */
package unnamed;

public final class LoginCancelledEvent extends LifecycleEvent {
}
