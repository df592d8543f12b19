/*
 * A subtype of ApiException, so handlers of ApiException catch it too.
 */
package unnamed;

public final class TokenExpiredException extends ApiException {
    public TokenExpiredException(int code, String msg) {
        super(code, msg);
    }
}
