/*
 * Holds one entry with a String id, a name, a rank and a head portrait URL, each set and read as
 * given through its own getter and setter.
 */
package com.calvitia.cardealer.model.dealerSchool;

public class DealerSchoolStarListBean {

    private String collegeMagnateId;
    private String magnateName;
    /**
     * magnateRank is a String, so ranks compare as text, and under compareTo "10" sorts before
     * "9".
     */
    private String magnateRank;
    private String magnateHeadPortraitUrl;

    public String getCollegeMagnateId() {
        return collegeMagnateId;
    }

    public void setCollegeMagnateId(String collegeMagnateId) {
        this.collegeMagnateId = collegeMagnateId;
    }

    public String getMagnateName() {
        return magnateName;
    }

    public void setMagnateName(String magnateName) {
        this.magnateName = magnateName;
    }

    public String getMagnateRank() {
        return magnateRank;
    }

    public void setMagnateRank(String magnateRank) {
        this.magnateRank = magnateRank;
    }

    public String getMagnateHeadPortraitUrl() {
        return magnateHeadPortraitUrl;
    }

    public void setMagnateHeadPortraitUrl(String magnateHeadPortraitUrl) {
        this.magnateHeadPortraitUrl = magnateHeadPortraitUrl;
    }
}
