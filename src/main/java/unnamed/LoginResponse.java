/*
 * The data of the login call's answer, with no fields of its own.
 */
package unnamed;

public class LoginResponse extends BaseResponse {
}
