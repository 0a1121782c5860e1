/*
 * Exposes a recognized ID card to the app as read-only getters over the wrapped IdCard, which
 * IdCardLibrary builds for onOneSideSuccess and for a successful online check. Every getter
 * tolerates a null card, returning null, -1 for the side and false for the name-and-number flag.
 * Only the name and number rectangles are exposed. The image constants set the size IdCard uses
 * when encoding its images.
 */
package com.sensetime.library.finance.ocr.card;

import android.graphics.Rect;

/**
 * 身份证识别结果类，其中包括识别结果字段信息，识别状态码，以及切边照片矩形等
 */
public final class IdCardInfo {

    /**
     * Held by reference, so if IdCardLibrary later merges the second side into this card, the
     * values read here change with it.
     */
    private IdCard card = null;

    /**
     * 身份证切边照片的宽度
     */
    public static final int IMAGE_WIDTH = 1280;

    /**
     * 身份证切边照片的高度
     */
    public static final int IMAGE_HEIGHT = 800;

    IdCardInfo(final IdCard idCardResult) {
        this.card = idCardResult;
    }

    /**
     * 返回姓名
     *
     * @return 姓名
     */
    public final String getName() {
        return null == card ? null : card.name;
    }

    /**
     * 返回民族
     *
     * @return 民族
     */
    public final String getNation() {
        return null == card ? null : card.nation;
    }

    /**
     * 返回性别
     *
     * @return 性别
     */
    public final String getSex() {
        return null == card ? null : card.sex;
    }

    /**
     * 返回出生年月日
     *
     * @return 出生年月日
     */
    public final String getBirthday() {
        // Joins the three date parts with hyphens, so year 1990, month 01 and day 02 give
        // 1990-01-02; the parts themselves are not reformatted.
        return null == card ? null : card.year + "-" + card.month + "-" + card.day;
    }

    /**
     * 返回住址
     *
     * @return 住址
     */
    public final String getAddress() {
        return null == card ? null : card.address;
    }

    /**
     * 返回身份证号
     *
     * @return 身份证号
     */
    public final String getNumber() {
        return null == card ? null : card.number;
    }

    /**
     * 获取签发机关
     *
     * @return 签发机关
     */
    public final String getAuthority() {
        return null == card ? null : card.authority;
    }

    /**
     * 获取有效日期
     *
     * @return 有效期
     */
    public final String getTimeLimit() {
        return null == card ? null : card.timeLimit;
    }

    /**
     * 获取身份证人像面照片
     *
     * @return 人像面照片
     */
    public final int[] getFrontImage() {
        // Returns the card's own array, not a copy.
        return null == card ? null : card.imageFront;
    }

    /**
     * 获取身份证国徽面照片
     *
     * @return 国徽面照片
     */
    public final int[] getBackImage() {
        return null == card ? null : card.imageBack;
    }

    /**
     * 获取身份证姓名位置矩形信息
     *
     * @return 姓名位置矩形信息
     */
    public final Rect getNameRect() {
        return null == card ? null : card.nameRect;
    }

    /**
     * 获取身份证号位置矩形信息
     *
     * @return 身份证号位置矩形信息
     */
    public final Rect getNumberRect() {
        return null == card ? null : card.numberRect;
    }

    /**
     * 获取身份证正反面信息
     *
     * @return 身份证正反面标识，无识别结果时为-1
     */
    public final int getSide() {
        return null == card ? -1 : card.side;
    }

    /**
     * 返回当前是否只识别身份证姓名、号码
     *
     * @return 是否为只识别身份证姓名、号码状态
     */
    public final boolean isOnlyNameNumber() {
        // False both for a missing card and for scans made with any other key type.
        return null != card && card.isOnlyNameNumber;
    }

    @Override
    public final String toString() {
        return "IdCardInfo:[side: " + getSide() + ", isNameNumberOnly: " +
                isOnlyNameNumber() + ", name: " + getName() + ", sex: " + getSex()
                + ", nation: " + getNation() + ", birthday: " + getBirthday() + "， address: " +
                getAddress() + ", number: " + getNumber() + ", authority: " + getAuthority() +
                ", timelimit: " + getTimeLimit() + ", nameRect: " +
                getNameRect() + ", numberRect: " + getNumberRect() + "]";
    }

}
