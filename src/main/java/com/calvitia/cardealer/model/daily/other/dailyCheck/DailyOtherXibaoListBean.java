/*
 * Plain data holder with one getter and one setter per field and no constructor. A new instance
 * has null references and zero counts until setters or a deserializer fill them. Values are
 * returned exactly as stored, without checks.
 */
package com.calvitia.cardealer.model.daily.other.dailyCheck;

import java.util.List;

public class DailyOtherXibaoListBean {

    /**
     * One String, not a collection.
     */
    private String picList;
    private int shareId;
    private String gleefulContent;
    /**
     * Both counts are ints that default to 0, so a missing value cannot be told apart from a real
     * zero.
     */
    private int peopleNNum;
    private int peopleYNum;
    /**
     * Typed as Object, so callers must check the runtime type before treating it as a date.
     */
    private Object searchDate;
    private String shareDate;
    private String type;
    /**
     * Wildcard element type, so elements can only be read as Object.
     */
    private List<?> otherList;

    public String getPicList() {
        return picList;
    }

    public void setPicList(String picList) {
        this.picList = picList;
    }

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public String getGleefulContent() {
        return gleefulContent;
    }

    public void setGleefulContent(String gleefulContent) {
        this.gleefulContent = gleefulContent;
    }

    public int getPeopleNNum() {
        return peopleNNum;
    }

    public void setPeopleNNum(int peopleNNum) {
        this.peopleNNum = peopleNNum;
    }

    public int getPeopleYNum() {
        return peopleYNum;
    }

    public void setPeopleYNum(int peopleYNum) {
        this.peopleYNum = peopleYNum;
    }

    public Object getSearchDate() {
        return searchDate;
    }

    public void setSearchDate(Object searchDate) {
        this.searchDate = searchDate;
    }

    public String getShareDate() {
        return shareDate;
    }

    public void setShareDate(String shareDate) {
        this.shareDate = shareDate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<?> getOtherList() {
        return otherList;
    }

    public void setOtherList(List<?> otherList) {
        this.otherList = otherList;
    }
}
