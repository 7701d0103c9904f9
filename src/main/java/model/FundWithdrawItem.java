/*
 * Holds one withdraw request together with the bank details it pays to.
 */
package model;

/**
 * One withdraw request: status "0" pending, "1" rejected, "2" processed.
 */
public final class FundWithdrawItem {
    public String amount;
    public String requestId;
    public String bankName;
    public String accountHolder;
    public String accountNumber;
    public String ifscCode;
    public String date;
    /**
     * The reverse of FundDepositItem: here "1" is rejected and "2" processed.
     */
    public String status;
    public String method;
}
