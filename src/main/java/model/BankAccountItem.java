/*
 * Holds one saved bank account as the app receives it.
 */
package model;

/**
 * One saved bank account: verifyStatus 0 pending, 1 verified, 2 failed; primary 1 for the account
 * in use.
 */
public final class BankAccountItem {
    public String bankName;
    public String accountHolder;
    public String accountNumber;
    public String ifscCode;
    public String updateDate;
    /**
     * verifyStatus and primary are ints, while the other models keep status as a string.
     */
    public int verifyStatus;
    public int primary;
}
