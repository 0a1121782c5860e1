// Stand-in for the card reader SDK's TradeData: holds the data of one swipe or PIN entry (the real SDK can't be had here).
package com.fenvetix.cardreader;

public class TradeData {
    private String ksn;
    private String firstTrack;
    private String secondThirdTrack;
    private int firstTrackLength;
    private int secondTrackLength;
    private int thirdTrackLength;
    private String randomNumber;
    private String maskedPan;
    private String expiryDate;
    private String encryptedPin;
    private int pinLength;
    private byte[] mac;
    private byte[] macRandom;

    public String getKsn() {
        return ksn;
    }

    public void setKsn(String ksn) {
        this.ksn = ksn;
    }

    public String getFirstTrack() {
        return firstTrack;
    }

    public void setFirstTrack(String firstTrack) {
        this.firstTrack = firstTrack;
    }

    public String getSecondThirdTrack() {
        return secondThirdTrack;
    }

    public void setSecondThirdTrack(String secondThirdTrack) {
        this.secondThirdTrack = secondThirdTrack;
    }

    public int getFirstTrackLength() {
        return firstTrackLength;
    }

    public void setFirstTrackLength(int firstTrackLength) {
        this.firstTrackLength = firstTrackLength;
    }

    public int getSecondTrackLength() {
        return secondTrackLength;
    }

    public void setSecondTrackLength(int secondTrackLength) {
        this.secondTrackLength = secondTrackLength;
    }

    public int getThirdTrackLength() {
        return thirdTrackLength;
    }

    public void setThirdTrackLength(int thirdTrackLength) {
        this.thirdTrackLength = thirdTrackLength;
    }

    public String getRandomNumber() {
        return randomNumber;
    }

    public void setRandomNumber(String randomNumber) {
        this.randomNumber = randomNumber;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getEncryptedPin() {
        return encryptedPin;
    }

    public void setEncryptedPin(String encryptedPin) {
        this.encryptedPin = encryptedPin;
    }

    public int getPinLength() {
        return pinLength;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
    }

    public byte[] getMac() {
        return mac;
    }

    public void setMac(byte[] mac) {
        this.mac = mac;
    }

    public byte[] getMacRandom() {
        return macRandom;
    }

    public void setMacRandom(byte[] macRandom) {
        this.macRandom = macRandom;
    }
}
