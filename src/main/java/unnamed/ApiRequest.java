package unnamed;

/**
 * A call to the API; all calls go to one URL, so the body names the call. R is the type of the
 * answer's data.
 */
public abstract class ApiRequest<R> {
    /**
     * Gson writes this field into every request body, along with the subclass's fields.
     */
    private final String method;

    protected ApiRequest(String method) {
        this.method = method;
    }
}
