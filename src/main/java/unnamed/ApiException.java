package unnamed;

/**
 * An API answer with a non-zero code; the message is the server's.
 */
public class ApiException extends RuntimeException {
    public ApiException(int code, String msg) {
        // The code is not kept; only msg becomes the message.
        super(msg);
    }
}
