/*
 * Sends the login call with a mobile number and a code; the answer's data is read as
 * LoginResponse.
 */
package unnamed;

public final class LoginRequest extends ApiRequest<LoginResponse> {
    private final String mobile;

    private final String code;

    public LoginRequest(String mobile, String code) {
        super("login");
        this.mobile = mobile;
        this.code = code;
    }
}
