/*
 * Base of a small JSON tree. ParamValue.of turns a Gson JsonElement into RequestParams,
 * ParamArray, ParamPrimitive or ParamNull, and each subclass's toJson turns it back. The nested
 * Adapter plugs this round trip into Gson: it reads a whole JsonElement and converts it, and it
 * writes by converting and handing the result to Gson's JsonElement adapter. toString gives the
 * compact JSON text of the tree.
 */
package app.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * A JSON value of a request or reply body: an object, an array, a primitive or null.
 */
public abstract class ParamValue {

    public abstract JsonElement toJson();

    /**
     * The JSON text, as the callbacks read it back with org.json.
     */
    @Override
    public final String toString() {
        return toJson().toString();
    }

    public static ParamValue of(JsonElement element) {
        // A missing element (Java null) and JSON null both map to the shared ParamNull, so of
        // never returns null.
        if (element == null || element.isJsonNull()) {
            return ParamNull.INSTANCE;
        }
        if (element.isJsonArray()) {
            ParamArray array = new ParamArray();
            // Converts arrays and objects recursively, item by item, so nested arrays and objects
            // become nested ParamValues of the same shape.
            for (JsonElement item : element.getAsJsonArray()) {
                array.elements.add(of(item));
            }
            return array;
        }
        if (element.isJsonObject()) {
            RequestParams object = new RequestParams();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                // Gson's JsonObject keeps member order, and members is a LinkedHashMap, so the
                // rebuilt object lists members in the order they were read.
                object.members.put(entry.getKey(), of(entry.getValue()));
            }
            return object;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        // The (Object) cast gives the conditional the type Object, so the boolean is boxed as a
        // Boolean and the other branches keep their Number or String types.
        return new ParamPrimitive(primitive.isBoolean() ? (Object) primitive.getAsBoolean()
                : primitive.isNumber() ? primitive.getAsNumber() : primitive.getAsString());
    }

    /**
     * Lets Gson, and so Retrofit's converter, send and read these types as plain JSON.
     */
    public static final class Adapter extends TypeAdapter<ParamValue> {
        @Override
        public void write(JsonWriter out, ParamValue value) throws IOException {
            // A null value is written as JSON null rather than failing.
            TypeAdapters.JSON_ELEMENT.write(out, value == null ? JsonNull.INSTANCE : value.toJson());
        }

        @Override
        public ParamValue read(JsonReader in) throws IOException {
            // Reads one complete JSON value of any kind, so a reply whose top level is an array or
            // a primitive still yields a ParamValue, not only an object.
            return of(TypeAdapters.JSON_ELEMENT.read(in));
        }
    }
}
