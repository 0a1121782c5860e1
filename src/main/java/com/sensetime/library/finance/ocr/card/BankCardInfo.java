/*
 * Exposes a recognized bank card to the app as read-only getters over the wrapped BankCard, which
 * BankCardLibrary builds on a successful online check. Every getter tolerates a null card,
 * returning null, or -1 for the status. The two side-length constants fix the cut image size that
 * BankCard uses when encoding it.
 */
package com.sensetime.library.finance.ocr.card;

/**
 * 识别成功后返回的结果数据类
 */
public final class BankCardInfo {

    private BankCard card = null;

    /**
     * 银行卡图像的短边的长度
     */
    public static final int IMAGE_SHORT_SIDE = 500;
    /**
     * 银行卡图像的长边的长度
     */
    public static final int IMAGE_LONG_SIDE = 800;

    BankCardInfo(final BankCard info) {
        this.card = info;
    }

    /**
     * 获得银行卡号
     *
     * @return 银行卡号
     */
    public final String getCardNumber() {
        return null == card ? null : card.number;
    }

    /**
     * 获得银行ID标识
     *
     * @return 银行ID标识
     */
    public final String getBankId() {
        return null == card ? null : card.bankId;
    }

    /**
     * 获得银行名称
     *
     * @return 银行名称
     */
    public final String getBankName() {
        return null == card ? null : card.bankName;
    }

    /**
     * 获得卡片名称
     *
     * @return 卡片名
     */
    public final String getCardName() {
        return null == card ? null : card.cardName;
    }

    /**
     * 获得卡片类型
     *
     * @return 卡片类型
     */
    public final String getCardType() {
        return null == card ? null : card.cardType;
    }

    /**
     * 获得卡片切边后的照片
     *
     * @return 卡片图像数据
     */
    public final int[] getImageData() {
        // Returns the card's own pixel array rather than a copy, so changes made by the caller
        // show up in the card.
        return null == card ? null : card.image;
    }

    /**
     * 获得卡片识别后的状态
     *
     * @return 返回的状态码，无识别结果时为-1
     */
    public final int getStatus() {
        // -1 tells a missing card apart from a real status, since BankCardLibrary reads 0 as no
        // finished result yet.
        return null == card ? -1 : card.status;
    }

    @Override
    public final String toString() {
        return "BankCardInfo[status: " + getStatus() + ", card number: " + getCardNumber() +
                ", bank name: " + getBankName() + ", bank id: " + getBankId() + ", card name: " +
                getCardName() + ", card type: " + getCardType() + "]";
    }
}
