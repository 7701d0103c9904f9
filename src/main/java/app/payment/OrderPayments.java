/*
 * Filled by PaymentModelAdapter kind 2: the entity text, plus one PaymentEntry per item in reply
 * order.
 */
package app.payment;

import java.util.ArrayList;
import java.util.List;

/**
 * The payments made for a gateway order.
 */
public final class OrderPayments {
    public String entity;
    public final List<PaymentEntry> items = new ArrayList<>();
}
