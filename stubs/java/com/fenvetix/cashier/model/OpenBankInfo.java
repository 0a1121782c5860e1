// Stand-in for the cashier SDK's OpenBankInfo: the bank an account is opened at (the real SDK can't be had here).
package com.fenvetix.cashier.model;

public class OpenBankInfo {
    public String bankName;
    public String bankCode;
}
