/*
 * Gson serialiser that writes a Money amount as a plain JSON number via doubleValue and drops the
 * currency. A null Money is written as 0.0, and 12.34 CNY becomes 12.34.
 */
package unnamed;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import org.joda.money.Money;

import java.lang.reflect.Type;

final class MoneySerializer implements JsonSerializer<Money> {

    public MoneySerializer() {
    }

    @Override
    public JsonElement serialize(Money src, Type typeOfSrc, JsonSerializationContext context) {
        return src == null ? new JsonPrimitive(0d) : new JsonPrimitive(src.getAmount().doubleValue());
    }
}
