/*
 * Sends the sendVerifyCode call with the mobile number; its data is read as BaseResponse.
 */
package unnamed;

public final class SendVerifyCodeRequest extends ApiRequest<BaseResponse> {
    private final String mobile;

    public SendVerifyCodeRequest(String mobile) {
        super("sendVerifyCode");
        this.mobile = mobile;
    }
}
