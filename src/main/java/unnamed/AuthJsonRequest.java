/*
 * A JsonRequest variant whose reply is parsed with the converter's deserializeAuth instead of
 * deserialize. Sending, params and delivery come from JsonRequest. ApiClient picks this class when
 * send is called with auth true.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import kotlin.jvm.internal.Intrinsics;
import com.android.volley.Response;

import java.nio.charset.Charset;

public final class AuthJsonRequest<T> extends JsonRequest<T> {

    /**
     * Kept here because parsing needs the converter and the parent's field is private.
     */
    private final ApiRequestBody requestBody;

    private final Response.Listener<ApiResponse<T>> listener;

    /**
     * Creates a new POST request.
     *
     * @param requestBody RequestBody of request
     * @param listener    Listener to receive the JSON response
     */
    public AuthJsonRequest(ApiRequestBody requestBody, Response.Listener<ApiResponse<T>> listener, Response.ErrorListener errorListener) {
        super(requestBody, listener, errorListener);
        Intrinsics.checkParameterIsNotNull(requestBody, "requestBody");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        Intrinsics.checkParameterIsNotNull(errorListener, "errorListener");

        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    protected Response<ApiResponse<T>> parseNetworkResponse(NetworkResponse response) {
        Intrinsics.checkParameterIsNotNull(response, "response");

        Response result;
        // Runs on a Volley worker thread. Any failure, from the charset lookup to parsing, becomes
        // a ParseError, which Volley passes to the error listener; in ApiClient that makes the
        // future's get throw ExecutionException.
        try {
            byte[] byteArray = response.data;
            Intrinsics.checkExpressionValueIsNotNull(byteArray, "response.data");

            // Decodes with the charset named in the response headers, or UTF-8, before parsing.
            String charsetName = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
            Intrinsics.checkExpressionValueIsNotNull(charsetName, "HttpHeaderParser.parseCharset(response.headers)");

            // An unknown charset name in the header makes forName throw, which also ends in a
            // ParseError.
            Charset charset = Charset.forName(charsetName);
            Intrinsics.checkExpressionValueIsNotNull(charset, "Charset.forName(charsetName)");

            String json = new String(byteArray, charset);
            // The cache headers are kept with the result so Volley can build its cache entry from
            // them.
            result = Response.success(requestBody.getConverter().deserializeAuth(json),
                    HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }
}
