/*
 * Sends the checkUpdate call with package, model, release and user id as fields written into the
 * JSON body; the answer's data is read as a plain BaseResponse.
 */
package unnamed;

public final class CheckUpdateRequest extends ApiRequest<BaseResponse> {
    private final String pkg;

    private final String model;

    private final String release;

    private final long userId;

    public CheckUpdateRequest(String pkg, String model, String release, long userId) {
        super("checkUpdate");
        this.pkg = pkg;
        this.model = model;
        this.release = release;
        this.userId = userId;
    }
}
