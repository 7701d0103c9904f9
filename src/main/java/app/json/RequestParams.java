/*
 * Builds a JSON object from ordered key/value pairs and converts it to a Gson JsonObject; the
 * JsonAdapter annotation makes Gson serialize this type through ParamValue.Adapter.
 */
package app.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.JsonAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A JSON object: the body of most requests and replies. Members keep their insertion order.
 */
@JsonAdapter(ParamValue.Adapter.class)
public final class RequestParams extends ParamValue {

    public final LinkedHashMap<String, ParamValue> members = new LinkedHashMap<>();

    public final void putString(String key, String value) {
        // A null value is stored as ParamNull, so the key is still sent, as "key": null. Putting
        // an existing key replaces its value but keeps its original position in the order.
        this.members.put(key, value == null ? ParamNull.INSTANCE : new ParamPrimitive(value));
    }

    /**
     * Delegates to putString, so it follows the same null and replace rules.
     */
    public final void put(String key, String value) {
        putString(key, value);
    }

    public final void putNumber(String key, Number value) {
        this.members.put(key, value == null ? ParamNull.INSTANCE : new ParamPrimitive(value));
    }

    @Override
    public final JsonElement toJson() {
        JsonObject object = new JsonObject();
        for (Map.Entry<String, ParamValue> entry : this.members.entrySet()) {
            object.add(entry.getKey(), entry.getValue().toJson());
        }
        return object;
    }
}
