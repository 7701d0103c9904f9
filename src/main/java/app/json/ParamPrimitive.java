/*
 * Wraps one Java value and turns it into a Gson JsonPrimitive, keeping booleans and numbers as
 * they are and turning everything else into a string.
 */
package app.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

/**
 * A JSON string, number or boolean.
 */
public final class ParamPrimitive extends ParamValue {

    public final Object value;

    public ParamPrimitive(Object value) {
        this.value = value;
    }

    @Override
    public final JsonElement toJson() {
        if (this.value instanceof Boolean) {
            return new JsonPrimitive((Boolean) this.value);
        }
        if (this.value instanceof Number) {
            return new JsonPrimitive((Number) this.value);
        }
        // Everything else goes through String.valueOf, so a null value becomes the JSON string
        // "null" rather than JSON null.
        return new JsonPrimitive(String.valueOf(this.value));
    }
}
