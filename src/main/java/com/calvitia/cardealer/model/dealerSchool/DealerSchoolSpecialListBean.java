/*
 * Holds one special for a list, with an int category id, a name and a picture URL, each behind a
 * plain getter and setter.
 */
package com.calvitia.cardealer.model.dealerSchool;

public class DealerSchoolSpecialListBean {

    /**
     * An unset id reads as 0, so this class alone cannot tell an id of 0 from a missing one.
     */
    private int collegeSpecialCategoryId;
    private String specialName;
    private String specialPictureUrl;

    public int getCollegeSpecialCategoryId() {
        return collegeSpecialCategoryId;
    }

    public void setCollegeSpecialCategoryId(int collegeSpecialCategoryId) {
        this.collegeSpecialCategoryId = collegeSpecialCategoryId;
    }

    public String getSpecialName() {
        return specialName;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public String getSpecialPictureUrl() {
        return specialPictureUrl;
    }

    public void setSpecialPictureUrl(String specialPictureUrl) {
        this.specialPictureUrl = specialPictureUrl;
    }
}
