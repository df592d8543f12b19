/*
 * Pairs an ApiRequest with its target URL and a JsonConverter built for the response type that
 * TypeResolver derives from the request's class. JsonRequest uses that converter to serialise the
 * request and to parse the reply.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ApiRequestBody {
    private final ApiRequest request;

    private final String url;

    private final JsonConverter converter;

    public ApiRequestBody(ApiRequest req, String url) {
        super();
        Intrinsics.checkParameterIsNotNull(req, "req");
        Intrinsics.checkParameterIsNotNull(url, "url");

        this.request = req;
        this.url = url;
        // request must already be assigned, because the converter is resolved from its class.
        this.converter = new JsonConverter(
                TypeResolver.INSTANCE.resolveResponseType(request.getClass()));
    }

    public final JsonConverter getConverter() {
        return this.converter;
    }

    public final String serializeBody() {
        return converter.serialize(request);
    }

    public final String getUrl() {
        return url;
    }
}
