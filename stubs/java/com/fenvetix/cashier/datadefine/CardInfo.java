// Stand-in for the cashier SDK's CardInfo: a bank card of the user's card list (the real SDK can't be had here).
package com.fenvetix.cashier.datadefine;

import java.io.Serializable;

public class CardInfo implements Serializable {
    private String cardId;
    private String cardNo;
    private String cardAlias;
    private String bankCode;
    private String cardType;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardNumber() {
        return cardNo;
    }

    public String getCardAlias() {
        return cardAlias;
    }

    public void setCardAlias(String cardAlias) {
        this.cardAlias = cardAlias;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getCardType() {
        return cardType;
    }
}
