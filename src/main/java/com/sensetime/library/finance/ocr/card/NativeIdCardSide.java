/*
 * Side codes for requested and recognized ID card sides; requesting UNKNOWN makes IdCardLibrary
 * capture both sides and merge them.
 */
package com.sensetime.library.finance.ocr.card;

/**
 * 身份证正反面的标识字段
 */
public final class NativeIdCardSide {

    /**
     * 无效值
     */
    public static final int CV_FINANCE_IDCARD_SIDE_UNKNOWN = 0x00;
    /**
     * 身份证正面
     */
    public static final int CV_FINANCE_IDCARD_SIDE_FRONT   = 0x01;
    /**
     * 身份证反面
     */
    public static final int CV_FINANCE_IDCARD_SIDE_BACK    = 0x02;

    private NativeIdCardSide() {
    }
}
