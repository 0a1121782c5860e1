// Stand-in for the cashier SDK's SwiperInfo: the data of one card read (magstripe or IC card) kept by SwiperManager (the real SDK can't be had here).
package com.fenvetix.cashier.swiper;

import com.newland.mtype.module.common.emv.EmvTransInfo;

/**
 * A plain holder for one card read. getTrack1 returns leadingTrackData, getTrack2 returns
 * trackData and getTrack3 is always null, while getPan and getAccount both return cardNo.
 * expiryDate, psamNo, cardSeq and icData have no setter, so they stay null.
 */
public class SwiperInfo {

    public static class MediaType {
        public static final int MSC = 1;
        public static final int ICCard = 2;
    }

    private int mediaType;
    private String cardMode;
    private String ksn;
    private String trackData;
    private String leadingTrackData;
    private String randomNumber;
    private String cardNo;
    private String pinBlock;
    private String expiryDate;
    private String psamNo;
    private String cardSeq;
    private String icData;
    private EmvTransInfo emvTransInfo;
    private boolean emvSuccess;

    /**
     * Clears the data of the previous read.
     */
    public void reset() {
        mediaType = 0;
        cardMode = null;
        ksn = null;
        trackData = null;
        leadingTrackData = null;
        randomNumber = null;
        cardNo = null;
        pinBlock = null;
        expiryDate = null;
        psamNo = null;
        cardSeq = null;
        icData = null;
        emvTransInfo = null;
        emvSuccess = false;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setCardMode(String cardMode) {
        this.cardMode = cardMode;
    }

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public void setTrackData(String trackData) {
        this.trackData = trackData;
    }

    public void setLeadingTrackData(String leadingTrackData) {
        this.leadingTrackData = leadingTrackData;
    }

    public String getTrack1() {
        return leadingTrackData;
    }

    public String getTrack2() {
        return trackData;
    }

    public String getTrack3() {
        return null;
    }

    public String getRandomNumber() {
        return randomNumber;
    }

    public void setRandomNumber(String randomNumber) {
        this.randomNumber = randomNumber;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getPan() {
        return cardNo;
    }

    public String getAccount() {
        return cardNo;
    }

    public String getPinBlock() {
        return pinBlock;
    }

    public void setPinBlock(String pinBlock) {
        this.pinBlock = pinBlock;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getPsamNo() {
        return psamNo;
    }

    public String getCardSeq() {
        return cardSeq;
    }

    public String getIcData() {
        return icData;
    }

    public void setEmvTransInfo(EmvTransInfo emvTransInfo) {
        this.emvTransInfo = emvTransInfo;
    }

    public void setEmvSuccess(boolean emvSuccess) {
        this.emvSuccess = emvSuccess;
    }
}
