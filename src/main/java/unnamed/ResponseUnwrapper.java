/*
 * Maps each ApiResponse to its data. Only code-0 replies get this far, because ResponseCallable
 * throws for every other code.
 */
package unnamed;

import rx.functions.Func1;

/**
 * 将通信响应数据脱去外衣
 */
final class ResponseUnwrapper<T, R> implements Func1<ApiResponse<T>, T> {
    public static final ResponseUnwrapper INSTANCE = new ResponseUnwrapper();

    ResponseUnwrapper() {
    }

    @Override
    public T call(ApiResponse<T> res) {
        return res.getData();
    }
}
