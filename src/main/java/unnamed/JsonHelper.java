/*
 * Holds one JsonParser and one pretty-printing Gson, which Companion.prettyPrint uses to re-indent
 * a JSON object string. The parser turns the text into a tree, and the Gson instance writes that
 * tree back with line breaks and indentation.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class JsonHelper {
    public static final Companion Companion = new Companion(null);

    private static final JsonParser gsonBuilder = new JsonParser();

    private static final Gson gson = new GsonBuilder()
            .setPrettyPrinting()
            .create();

    public static final JsonParser getGsonBuilder() {
        return gsonBuilder;
    }

    public static final Gson getGson() {
        return gson;
    }

    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private JsonParser getGsonBuilder() {
            return JsonHelper.getGsonBuilder();
        }

        private Gson getGson() {
            return JsonHelper.getGson();
        }

        public final String prettyPrint(String json) {
            Intrinsics.checkParameterIsNotNull(json, "json");
            // The top level must be an object: an array makes getAsJsonObject throw
            // IllegalStateException, and malformed text makes parse throw. For example, {"a":1}
            // comes back spread over three lines.
            String result = getGson().toJson((JsonElement) getGsonBuilder().parse(json).getAsJsonObject());

            if (result == null) {
                Intrinsics.throwNpe();
            }
            return result;
        }
    }
}
