/*
 * Offers one method per server call. Each builds a request object, sends it through ApiClient
 * without auth, maps the reply to its data part, and runs the work on the IO scheduler with
 * results delivered on the main thread. Failures arrive through onError as the ApiException,
 * TokenExpiredException or NetworkException raised in ApiSubscriber.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import rx.Observable;

import android.os.Build;

public final class ApiService {
    public static final ApiService INSTANCE = new ApiService();

    private ApiService() {}

    public final Observable<BaseResponse> sendVerifyCode(String mobile) {
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        // With mask 2 the auth flag is false, so this goes out as a plain JsonRequest rather than
        // an AuthJsonRequest.
        Observable<BaseResponse> responseWrapperLogic = unwrapResponse(ApiClient.send$default(ApiClient.INSTANCE, (ApiRequest) new SendVerifyCodeRequest(mobile), false, 2, (Object) null));
        Intrinsics.checkExpressionValueIsNotNull(responseWrapperLogic, "ApiService.send<BaseResp…)).responseWrapperLogic()");
        return responseWrapperLogic;
    }

    public final Observable<LoginResponse> login(String mobile, String code) {
        Intrinsics.checkParameterIsNotNull(mobile, "mobile");
        Intrinsics.checkParameterIsNotNull(code, "code");
        Observable<LoginResponse> responseWrapperLogic = unwrapResponse(ApiClient.send$default(ApiClient.INSTANCE, (ApiRequest) new LoginRequest(mobile, code), false, 2, (Object) null));
        Intrinsics.checkExpressionValueIsNotNull(responseWrapperLogic, "ApiService.send<LoginRes…)).responseWrapperLogic()");
        return responseWrapperLogic;
    }

    public final Observable<BaseResponse> submitProfile(String name, String phone, int sex, int age) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(phone, "phone");
        // The user id is 0 when nobody is logged in; getUserId also gives 0 in that case.
        Observable<BaseResponse> responseWrapperLogic = unwrapResponse(ApiClient.send$default(ApiClient.INSTANCE, (ApiRequest) new SubmitProfileRequest(name, phone, sex, age, AccountManager.INSTANCE.isLoggedIn() ? AccountManager.INSTANCE.getUserId() : 0), false, 2, (Object) null));
        Intrinsics.checkExpressionValueIsNotNull(responseWrapperLogic, "ApiService.send<BaseResp…)).responseWrapperLogic()");
        return responseWrapperLogic;
    }

    public final Observable<BaseResponse> checkUpdate(String pkg) {
        Intrinsics.checkParameterIsNotNull(pkg, "pkg");
        // The device model and OS release from android.os.Build are sent with the package name and
        // the user id, which is 0 when logged out.
        String str = Build.MODEL;
        Intrinsics.checkExpressionValueIsNotNull(str, "Build.MODEL");
        String str2 = Build.VERSION.RELEASE;
        Intrinsics.checkExpressionValueIsNotNull(str2, "Build.VERSION.RELEASE");
        Observable<BaseResponse> responseWrapperLogic = unwrapResponse(ApiClient.send$default(ApiClient.INSTANCE, new CheckUpdateRequest(pkg, str, str2, AccountManager.INSTANCE.getUserId()), false, 2, null));
        Intrinsics.checkExpressionValueIsNotNull(responseWrapperLogic, "ApiService.send<BaseResp…)).responseWrapperLogic()");
        return responseWrapperLogic;
    }

    /**
     * Because of subscribeOn, the blocking wait in ApiSubscriber and this map both run on an IO
     * thread. observeOn then delivers the data on the main thread.
     */
    private <T> Observable<T> unwrapResponse(Observable<ApiResponse<T>> responseObs) {
        return responseObs.map(ResponseUnwrapper.INSTANCE).compose(ResponseSchedulerTransformer.INSTANCE);
    }
}
