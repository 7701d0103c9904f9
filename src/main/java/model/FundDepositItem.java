/*
 * Holds one deposit record.
 */
package model;

/**
 * One deposit: status "0" pending, "1" processed, "2" rejected.
 */
public final class FundDepositItem {
    public String amount;
    public String transactionId;
    public String date;
    public String method;
    /**
     * Here "1" means processed, but in FundWithdrawItem it means rejected.
     */
    public String status;
}
