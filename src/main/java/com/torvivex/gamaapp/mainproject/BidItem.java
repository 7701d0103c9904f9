/*
 * A plain holder for one bid-history row. Every field is kept as a String, including points, dates
 * and the declared states, so readers convert them as needed.
 */
package com.torvivex.gamaapp.mainproject;

/**
 * One row of a bid history. A result of "" or "null" is not declared yet; winStatus is "1" won or
 * "0" lost once it is.
 */
public final class BidItem {
    public String gameName;
    public String session;
    public String gameType;
    public String points;
    public String digits;
    public String closeDigits;
    public String pana;
    public String bidId;
    public String bidDate;
    public String insertDate;
    public String transactionId;
    public String result;
    public String openDeclared;
    public String closeDeclared;
    public String winStatus;
}
