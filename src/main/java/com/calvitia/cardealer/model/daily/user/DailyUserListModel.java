/*
 * Mutable row model for a daily-user list. Every field has a setter, and every field except date
 * and time has a getter, so those two can be written but not read back through this class. Before
 * any setter runs, isRead reads as 0, accountZanIf as false and the strings as null.
 */
package com.calvitia.cardealer.model.daily.user;

public class DailyUserListModel {

    /**
     * Several fields overlap DailyUserResultBean's BeanlistBean (id, isRead, zanId, accountZanIf,
     * childPhone, createTime). That class has no setters, so this class is where such values can
     * be changed.
     */
    private int isRead;
    private String id;
    private boolean accountZanIf;
    private String zanId;
    private String childPhone;
    private String name;
    private String detail;
    private String createTime;
    private String date;
    private String time;

    public DailyUserListModel() {
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean getAccountZanIf() {
        return accountZanIf;
    }

    public void setAccountZanIf(boolean accountZanIf) {
        this.accountZanIf = accountZanIf;
    }

    public String getZanId() {
        return zanId;
    }

    public void setZanId(String zanId) {
        this.zanId = zanId;
    }

    public String getChildPhone() {
        return childPhone;
    }

    public void setChildPhone(String childPhone) {
        this.childPhone = childPhone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
