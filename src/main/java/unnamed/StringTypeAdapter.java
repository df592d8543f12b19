/*
 * Gson adapter for String fields that reads JSON null as an empty string and writes a Java null as
 * JSON null. A null written and then read back therefore comes out as "".
 */
package unnamed;

import com.google.gson.TypeAdapter;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class StringTypeAdapter extends TypeAdapter<String> {

    public StringTypeAdapter() {
    }

    public String readString(JsonReader reader) throws IOException {
        Intrinsics.checkParameterIsNotNull(reader, "reader");
        String str;
        if (Intrinsics.areEqual(reader.peek(), JsonToken.NULL)) {
            reader.nextNull();
            str = "";
        } else {
            // nextString also accepts a number token and returns its text, so 42 reads as "42". A
            // boolean, object or array throws IllegalStateException.
            String nextString = reader.nextString();
            Intrinsics.checkExpressionValueIsNotNull(nextString, "reader.nextString()");
            str = nextString;
        }

        return str;
    }

    @Override
    public void write(JsonWriter writer, String value) throws IOException {
        Intrinsics.checkParameterIsNotNull(writer, "writer");
        String str = value;
        if (str == null) {
            writer.nullValue();
        } else {
            writer.value(str);
        }
    }

    @Override
    public String read(JsonReader reader) throws IOException {
        return readString(reader);
    }
}
