/*
 * Gson deserialiser that maps a missing or empty value to 0 and parses anything else with
 * getAsLong. For example, "" gives 0 and 42 gives 42.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import android.text.TextUtils;

import java.lang.reflect.Type;

final class LongDeserializer implements JsonDeserializer {

    public LongDeserializer() {
    }

    public Long toLong(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A non-numeric string such as "abc" makes getAsLong throw NumberFormatException.
        return json != null && !TextUtils.isEmpty(json.getAsString()) ? json.getAsLong() : 0;
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return toLong(json, typeOfT, context);
    }
}
