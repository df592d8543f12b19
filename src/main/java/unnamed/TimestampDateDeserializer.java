/*
 * Gson deserialiser that reads a count of seconds since the epoch into a Date by multiplying by
 * 1000. A value of 0 or a missing value gives null, and 1 gives the Date 1000 ms after the epoch.
 * An empty string is not special-cased, so it makes getAsLong throw.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;

final class TimestampDateDeserializer implements JsonDeserializer {

    public TimestampDateDeserializer() {
    }

    public Date toDate(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        long seconds = json != null ? json.getAsLong() : 0;
        if (seconds == 0) {
            return null;
        }
        return new Date(json.getAsLong() * 1000);
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return toDate(json, typeOfT, context);
    }
}
