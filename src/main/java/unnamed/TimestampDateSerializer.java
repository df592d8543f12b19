/*
 * Gson serialiser that writes a Date as whole seconds since the epoch. Integer division drops the
 * milliseconds, so 1999 ms becomes 1, and a null Date returns null.
 */
package unnamed;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

final class TimestampDateSerializer implements JsonSerializer<Date> {

    public TimestampDateSerializer() {
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            return null;
        }
        return new JsonPrimitive(src.getTime() / 1000);
    }
}
