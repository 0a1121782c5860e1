/*
 * Key type values for IdCardApi.inputScanImage; IdCardLibrary marks a result as name-and-number
 * only when KEY_NAME_NUMBER is used.
 */
package com.sensetime.library.finance.ocr.card;

/**
 * 只识别身份证的keyword
 */
public final class NativeIdCardKey {
    /**
     * 不识别keyword只识别所有身份证字段
     */
    public static final int KEY_ALL = 0xFF;
    /**
     * 只识别姓名和卡号
     */
    public static final int KEY_NAME_NUMBER = 0x21;

    private NativeIdCardKey() {
    }
}
