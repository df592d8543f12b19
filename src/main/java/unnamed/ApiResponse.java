package unnamed;

/**
 * An API answer: code 0 is success, msg tells why not, data is the payload.
 */
public final class ApiResponse<T> {
    /**
     * Gson fills these by name. A missing code stays 0, which reads as success.
     */
    private int code;

    private String msg;

    private T data;

    public final int getCode() {
        return code;
    }

    public final String getMsg() {
        return msg;
    }

    public final T getData() {
        return data;
    }
}
