/*
 * A field-less LifecycleEvent subtype, told apart from others only by its type.
 */
package unnamed;

public final class LoginSucceededEvent extends LifecycleEvent {
}
