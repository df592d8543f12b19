/*
 * One shared Gson with custom adapters for strings, numbers, money and dates turns requests into
 * JSON. It reads answers back into ApiResponse objects whose data has the type given at
 * construction.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import org.joda.money.Money;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Writes a request as JSON and reads an answer as ApiResponse of the given data type.
 */
public final class JsonConverter {
    /**
     * Static, so every converter shares these adapters; Money and Date each get a deserializer for
     * answers and a serializer for requests, while double and long are registered in both boxed
     * and primitive form.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(String.class, new StringTypeAdapter())
            .registerTypeAdapter(Double.class, new DoubleDeserializer())
            .registerTypeAdapter(double.class, new DoubleDeserializer())
            .registerTypeAdapter(Long.class, new LongDeserializer())
            .registerTypeAdapter(long.class, new LongDeserializer())
            .registerTypeAdapter(Money.class, new MoneyDeserializer())
            .registerTypeAdapter(Money.class, new MoneySerializer())
            .registerTypeAdapter(Date.class, new TimestampDateDeserializer())
            .registerTypeAdapter(Date.class, new TimestampDateSerializer())
            .create();

    private final Type responseType;

    public JsonConverter(Type responseType) {
        this.responseType = responseType;
    }

    public final String serialize(ApiRequest<?> request) {
        return gson.toJson(request);
    }

    public final <T> ApiResponse<T> deserialize(String json) {
        // Builds the type ApiResponse<responseType>; for LoginResponse.class, the data field is
        // read as a LoginResponse.
        return gson.fromJson(json, TypeToken.getParameterized(ApiResponse.class, responseType).getType());
    }

    public final <T> ApiResponse<T> deserializeAuth(String json) {
        // Reads the same way as deserialize.
        return deserialize(json);
    }
}
