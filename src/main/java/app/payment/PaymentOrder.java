/*
 * Only the id is kept; RazorpayOrderCallback sends it to the backend as orderid.
 */
package app.payment;

/**
 * A gateway order, as PaymentModelAdapter reads it.
 */
public final class PaymentOrder {
    public String id;
}
