/*
 * A Volley POST request that sends an ApiRequest as a form field and parses the reply into an
 * ApiResponse. getParams supplies the serialised request, and parseNetworkResponse decodes and
 * deserialises the reply on a Volley worker thread. deliverResponse then hands the result to the
 * listener, which ApiClient sets to its RequestFuture.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import com.android.volley.Request;
import com.android.volley.Response;

import java.nio.charset.Charset;
import java.util.Map;

public class JsonRequest<T> extends Request<ApiResponse<T>> {

    private final ApiRequestBody requestBody;

    private final Response.Listener<ApiResponse<T>> listener;

    /**
     * Creates a new POST request.
     *
     * @param requestBody RequestBody of request
     * @param listener    Listener to receive the JSON response
     */
    public JsonRequest(ApiRequestBody requestBody, Response.Listener<ApiResponse<T>> listener, Response.ErrorListener errorListener) {
        super(Method.POST, requestBody.getUrl(), errorListener);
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
        try {
            byte[] byteArray = response.data;
            Intrinsics.checkExpressionValueIsNotNull(byteArray, "response.data");

            // Bytes are decoded with the charset named in the Content-Type header, so a reply that
            // names no charset is read as UTF-8.
            String charsetName = HttpHeaderParser.parseCharset(response.headers, "UTF-8");
            Intrinsics.checkExpressionValueIsNotNull(charsetName, "HttpHeaderParser.parseCharset(response.headers)");

            Charset charset = Charset.forName(charsetName);
            Intrinsics.checkExpressionValueIsNotNull(charset, "Charset.forName(charsetName)");

            String json = new String(byteArray, charset);
            result = Response.success(requestBody.getConverter().deserialize(json),
                    HttpHeaderParser.parseCacheHeaders(response));

        } catch (Exception e) {
            // Any failure here, including a reply the converter cannot read, becomes a ParseError
            // that Volley sends to the error listener instead of to deliverResponse.
            result = Response.error(new ParseError(e));
        }

        return result;
    }

    @Override
    protected void deliverResponse(ApiResponse<T> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        listener.onResponse(response);
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley form-encodes these params into the POST body, so the whole request travels as one
        // field named param holding the serialised JSON.
        return MapsKt.mapOf(new Pair[]{TuplesKt.to("param", requestBody.serializeBody())});
    }
}
