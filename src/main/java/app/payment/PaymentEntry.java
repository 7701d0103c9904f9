/*
 * Filled by PaymentModelAdapter kind 1. captured is boxed so that an absent value stays null
 * rather than false.
 */
package app.payment;

/**
 * One payment of a gateway order: amount in paise, txnRef the bank's reference number.
 */
public final class PaymentEntry {
    public String txnId;
    public String txnRef;
    public long amount;
    public String status;
    public String method;
    public Boolean captured;
}
