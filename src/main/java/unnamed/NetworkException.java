package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The API could not be reached or its answer not read; the message is fit for the user's toast.
 */
public final class NetworkException extends RuntimeException {
    public NetworkException(String message) {
        super(message);
    }

    /**
     * Bit 1 of the mask marks the message as left out, giving the default one.
     */
    public NetworkException(String message, int mask, DefaultConstructorMarker marker) {
        // Other mask bits are ignored; with bit 1 clear, a null message stays null.
        this((mask & 1) != 0 ? "网络连接失败，请检查网络后重试" : message);
    }
}
