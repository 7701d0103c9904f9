/*
 * One deserializer class serves four reply shapes. kind, fixed at construction, picks which object
 * is built, whatever Type Gson passes in. Text fields go through text, so an absent or JSON-null
 * key becomes "" instead of throwing.
 */
package app.wallet;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import app.payment.OrderPayments;
import app.payment.PaymentEntry;
import app.payment.PaymentOrder;
import model.ResponseModel;

/**
 * Reads a gateway reply: kind 0 an order, 1 a payment, 2 an order's payments, any other kind the
 * hosted gateway's order reply.
 */
public final class PaymentModelAdapter implements JsonDeserializer<Object> {
    public final int kind;

    public PaymentModelAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // A reply that is not a JSON object throws IllegalStateException here.
        JsonObject object = json.getAsJsonObject();
        switch (this.kind) {
            case 0:
                PaymentOrder order = new PaymentOrder();
                order.id = text(object, "id");
                return order;
            case 1:
                PaymentEntry entry = new PaymentEntry();
                entry.txnId = text(object, "id");
                // A whole number of paise, so 50000 stands for 500.00; an absent amount gives 0.
                entry.amount = object.has("amount") ? object.get("amount").getAsLong() : 0;
                entry.status = text(object, "status");
                entry.method = text(object, "method");
                // An absent or JSON-null value leaves captured null, so "unknown" stays distinct
                // from false.
                entry.captured = object.has("captured") && !object.get("captured").isJsonNull() ? object.get("captured").getAsBoolean() : null;
                // rrn is read from the nested acquirer_data object; without that object, txnRef is
                // "".
                entry.txnRef = object.has("acquirer_data") ? text(object.getAsJsonObject("acquirer_data"), "rrn") : "";
                return entry;
            case 2:
                OrderPayments payments = new OrderPayments();
                payments.entity = text(object, "entity");
                if (object.has("items")) {
                    for (JsonElement item : object.getAsJsonArray("items")) {
                        // Each item goes back through Gson as a PaymentEntry, so whatever adapter
                        // is registered for that type builds it, in reply order. An absent items
                        // key leaves the list empty.
                        payments.items.add((PaymentEntry) context.deserialize(item, PaymentEntry.class));
                    }
                }
                return payments;
            default:
                ResponseModel model = new ResponseModel();
                model.status = text(object, "status");
                model.message = text(object, "message");
                return model;
        }
    }

    public static String text(JsonObject object, String key) {
        // Numbers are returned as text too, so 123 gives "123".
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
