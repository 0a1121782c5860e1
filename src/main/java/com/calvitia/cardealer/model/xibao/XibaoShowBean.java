/*
 * Holds one record of eleven fields, nine strings plus the ints id and shareCount, implements
 * Serializable, and has a public no-argument constructor with setters for every field except
 * shareCount, so it can be built by hand as well as parsed.
 */
package com.calvitia.cardealer.model.xibao;

import java.io.Serializable;

public class XibaoShowBean implements Serializable {

    private String accountId;
    private String content;
    private String createTime;
    private String date;
    private String enable;
    private int id;
    /**
     * picList is a single String despite its name; no list structure is parsed for it.
     */
    private String picList;
    private String title;
    private String type;
    private String updateTime;
    /**
     * shareCount has a getter but no setter, so only reflective filling sets it.
     */
    private int shareCount;

    public XibaoShowBean() {
    }

    /**
     * accountId, enable, type and updateTime have setters but no getters, so once set they are
     * read only reflectively, for example by Java serialization.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPicList() {
        return picList;
    }

    public void setPicList(String picList) {
        this.picList = picList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getShareCount() {
        return shareCount;
    }
}
