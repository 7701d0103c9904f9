/*
 * Holds one wallet transaction as strings.
 */
package model;

/**
 * One wallet transaction: transactionType "1" and "3" credit, "2" debit; date as
 * "dd MMM yyyy hh:mm:ss a".
 */
public final class PassbookItem {
    /**
     * The pattern uses hh and a, a 12-hour clock, so parsing it needs the AM or PM marker.
     */
    public String date;
    public String description;
    public String amount;
    public String oldBalance;
    public String newBalance;
    public String transactionType;
}
