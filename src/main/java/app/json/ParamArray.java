/*
 * Keeps an ordered, mutable list of ParamValue elements and builds a Gson JsonArray by converting
 * each element in turn.
 */
package app.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;

/**
 * A JSON array, such as the bids of one submission.
 */
public final class ParamArray extends ParamValue {

    public final ArrayList<ParamValue> elements = new ArrayList<>();

    @Override
    public final JsonElement toJson() {
        JsonArray array = new JsonArray();
        for (ParamValue element : this.elements) {
            // Elements must be non-null; a null entry makes this call throw NullPointerException.
            array.add(element.toJson());
        }
        return array;
    }
}
