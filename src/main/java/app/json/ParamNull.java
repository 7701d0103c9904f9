/*
 * Singleton for the JSON null; toJson always returns Gson's shared JsonNull.
 */
package app.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

/**
 * The JSON null, sent where a value is explicitly absent.
 */
public final class ParamNull extends ParamValue {

    /**
     * ParamValue.of and RequestParams both reuse this instance for absent values.
     */
    public static final ParamNull INSTANCE = new ParamNull();

    @Override
    public final JsonElement toJson() {
        return JsonNull.INSTANCE;
    }
}
